/*
 * Wraps selectLogo and selectMore in a runtime permission check for camera and storage: if all are
 * granted, the chooser opens at once; otherwise the system dialog is shown and the answer is
 * handled by the result function below.
 */
@file:JvmName("RegistPhotoFragmentPermissionsDispatcher")

package com.nornevik.nornevik.ui.register

import permissions.dispatcher.PermissionUtils

private val PERMISSION_SELECTLOGO = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Codes 9 and 10 tell the two requests apart in onRequestPermissionsResult, even though both ask
 * for the same permissions.
 */
private const val REQUEST_SELECTLOGO = 9

private val PERMISSION_SELECTMORE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_SELECTMORE = 10

fun RegistPhotoFragment.selectLogoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SELECTLOGO)) {
        selectLogo()
    } else {
        requestPermissions(PERMISSION_SELECTLOGO,
            REQUEST_SELECTLOGO
        )
    }
}

/**
 * Matches the request code to the chooser that asked for it; a denial, or any other code, does
 * nothing, so the user must tap again to retry.
 */
fun RegistPhotoFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SELECTLOGO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectLogo()
            }
        }
        REQUEST_SELECTMORE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectMore()
            }
        }
    }
}

fun RegistPhotoFragment.selectMoreWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SELECTMORE)) {
        selectMore()
    } else {
        requestPermissions(PERMISSION_SELECTMORE,
            REQUEST_SELECTMORE
        )
    }
}
