/*
 * Turns the index chosen in the dialog into a reason code and stores a UserReport with the
 * partner's id, the reporter's id and that code. A snack confirms success or asks the user to
 * retry. The reason text is not used; only the index picks the code.
 */
package com.nornevik.nornevik.ui.chat

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.UserReport
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

/**
 * Reports the chat partner with the reason chosen in the report user dialog.
 *
 * @param fragment
 */
internal class ShowReportUserDialogAction(private val fragment: ChatMessageFragment) :
    ((String?, Int?) -> Unit) {
    override fun invoke(reason: String?, index: Int?) {
        // The dialog's option order must match this array, so index 2 picks its third code.
        val reasonCodes =
            fragment.resources.getStringArray(R.array.report_user_reason_code)
        // With a null index, no report is sent.
        index?.let { reasonIndex ->
            val report = UserReport(
                fragment.chatToUser?.id,
                fragment.loginUser?.id,
                reasonCodes[reasonIndex],
            )
            FirebaseFirestoreUtils.getInstance()
                ?.addUserReport(
                    report,
                    {
                        // requireView throws if the fragment's view is gone when this callback
                        // runs.
                        Snackbar.make(
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.chatRootLayout),
                            R.string.report_user_done, Snackbar.LENGTH_SHORT
                        ).show()
                    },
                    {
                        fragment.showErrorSnack(fragment.getString(R.string.error_retry_later))
                    }
                )
        }
    }
}
