/*
 * Gates logo selection on camera and storage permissions. If all three are already held,
 * selectLogoWithPermissionCheck calls selectLogo at once; otherwise it requests them.
 * onRequestPermissionsResult then calls selectLogo only for request code 5 with every permission
 * granted.
 */
package com.nornevik.nornevik.ui.mateClub

import permissions.dispatcher.PermissionUtils

private const val REQUEST_SELECTLOGO = 5

private val PERMISSION_SELECTLOGO = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
    "android.permission.WRITE_EXTERNAL_STORAGE")

fun CreateClubFragment.selectLogoWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SELECTLOGO)) {
    selectLogo()
  } else {
    requestPermissions(PERMISSION_SELECTLOGO, REQUEST_SELECTLOGO)
  }
}

fun CreateClubFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
      REQUEST_SELECTLOGO -> {
        // If any permission is denied, the result is ignored, with no retry or message.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
                 selectLogo()
             }
      }
      else -> {
      }
    }
}
