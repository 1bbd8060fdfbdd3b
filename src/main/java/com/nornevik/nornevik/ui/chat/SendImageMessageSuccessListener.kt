package com.nornevik.nornevik.ui.chat

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.nornevik.nornevik.model.ChatMessage
import com.nornevik.nornevik.model.Message
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.utils.MessageUtils

/**
 * Listener called after the image message has been stored; it updates the room's last message
 * and hands the result to [ImageMessageSuccessListener] / [ImageMessageFailureListener].
 *
 * @param fragment [ChatMessageFragment]
 * @param chatMessage message stored as the room's last message
 * @param message [message]
 * @param reply [reply]
 */
internal class SendImageMessageSuccessListener(
    val fragment: ChatMessageFragment,
    private val chatMessage: ChatMessage,
    var message: Message,
    val reply: Reply?
) : OnSuccessListener<DocumentReference> {
    /**
     * The local placeholder in the list is replaced by the message built from the stored document
     * (its id and URL), so delete and reply reach it. lastMessage is set from the chatMessage
     * passed in. When roomReference is null neither follow-up listener runs.
     */
    override fun onSuccess(reference: DocumentReference) {
        val placeholderId = message.id
        message = MessageUtils.addChatMessageFromEntity(reference.id, chatMessage, fragment.loginUser ?: fragment.getUnknownUser())
        fragment.messagesAdapter?.update(placeholderId, message)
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
