/*
 * Wraps three ChatMessageFragment actions in runtime permission checks: recording a voice message,
 * selecting images and sending a sticker. Each check runs its action at once when the permissions
 * are already held, and otherwise calls requestPermissions with its own code. The fragment must
 * forward the result to onRequestPermissionsResult, which runs the action on grant or shows a
 * denial message. Only voice recording keeps its argument across that round trip.
 */
@file:JvmName("ChatMessageFragmentPermissionsDispatcher")

package com.nornevik.nornevik.ui.chat

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_RECORDVOICEMESSAGE = 0

internal val PERMISSION_RECORDVOICEMESSAGE = arrayOf(Manifest.permission.RECORD_AUDIO)

private const val REQUEST_SELECTIMAGES = 1

private val PERMISSION_SELECTIMAGES = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

private const val REQUEST_SENDOWLHISTICKER = 2

private val PERMISSION_SENDOWLHISTICKER = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Request codes other than 0, 1 and 2 match no branch and are ignored.
 */
internal fun ChatMessageFragment.onRequestPermissionsResult(requestCode:Int, grantResults:IntArray) {
    when (requestCode) {
        REQUEST_RECORDVOICEMESSAGE -> {
            // Every entry must be granted; for images, CAMERA granted with storage denied still
            // counts as denied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_RECORDVOICEMESSAGE?.grant()
            } else  {
                // After a denial, a false rationale flag is taken to mean the user chose never to
                // be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_RECORDVOICEMESSAGE)) {
                    showNeverAskAgainAudio()
                } else {
                    showDeniedForAudio()
                }
            }
            // Cleared on both outcomes so a later result cannot replay an old record flag.
            PENDING_RECORDVOICEMESSAGE = null
        }
        REQUEST_SELECTIMAGES -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.selectImages()
            } else  {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMAGES)) {
                    showNeverAskAgain()
                } else {
                    showDeniedForCamera()
                }
            }
        }
        REQUEST_SENDOWLHISTICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.sendOwlHiSticker()
            } else {
                showDeniedForStorage()
            }
        }
    }
}

/**
 * Being top-level, this is shared by all fragment instances, and a second request before the
 * result arrives replaces the first.
 */
private var PENDING_RECORDVOICEMESSAGE: GrantableRequest? = null

internal fun ChatMessageFragment.recordVoiceMessageWithPermissionCheck(record: Boolean) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_RECORDVOICEMESSAGE)) {
        recordVoiceMessage(record)
    } else {
        PENDING_RECORDVOICEMESSAGE = ChatMessageFragmentRecordVoiceMessagePermissionRequest(this, record)
        requestPermissions(PERMISSION_RECORDVOICEMESSAGE, REQUEST_RECORDVOICEMESSAGE)
    }
}

internal fun ChatMessageFragment.selectImagesWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SELECTIMAGES)) {
        selectImages()
    } else {
        requestPermissions(PERMISSION_SELECTIMAGES, REQUEST_SELECTIMAGES)
    }
}

internal fun ChatMessageFragment.sendOwlHiStickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SENDOWLHISTICKER)) {
        sendOwlHiSticker()
    } else {
        requestPermissions(PERMISSION_SENDOWLHISTICKER, REQUEST_SENDOWLHISTICKER)
    }
}
