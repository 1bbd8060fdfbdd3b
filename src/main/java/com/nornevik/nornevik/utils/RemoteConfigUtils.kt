/*
 * Reads Firebase Remote Config parameters holding JSON strings, parses them with Gson into maps,
 * and copies selected values into mutable companion fields that the rest of the app reads through
 * the getters. getUpdateSate compares a remote Android version with the installed versionName and
 * may ask the activity to start an update. getRadiusValues with arguments parses the system
 * settings map, hands its sub-blocks to the private fetch helpers, then scales and stores the
 * radius list. Both set a 10-second minimum fetch interval, call fetchAndActivate and do their
 * work in a completion listener bound to the given activity. Fields keep their defaults or earlier
 * values until a successful parse overwrites them, and caught parse errors are sent to
 * Crashlytics.
 */
package com.nornevik.nornevik.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.nornevik.nornevik.BaseActivity
import com.nornevik.nornevik.SplashActivity

/**
 * SYSTEM_SETTINGS and ANDROID_LATEST_VERSION name Remote Config parameters; the other keys name
 * fields inside the JSON objects those parameters hold.
 */
private const val SYSTEM_SETTINGS = "system_setting"
private const val TRANSLATION = "translation"
private const val DAILY_LIMIT = "daily_limit"
private const val THUMBNAIL_ENABLED = "thumbnail_enabled"
private const val IOS_VOICE_ENABLED = "ios_voice_enabled"
private const val IN_APP_REVIEW = "in_app_review"
private const val ENABLED = "enabled"
private const val TRANSLATION_COUNT = "translation_count"
private const val MAP_SEARCH = "map_search"
private const val RADIUS_LIST = "radius_list"
private const val ANDROID_LATEST_VERSION = "android_latest_version"
private const val VERSION = "version"
private const val UPDATE_PRIORITY = "inAppUpdatePriority"

class RemoteConfigUtils() {

