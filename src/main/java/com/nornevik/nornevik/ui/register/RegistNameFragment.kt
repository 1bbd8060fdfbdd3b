/*
 * Runs the name step of registration. On view creation it shows a one-button notice dialog and
 * wires Next and Cancel. Each start fills the field from the stored user name and sets the
 * progress bar to 1. Next trims the input and rejects anything shorter than two characters with an
 * inline error; otherwise it stores the name on the user and moves to the birthday step. Cancel
 * signs out through FirebaseUI and opens the introduction screen.
 */
package com.nornevik.nornevik.ui.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.firebase.ui.auth.AuthUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.ui.IntroductionActivity

class RegistNameFragment: BaseFragment(R.layout.fragment_regist_name) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TMApplication.instance.getUser {}

        super.onViewCreated(view, savedInstanceState)

        // Shown each time the view is created; OK only dismisses it.
        showMessageDialog()

        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.setOnClickListener {
            onClickNext()
        }

        requireView().findViewById<QMUIRoundButton>(R.id.rBtnCancelNext)?.setOnClickListener {
            logout()
        }
    }

    override fun onStart() {
        super.onStart()

        // Filled in onStart from the user, so the field shows the saved name, or stays empty when
        // there is no user.
        requireView().findViewById<TextInputEditText>(R.id.tietRegistName)?.also {
            it.setText(getUser()?.name ?: "")
        }

        requireView().findViewById<View>(R.id.progressBar)?.findViewById<ProgressBar>(R.id.progressBar)?.progress = 1
    }

    private fun showMessageDialog() {
        QMUIDialog.MessageDialogBuilder(requireContext())
            .setMessage(R.string.complete_profile_text)
            .addAction("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun onClickNext() {
        // trim drops leading and trailing characters up to a space, e.g. "  A " becomes "A",
        // length 1, which fails the check.
        val name = requireView().findViewById<TextInputLayout>(R.id.textInputLayoutName)?.editText?.text.toString().trim { it <= ' ' }
        if (name.length < 2) {
            val message = getString(R.string.register_name_text_count)
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutName)?.error = message
            return
        }
        // Clears an error left by an earlier failed try.
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutName)?.error = null

        getUser()?.name = name

        navigate(RegistNameFragmentDirections.actionRegistNameFragmentToRegisterBirthdayFragment())
    }

    private fun logout() {
        AuthUI.getInstance()
            .signOut(requireContext())
            .addOnCompleteListener {
                startActivity(Intent(application.applicationContext, IntroductionActivity::class.java))
            }.addOnFailureListener {
                it?.let {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                showErrorSnack(getString(R.string.error_retry_later))
            }
    }
}
