/*
 * Registration step that asks for gender. Each of the three buttons passes a fixed string to
 * goNext, which stores it as the user's sex and moves to the country step; the toolbar arrow and
 * back go to the birthday step.
 */
package com.nornevik.nornevik.ui.register

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication

class RegistGenderFragment : BaseFragment(R.layout.fragment_regist_gender) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once in onViewCreated, unlike the button listeners, which are set again each time
        // the fragment starts.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(RegistGenderFragmentDirections.actionRegistGenderFragmentToRegisterBirthdayFragment())
        }
        onBackClick {
            navigate(RegistGenderFragmentDirections.actionRegistGenderFragmentToRegisterBirthdayFragment())
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? RegisterBaseActivity)?.apply {
            val progressLayout = requireView().findViewById<View>(R.id.progressBar)
            this.startProgress(progressLayout?.findViewById<ProgressBar>(R.id.progressBar), 2, 3)
        }
        requireView().findViewById<QMUIRoundButton>(R.id.rBtnWoman)?.setOnClickListener {
            onClickWoman()
        }
        requireView().findViewById<QMUIRoundButton>(R.id.rBtnMan)?.setOnClickListener {
            onClickMan()
        }
        requireView().findViewById<QMUIRoundButton>(R.id.rBtnOther)?.setOnClickListener {
            onClickOther()
        }
    }

    private fun goNext(sex: String) {
        //更新用户信息
        TMApplication.getInstance().getUser { getUser()?.sex = sex }
        navigate(RegistGenderFragmentDirections.actionRegistGenderFragmentToRegistCountryFragment())
    }

    private fun onClickOther() {
        goNext("other")
    }

    private fun onClickWoman() {
        goNext("woman")
    }

    private fun onClickMan() {
        goNext("man")
    }
}
