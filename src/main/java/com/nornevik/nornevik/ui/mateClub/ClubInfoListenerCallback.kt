/*
 * Runs after the user list loads and sends whatever the fragment queued: a pending text or voice
 * message, then a pending image message. Each slot is cleared afterwards so it is sent only once.
 */
package com.nornevik.nornevik.ui.mateClub

internal class ClubInfoListenerCallback(private val listener: ClubInfoListener) : () -> Unit {
    override fun invoke() {
        // Sends any message that was queued before the club data was loaded
        val messageText = listener.fragment.messageText
        if (messageText != null) {
            if (messageText.first != null) {
                // A non-null second value marks a voice message sent with that Long; otherwise the
                // text goes out as a plain text message.
                if (messageText.second != null) {
                    listener.fragment.sendMessage(
                        messageText.first,
                        "voice",
                        messageText.second as Long
                    )
                } else {
                    listener.fragment.sendMessage(messageText.first, "text")
                }
            }
            // This is cleared even when first is null, so a half-filled entry is dropped unsent.
            listener.fragment.messageText = null
        }
        val imageFirstMessage = listener.fragment.imageFirstMessage
        if (imageFirstMessage != null) {
            listener.fragment.sendImageMessage(
                imageFirstMessage.first,
                imageFirstMessage.second
            )
            listener.fragment.imageFirstMessage = null
        }
    }
}
