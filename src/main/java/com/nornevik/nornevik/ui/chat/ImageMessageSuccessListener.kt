/*
 * Once the image message's document update succeeds, clears the message's loading state, attaches
 * the reply held by the send listener and refreshes that message in the adapter.
 */
package com.nornevik.nornevik.ui.chat

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

internal class ImageMessageSuccessListener(
    val sendListener: SendImageMessageSuccessListener
) :
    OnSuccessListener<Void> {
    override fun onSuccess(aVoid: Void?) {
        Log.d(ChatMessageFragment.TAG, "DocumentSnapshot successfully updated!")

        sendListener.message.setImageLoading(false)
        sendListener.message.setReply(sendListener.reply)
        sendListener.fragment.messagesAdapter?.update(sendListener.message)
    }
}
