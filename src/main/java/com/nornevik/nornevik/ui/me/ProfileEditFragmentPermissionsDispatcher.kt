/*
 * Gates the logo picker and the extra photo picker behind camera and storage permissions. Each
 * check function runs its picker at once when every permission is already held. Otherwise it asks
 * the system, using its own request code. The result function later uses that code to choose which
 * picker to run when all permissions were granted, or which denial message to show when they were
 * not.
 */
@file:JvmName("ProfileEditFragmentPermissionsDispatcher")

package com.nornevik.nornevik.ui.me

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_SELECTLOGO = 7

private val PERMISSION_SELECTLOGO = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun ProfileEditFragment.selectLogoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SELECTLOGO)) {
        selectLogo()
    } else {
        requestPermissions(PERMISSION_SELECTLOGO, REQUEST_SELECTLOGO)
    }
}

private const val REQUEST_SELECTMORE = 8

private val PERMISSION_SELECTMORE = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun ProfileEditFragment.selectMoreWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SELECTMORE)) {
        selectMore()
    } else {
        requestPermissions(PERMISSION_SELECTMORE, REQUEST_SELECTMORE)
    }
}

/**
 * A request code other than the two above falls through the when and nothing happens.
 */
fun ProfileEditFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SELECTLOGO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectLogo()
            } else {
                 // After a denial, a false rationale result means the user chose not to be asked
                 // again, so the never-ask message is shown instead of the plain denial.
                 if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTLOGO)) {
                    showNeverAskForCamera()
                } else {
                    showDeniedForCamera()
                }
            }
        }
        REQUEST_SELECTMORE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectMore()
            } else {
                 if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTMORE)) {
                    showNeverAskForCamera()
                } else {
                    showDeniedForCamera()
                }
            }
        }
    }
}
