/*
 * Failure path of the message soft-delete: logs the error under the chat fragment's tag, records
 * it in Crashlytics and shows a retry-later snackbar on the fragment reached through the click
 * listener.
 */
package com.nornevik.nornevik.ui.chat

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.R

internal class DeleteMessageFailureListener(
        val clickListener: DeleteMessageClickListener,
        val fields: HashMap<String, Any>
) :
        OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w(ChatMessageFragment.TAG, "Error updating document", e)
        if (e != null) FirebaseCrashlytics.getInstance().recordException(e)
        clickListener.fragment.showErrorSnack(clickListener.fragment.getString(R.string.error_retry_later))
    }
}
