/*
 * Extension wrappers let an AppCompatActivity check, explain and request runtime permissions
 * through ActivityCompat, passing itself as the context.
 */
package com.nornevik.nornevik

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

fun AppCompatActivity.checkSelfPermissionCompat(permission: String) =
        ActivityCompat.checkSelfPermission(this, permission)

fun AppCompatActivity.shouldShowRequestPermissionRationaleCompat(permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

/**
 * Results arrive through the activity's permission callback, keyed by requestCode.
 */
fun AppCompatActivity.requestPermissionsCompat(permissionsArray: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(this, permissionsArray, requestCode)
}
