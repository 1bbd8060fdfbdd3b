/*
 * Registration step for picking a home country from a bottom-sheet picker. The choice is kept in a
 * companion field, so it outlasts both the view and the instance: onSelectCountry sets it,
 * onClickClear and resetCountry clear it, and onResume redraws the screen from it. onClickNext
 * saves the country code and moves to the language step, while back and the toolbar arrow go to
 * the gender step.
 */
package com.nornevik.nornevik.ui.register

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.listeners.OnCountryPickerListener
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication

class RegistCountryFragment : BaseFragment(R.layout.fragment_regist_country),
    OnCountryPickerListener {

    /**
     * Made in onViewCreated with this fragment as listener; each tap on the country field builds a
     * new picker from it.
     */
    private var builder: CountryPicker.Builder? = null

    companion object {
        /**
         * Static, so it is shared by every instance and survives navigating away and back for as
         * long as the process lives.
         */
        private var selectedCountry: Country? = null

        fun resetCountry() {
            selectedCountry = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? RegisterBaseActivity)?.apply {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this.supportActionBar?.setDisplayShowHomeEnabled(true)
            this.supportActionBar?.title = ("")
        }
        builder =
            CountryPicker.Builder().with(requireContext()).listener(this)
                .sortBy(1)
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as? RegisterBaseActivity)?.apply {
            val progressLayout = requireView().findViewById<View>(R.id.progressBar)
            this.startProgress(progressLayout?.findViewById<ProgressBar>(R.id.progressBar), 3, 4)
        }
        // onStart registers these listeners each time it runs; setOnClickListener replaces the
        // previous listener, so they do not pile up.
        requireView().findViewById<TextView>(R.id.textCountry1)?.setOnClickListener { onClickPicker() }
        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)
            ?.setOnClickListener { onClickNext() }
        requireView().findViewById<ImageView>(R.id.clearCountry1)
            ?.setOnClickListener { onClickClear() }
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(
                RegistCountryFragmentDirections.actionRegistCountryFragmentToRegistGenderFragment()
            )
        }
        onBackClick {
            navigate(
                RegistCountryFragmentDirections.actionRegistCountryFragmentToRegistGenderFragment()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Needed because a recreated view starts from its layout defaults while the country is
        // still held in the companion field.
        selectedCountry?.let {
            requireView().findViewById<ImageView>(R.id.clearCountry1)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageCountry1)?.setImageResource(it.flag)
            requireView().findViewById<TextView>(R.id.textCountry1)?.text = it.name
        }
    }

    private fun onClickNext() {
        // The code is stored through TMApplication's user callback, and navigation is called right
        // after in the same handler; with no country, the error text is set and made visible
        // instead.
        if (selectedCountry != null) {
            //更新用户信息
            TMApplication.getInstance().getUser { getUser()?.homeCountry = selectedCountry?.code }
            navigate(RegistCountryFragmentDirections.actionRegistCountryFragmentToRegistLanguageFragment())
        } else {
            requireView().findViewById<TextView>(R.id.textViewError)?.setText(R.string.error_no_home_country)
            requireView().findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
        }
    }

    private fun onClickPicker() {
        val picker = builder?.build()
        // The picker needs the host to be a RegisterBaseActivity; any other host makes this cast
        // throw.
        picker?.showBottomSheet(requireActivity() as RegisterBaseActivity)
    }

    private fun onClickClear() {
        requireView().findViewById<TextView>(R.id.textCountry1)?.setText(R.string.select)
        // A transparent color resource blanks the flag image.
        requireView().findViewById<ImageView>(R.id.imageCountry1)
            ?.setImageResource(R.color.transparent)
        requireView().findViewById<ImageView>(R.id.clearCountry1)?.visibility = View.INVISIBLE
        selectedCountry = null
    }

    /**
     * Picker callback that records the choice and shows its name, flag and clear icon, the same
     * state onResume restores.
     */
    override fun onSelectCountry(country: Country) {
        selectedCountry = country
        requireView().findViewById<TextView>(R.id.textCountry1)?.text = country.name
        requireView().findViewById<ImageView>(R.id.imageCountry1)?.setImageResource(country.flag)
        requireView().findViewById<ImageView>(R.id.clearCountry1)?.visibility = View.VISIBLE
    }
}
