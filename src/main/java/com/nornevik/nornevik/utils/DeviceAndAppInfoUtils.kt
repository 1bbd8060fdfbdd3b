/*
 * Collects the app version, a readable device name and an Android release description, then writes
 * them into nested sysInfo fields of the current user's Firestore document. getSystemInfo gets the
 * user through the application's getUser callback. It builds the map from the three helpers and
 * hands it to FirebaseFirestoreUtils.updateMultiplyFields with empty success and failure
 * callbacks.
 */
package com.nornevik.nornevik.utils

import android.app.Activity
import android.os.Build
import com.nornevik.nornevik.TMApplication
import java.util.Locale

class DeviceAndAppInfoUtils {
    companion object {
        fun getSystemInfo(activity: Activity) {
            // Dotted keys such as sysInfo.osVer are Firestore field paths, so only these three
            // nested fields change and other sysInfo entries stay as they are.
            TMApplication.instance.getUser { user ->
                val updates = mutableMapOf(
                    "sysInfo.appVer" to currentAppVersion(activity),
                    "sysInfo.deviceModelName" to getDeviceName(),
                    "sysInfo.osVer" to currentVersion()
                )
                // When getUser yields null, nothing is written.
                user?.let { user ->
                    FirebaseFirestoreUtils.instance?.updateMultiplyFields(
                        user, updates,
                        {}, {}
                    )
                }
            }
        }

        internal fun getDeviceName(): String {
            // Avoids repeating the maker. For example, manufacturer abc with model ABC-1 gives
            // ABC-1, while model X2 gives Abc X2 once the first letter is capitalized.
            return if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) {
                Build.MODEL
            } else {
                "${Build.MANUFACTURER} ${Build.MODEL}"
            }.capitalize(Locale.ROOT)
        }

        internal fun currentVersion(): String {
            // Keep only the "major.minor" part of the release string
            val releaseVersion: Double = Build.VERSION.RELEASE.replace("(\\d+[.]\\d+)(.*)".toRegex(), "$1").toDouble()
            val codeName: String = when {
                releaseVersion >= 4.1 && releaseVersion < 4.4 -> "Jelly Bean"
                releaseVersion < 5.0 -> "Kit Kat"
                releaseVersion < 6.0 -> "Lollipop"
                releaseVersion < 7.0 -> "Marshmallow"
                releaseVersion < 8.0 -> "Nougat"
                releaseVersion < 9.0 -> "Oreo"
                releaseVersion < 10.0 -> "Pie"
                else -> if (releaseVersion >= 10.0) {
                    "Android ${releaseVersion.toInt()}"
                } else { "Unsupported" }
            }
            return "$codeName v$releaseVersion, API Level: ${Build.VERSION.SDK_INT}"
        }

        internal fun currentAppVersion(activity: Activity): String {
            return activity.packageManager.getPackageInfo(activity.packageName, 1).versionName
        }
    }
}
