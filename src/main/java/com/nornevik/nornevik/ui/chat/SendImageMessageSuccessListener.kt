package com.nornevik.nornevik.ui.chat

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.nornevik.nornevik.model.ChatMessage
import com.nornevik.nornevik.model.Message
import com.nornevik.nornevik.model.Reply

/**
 * Listener called after the image message has been stored; it updates the room's last message
 * and hands the result to [SendImageMessageUpdateSuccessListener] / [SendImageMessageUpdateFailureListener].
 *
 * @param fragment [ChatMessageFragment]
 * @param chatMessage message stored as the room's last message
 * @param message [message]
 * @param reply [reply]
 */
internal class SendImageMessageSuccessListener(
    val fragment: ChatMessageFragment,
    private val chatMessage: ChatMessage,
    val message: Message,
    val reply: Reply?
) : OnSuccessListener<DocumentReference> {
    /**
     * The stored document reference is not used; lastMessage is set from the chatMessage passed
     * in. When roomReference is null nothing is updated and neither follow-up listener runs.
     */
    override fun onSuccess(reference: DocumentReference) {
        val updateLastMessage =
            fragment.roomReference?.update("lastMessage", chatMessage)
        // Both follow-up listeners get this listener, so they can reach the fragment, message and
        // reply.
        updateLastMessage?.addOnSuccessListener(ImageMessageSuccessListener(
            this
        ))?.addOnFailureListener(
            ImageMessageFailureListener(
                this
            )
        )
    }
}