    companion object {
        internal var translationDayLimit = 30
        /**
         * Defaults used until a fetch replaces them; remote entries are multiplied by 1000 first,
         * so a remote 20 matches the first default of 20_000.0.
         */
        private var radiusValues = listOf(20_000.0, 50_000.0, 100_000.0, 200_000.0, 500_000.0, 1_000_000.0, 2_000_000.0, 4_000_000.0)
        internal var thumbnailEnabled = false
        internal var sIosVoiceEnabled = false
        private var reviewEnabled = false
        /**
         * Replaced only when in_app_review supplies both enabled and translation_count.
         */
        private var translationCount = 20

        fun getTranslationDayLimit() = translationDayLimit

        fun getRadiusValues() = radiusValues

        fun setRadiusValues(values: List<Double>) {
            radiusValues = values
        }

        fun getThumbnailEnabled() = thumbnailEnabled

        fun setThumbnailEnabled(enabled: Boolean) {
            thumbnailEnabled = enabled
        }

        fun getSIosVoiceEnabled() = sIosVoiceEnabled

        fun setSIosVoiceEnabled(enabled: Boolean) {
            sIosVoiceEnabled = enabled
        }

        fun getReviewEnabled() = reviewEnabled

        fun setReviewEnabled(enabled: Boolean) {
            reviewEnabled = enabled
        }

        fun getTranslationCount() = translationCount

        fun setTranslationCount(count: Int) {
            translationCount = count
        }

        /**
         * Triggers activity.onStartUpdate only when the remote version is higher than the
         * installed one and the remote priority is above 1.
         */
        fun getUpdateSate(mFirebaseRemoteConfig: FirebaseRemoteConfig, activity: BaseActivity) {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        try {
                            Log.d("TAG", "Config params updated: ${task.result}")
                            val inAppUpdateResultJson: String =
                                mFirebaseRemoteConfig.getString(ANDROID_LATEST_VERSION)
                            // Gson turns untyped JSON numbers into Double, which is why the values
                            // below are read as Double or converted from their string form.
                            val inAppUpdateResultMap = GsonBuilder().create().fromJson(
                                inAppUpdateResultJson,
                                object : TypeToken<Map<String, Any>?>() {}.type
                            ) as Map<String, Any>
                            // A JSON number 2.1 arrives as 2.1 (Double), prints as "2.1" and
                            // becomes 2.1F; a missing key gives 1F, and a non-numeric text throws
                            // NumberFormatException, caught below.
                            val version = inAppUpdateResultMap[VERSION]?.toString()?.toFloat() ?: 1F
                            val updatePriority: Double =
                                inAppUpdateResultMap[UPDATE_PRIORITY] as? Double ?: 1.0

                            val info: PackageInfo = activity.packageManager.getPackageInfo(
                                activity.packageName, PackageManager.GET_ACTIVITIES
                            )
                            val versionName = info.versionName
                            // Example: versionName "1.5" and remote 2.1 with priority 3.0 call
                            // onStartUpdate(3). A versionName with two dots, such as "1.5.2",
                            // cannot parse as Float and ends in the NumberFormatException handler
                            // with no update.
                            if (versionName.toFloat() < version && updatePriority > 1) {
                                activity.onStartUpdate(updatePriority.toInt())
                            }
                        } catch (e: NullPointerException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (e: NumberFormatException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    } else {
                        Log.d("TAG", "Fetch failed")
                    }
                }
        }

        /**
         * Overloads the no-argument getter: this version fetches and stores settings instead of
         * returning them.
         */
        fun getRadiusValues(mFirebaseRemoteConfig: FirebaseRemoteConfig, activity: SplashActivity) {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        try {
                            val systemSetting: String =
                                mFirebaseRemoteConfig.getString(SYSTEM_SETTINGS)
                            val systemSettingResultMap = GsonBuilder().create().fromJson(
                                systemSetting,
                                object : TypeToken<Map<String, Any>?>() {}.type
                            ) as Map<String, Any>
                            // The four helpers run before map_search is read and catch their own
                            // errors, so a broken radius block does not undo the values they have
                            // already stored.
                            fetchTranslationDayLimit(systemSettingResultMap)
                            fetchThumbnailEnabled(systemSettingResultMap)
                            fetchIosVoiceEnabled(systemSettingResultMap)
                            fetchInAppReview(systemSettingResultMap)
                            val mapSearch =
                                systemSettingResultMap[MAP_SEARCH] as Map<*, *>
                            val radiusList =
                                mapSearch[RADIUS_LIST] as List<Double>
                            // Each remote radius is scaled by 1000 before being stored
                            val scaledRadii: MutableList<Double> = ArrayList()
                            for (radius: Double in radiusList) {
                                // Example: a remote [20, 50] becomes [20000.0, 50000.0].
                                scaledRadii.add(radius.times(1000))
                            }
                            // An empty remote list keeps the previous radius values.
                            if (scaledRadii.isEmpty()) return@addOnCompleteListener
                            setRadiusValues(scaledRadii)
                        } catch (e: NullPointerException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (e: ClassCastException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
        }

        /**
         * A missing translation block or daily_limit throws and is recorded, keeping the earlier
         * limit; 45.9 would be truncated to 45.
         */
        private fun fetchTranslationDayLimit(systemSetting: Map<String, Any>) {
            try {
                val translationSetting = systemSetting[TRANSLATION] as Map<*, *>
                translationDayLimit = (translationSetting[DAILY_LIMIT] as Double).toInt()
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: ClassCastException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun fetchThumbnailEnabled(systemSetting: Map<String, Any>) {
            try {
                // An absent key leaves the field unchanged, while a non-boolean value throws
                // ClassCastException and is recorded.
                systemSetting[THUMBNAIL_ENABLED]?.let { thumbnailEnabled = it as Boolean }
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: ClassCastException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun fetchIosVoiceEnabled(systemSetting: Map<String, Any>) {
            try {
                systemSetting[IOS_VOICE_ENABLED]?.let { sIosVoiceEnabled = it as Boolean }
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: ClassCastException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun fetchInAppReview(systemSetting: Map<String, Any>) {
            try {
                // Safe casts make wrong types come out as null rather than throwing, so a
                // malformed block is skipped without a Crashlytics report.
                val inAppReviewSetting = systemSetting[IN_APP_REVIEW] as? Map<*, *>
                val enabled = inAppReviewSetting?.get(ENABLED) as? Boolean
                val count = inAppReviewSetting?.get(TRANSLATION_COUNT) as? Double
                // Both values must be present; otherwise neither field changes.
                if (enabled != null && count != null) {
                    reviewEnabled = enabled
                    translationCount = count.toInt()
                }
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
