/*
 * Runs the birthday step of registration. The date picker opens on the last date picked, or on 1
 * January 2000 if no date has been picked. It shows an error text while the picked date gives an
 * age under 18. Next checks the age again, saves the date string as the user's birthday and goes
 * to the gender step. The toolbar arrow goes back to the name step. The picked year, month and day
 * live in companion fields, so they outlast this fragment instance until resetDate() clears them.
 */
package com.nornevik.nornevik.ui.register

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.utils.DateUtil

class RegisterBirthdayFragment : BaseFragment(R.layout.fragment_regist_birthday) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called with an empty callback, so nothing is done with its result here.
        TMApplication.instance.getUser { }

        initDatePicker()

        view.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(RegisterBirthdayFragmentDirections.actionRegisterBirthdayFragmentToRegistNameFragment())
        }

        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()

        (lifecycleActivity as? RegisterBaseActivity)?.startProgress(
            requireView().findViewById<View>(R.id.progressBar)?.findViewById(
                R.id.progressBar
            ),
            1,
            2
        )

        // Set in onStart, so it is set again each time the fragment starts, and the new listener
        // replaces the old one.
        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.setOnClickListener {
            onClickNext()
        }
    }

    /** DatePicker 초기화 함수 */
    private fun initDatePicker() {

        // DatePicker months are zero-based, so the fallback month 0 means January.
        requireView().findViewById<DatePicker>(R.id.datePicker)?.let {
            // Init Date Picker
            it.init(
                sYear ?: 2000,
                sMonth ?: 0,
                sDay ?: 1
            ) { _, year, month, day ->
                // Record year, month, day
                sYear = year
                // These are companion fields, so a fragment made later reopens the picker on this
                // date.
                sMonth = month
                sDay = day

                // Get user birth day string
                val userBd = DateUtil.getStringFromDatePicker(requireView().findViewById(R.id.datePicker))

                // Check age
                requireView().findViewById<TextView>(R.id.textViewError)?.let { tvError->

                    // Age 17 shows the error and age 18 hides it.
                    tvError.visibility = if (DateUtil.calcAge(userBd) < 18) View.VISIBLE else View.GONE
                }

            }
        }
    }

    private fun onClickNext() {

        // The age check runs only if the error view is found. If it is null, the date is saved
        // without any check.
        requireView().findViewById<TextView>(R.id.textViewError)?.let {
            // The picker's date is checked here too, as a restored date never reaches the listener.
            if (DateUtil.calcAge(DateUtil.getStringFromDatePicker(requireView().findViewById(R.id.datePicker))) < 18) {
                // Birthday is Under 18
                it.visibility = View.VISIBLE
                return
            }
        }

        // Save Birthday
        getUser()?.birthday = DateUtil.getStringFromDatePicker(requireView().findViewById(R.id.datePicker))

        navigate(RegisterBirthdayFragmentDirections.actionRegisterBirthdayFragmentToRegistGenderFragment())
    }

    companion object {
        /**
         * Shared by every instance of this fragment. Null means no date has been picked since the
         * last resetDate().
         */
        private var sYear: Int? = null
        private var sMonth: Int? = null
        private var sDay: Int? = null

        /**
         * After this call, the next initDatePicker falls back to 2000, month 0, day 1.
         */
        fun resetDate() {
            sYear = null
            sMonth = null
            sDay = null
        }
    }
}
