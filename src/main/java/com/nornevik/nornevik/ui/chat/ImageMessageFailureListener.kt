/*
 * Failure path for saving an image message: logs under the chat fragment's tag, records the error
 * in Crashlytics and shows a retry-later snackbar on the fragment held by the send listener.
 */
package com.nornevik.nornevik.ui.chat

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.R

internal class ImageMessageFailureListener(
    val sendListener: SendImageMessageSuccessListener
) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w(ChatMessageFragment.TAG, "Error updating document", e)
        if (e != null) FirebaseCrashlytics.getInstance().recordException(e)
        sendListener.fragment.showErrorSnack(sendListener.fragment.getString(R.string.error_retry_later))
    }
}
