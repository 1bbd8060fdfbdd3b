/*
 * Remembers a pending voice-recording call and its record flag until the permission result
 * arrives. The fragment is held only weakly, so this object, kept in a file-level variable, does
 * not keep a destroyed fragment alive.
 */
package com.nornevik.nornevik.ui.mateClub

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class ClubChatFragmentRecordVoiceMessagePermissionRequest(
    target: ClubChatFragment,
    private val record: Boolean
) :
    GrantableRequest {
    private val weakTarget: WeakReference<ClubChatFragment> =
            WeakReference<ClubChatFragment>(target)

    override fun proceed() {
        // Each method does nothing once the fragment has been collected.
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_RECORDVOICEMESSAGE,
                REQUEST_RECORDVOICEMESSAGE)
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
