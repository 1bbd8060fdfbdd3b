/*
 * Holds a pending voice-recording request with its record flag until the permission result. It
 * reaches the fragment only through a WeakReference, so each method does nothing once the fragment
 * has been collected.
 */
package com.nornevik.nornevik.ui.chat

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class ChatMessageFragmentRecordVoiceMessagePermissionRequest(target: ChatMessageFragment, private val record: Boolean) : GrantableRequest {
    private val weakTarget: WeakReference<ChatMessageFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_RECORDVOICEMESSAGE, REQUEST_RECORDVOICEMESSAGE)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.showDeniedForAudio()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.recordVoiceMessage(record)
    }

}
