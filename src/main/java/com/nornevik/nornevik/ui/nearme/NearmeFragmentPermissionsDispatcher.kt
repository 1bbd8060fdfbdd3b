/*
 * Gates NearmeFragment's updateLocationUI behind fine location. The action runs at once when the
 * permission is granted; otherwise a request goes out under code 6, and the fragment must hand the
 * reply to onRequestPermissionsResult here.
 */
package com.nornevik.nornevik.ui.nearme

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_UPDATELOCATIONUI = 6

private val PERMISSION_UPDATELOCATIONUI =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun NearmeFragment.updateLocationUIWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSION_UPDATELOCATIONUI
        )
    ) {
        updateLocationUI()
    } else {
        requestPermissions(
            PERMISSION_UPDATELOCATIONUI,
            REQUEST_UPDATELOCATIONUI
        )
    }
}

fun NearmeFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_UPDATELOCATIONUI -> {
            // The action runs only when every returned result is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                updateLocationUI()
            } else {
                // No rationale after a denial is treated as never-ask; a rationale to show means a
                // plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_UPDATELOCATIONUI
                    )
                ) {
                    showNeverAskForLocation()
                } else {
                    showDeniedForLocation()
                }
            }
        }
    }
}
