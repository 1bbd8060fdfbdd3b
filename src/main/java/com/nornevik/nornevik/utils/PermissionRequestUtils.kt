/*
 * Requests and checks the fine and coarse location permissions through the project's compat
 * extension helpers, and each method handles the two permissions as a pair.
 */
package com.nornevik.nornevik.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import com.nornevik.nornevik.checkSelfPermissionCompat
import com.nornevik.nornevik.requestPermissionsCompat
import com.nornevik.nornevik.shouldShowRequestPermissionRationaleCompat
import com.nornevik.nornevik.ui.mainActivity.MainActivity

class PermissionRequestUtils {
    companion object {
        fun requestLocationPermission(activity: MainActivity) {
            // Both branches send the same request, fine and coarse together under request code 1,
            // which the activity's permission-result callback receives.
            if (activity.shouldShowRequestPermissionRationaleCompat(Manifest.permission.ACCESS_FINE_LOCATION) ||
                activity.shouldShowRequestPermissionRationaleCompat(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                activity.requestPermissionsCompat(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    1)
            } else {
                activity.requestPermissionsCompat(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    1)
            }
        }

        fun neverAskAgain(activity: AppCompatActivity): Boolean {
            // True only when a rationale would be shown for neither permission.
            return !activity.shouldShowRequestPermissionRationaleCompat(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !activity.shouldShowRequestPermissionRationaleCompat(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        fun locationPermissionGranted(activity: AppCompatActivity): Boolean {
            // Both permissions must be granted. Fine granted with coarse denied, or the reverse,
            // returns false.
            return activity.checkSelfPermissionCompat(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermissionCompat(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }
}
