package com.nornevik.nornevik.ui.chat

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

internal class ImageMessageSuccessListener(
    val action: SendImageMessageSuccessListener
) :
    OnSuccessListener<Void> {
    override fun onSuccess(aVoid: Void?) {
        Log.d(ChatMessageFragment.TAG, "DocumentSnapshot successfully updated!")

        // Clears the loading state and reattaches the reply before redrawing the row.
        action.message.setImageLoading(false)
        action.message.setReply(action.reply)
        action.fragment.messagesAdapter?.update(action.message)
    }
}
