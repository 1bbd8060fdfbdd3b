/*
 * After a text message document is written, it adds the message to the start of the fragment's
 * list, then reads the stored document back and writes that as the room's lastMessage. If the
 * lastMessage update fails, the error is logged, recorded and shown to the user. A null
 * roomReference skips the update without any message. The sender is loginUser, or getUnknownUser
 * when nobody is logged in.
 */
package com.nornevik.nornevik.ui.chat

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.ChatMessage
import com.nornevik.nornevik.utils.MessageUtils

internal class SendMessageSuccessListener(
    private val fragment: ChatMessageFragment,
    private val chatMessage: ChatMessage
) : OnSuccessListener<DocumentReference> {
    override fun onSuccess(documentReference: DocumentReference) {
        Log.d(ChatMessageFragment.TAG, "DocumentSnapshot written with ID: ${documentReference.id}")

        val chatItem = MessageUtils.addChatMessageFromEntity(
            documentReference.id,
            chatMessage,
            fragment.loginUser ?: fragment.getUnknownUser()
        )
        // The item is shown before the read-back below, so the list does not wait for a second
        // round trip.
        fragment.messagesAdapter?.addToStart(chatItem, true)
        // Reading the document again makes lastMessage hold the stored version rather than the
        // local chatMessage object.
        documentReference.get().addOnSuccessListener { documentSnapshot: DocumentSnapshot ->
            val storedMessage = documentSnapshot.toObject(
                ChatMessage::class.java
            )
            val updateLastMessage =
                fragment.roomReference?.update("lastMessage", storedMessage)
            updateLastMessage?.addOnSuccessListener {
                Log.d(
                    ChatMessageFragment.TAG,
                    "DocumentSnapshot successfully updated!"
                )
            }
                ?.addOnFailureListener { e: Exception? ->
                    Log.w(
                        ChatMessageFragment.TAG,
                        "Error updating document",
                        e
                    )
                    // The lambda's exception parameter is nullable, and only a non-null one is
                    // sent to Crashlytics.
                    if (e != null) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    fragment.showErrorSnack(fragment.getString(R.string.error_retry_later))
                }
        }
    }
}
