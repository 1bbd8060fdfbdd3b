/*
 * Gates SettingsFragment's updateUserLocation behind the fine and coarse location permissions. The
 * fragment must pass the system's reply to the onRequestPermissionsResult extension here. That
 * extension reruns the action on a grant, or picks one of two denial messages.
 */
package com.nornevik.nornevik.ui.me.settingsScreen

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_UPDATEUSERLOCATION = 11

private val PERMISSION_UPDATEUSERLOCATION =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * Runs updateUserLocation at once when fine and coarse location are already granted; otherwise it asks, and
 * the answer comes back through onRequestPermissionsResult under code 11.
 */
fun SettingsFragment.updateUserLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSION_UPDATEUSERLOCATION
        )
    ) {
        updateUserLocation()
    } else {
        requestPermissions(
            PERMISSION_UPDATEUSERLOCATION,
            REQUEST_UPDATEUSERLOCATION
        )
    }
}

/**
 * Needs the request code and grant results the fragment receives. Any code other than 11 is
 * ignored.
 */
fun SettingsFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_UPDATEUSERLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                updateUserLocation()
            } else {
                // A denial with no rationale to show is treated as the user having chosen not to
                // be asked again, so the never-ask message appears. Otherwise the plain denied
                // message appears.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_UPDATEUSERLOCATION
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
