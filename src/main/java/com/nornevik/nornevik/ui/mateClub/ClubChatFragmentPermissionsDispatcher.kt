/*
 * Wraps two ClubChatFragment actions, voice recording and image selection, in runtime permission
 * checks. Each action runs at once when every listed permission is held; otherwise the system is
 * asked. The fragment's permission result must be routed to onRequestPermissionsResult here, which
 * matches the request code and either runs the action or shows a denial message. Voice recording
 * keeps its record flag in a pending request between the check and the result.
 */
@file:JvmName("ClubChatFragmentPermissionsDispatcher")

package com.nornevik.nornevik.ui.mateClub

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_RECORDVOICEMESSAGE = 3

internal val PERMISSION_RECORDVOICEMESSAGE = arrayOf("android.permission.RECORD_AUDIO")

/**
 * This is a file-level variable shared by every fragment instance, and it holds at most one
 * pending voice request, which the result handler clears.
 */
private var PENDING_RECORDVOICEMESSAGE: GrantableRequest? = null

private const val REQUEST_SELECTIMAGES = 4

private val PERMISSION_SELECTIMAGES = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal fun ClubChatFragment.recordVoiceMessageWithPermissionCheck(record: Boolean) {
    val PERMISSION_0 = PERMISSION_RECORDVOICEMESSAGE
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_0)) {
        recordVoiceMessage(record)
    } else {
        PENDING_RECORDVOICEMESSAGE = ClubChatFragmentRecordVoiceMessagePermissionRequest(this, record)
        requestPermissions(PERMISSION_0, REQUEST_RECORDVOICEMESSAGE)
    }
}

internal fun ClubChatFragment.selectImagesWithPermissionCheck() {
    val PERMISSION_0 = PERMISSION_SELECTIMAGES
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_0)) {
        selectImages()
    } else {
        // No pending object is kept because selectImages takes no arguments, so the result handler
        // calls it directly.
        requestPermissions(PERMISSION_0, REQUEST_SELECTIMAGES)
    }
}

internal fun ClubChatFragment.onRequestPermissionsResult(requestCode: Int, grantResults:
IntArray) {
    when (requestCode) {
        REQUEST_RECORDVOICEMESSAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_RECORDVOICEMESSAGE?.grant()
            } else {
                val PERMISSION_2 = PERMISSION_RECORDVOICEMESSAGE
                // If this is false after a denial, the user chose not to be asked again, so the
                // never-ask-again message is shown.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_2)) {
                    showNeverAskAgainAudio()
                } else {
                    showDeniedForAudio()
                }
            }
            PENDING_RECORDVOICEMESSAGE = null
        }
        REQUEST_SELECTIMAGES -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImages()
            } else {
                val PERMISSION_2 = PERMISSION_SELECTIMAGES
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_2)) {
                    showNeverAskAgain()
                } else {
                    showDeniedForCamera()
                }
            }
        }
    }
}
