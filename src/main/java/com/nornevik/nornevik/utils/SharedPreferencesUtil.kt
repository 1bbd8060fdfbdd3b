/*
 * Wraps one private SharedPreferences file named "config" that holds the map type, Gson-serialized
 * filters, first-launch flags, the last location update time, a permission request counter, a
 * read-at timestamp and the FCM token. Every key except the FCM token gets the current user's id
 * appended by personalize, so each signed-in user reads and writes a separate value. The
 * constructor stores the preferences and one shared editor in companion fields, and getInstance
 * builds the single instance on its first call. Writes go through apply, which saves
 * asynchronously.
 */
package com.nornevik.nornevik.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.gson.Gson
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.ui.users.Filters

class SharedPreferencesUtil(context: Context) {

    /**
     * The preferences and editor live in the companion, so building another instance would replace
     * them for every caller.
     */
    init {
        mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        mEditor = mPreferences.edit()
    }

    fun getMapType(): Int {
        return mPreferences.getInt(MAP_TYPE + personalize(), GoogleMap.MAP_TYPE_HYBRID)
    }

    fun putMapType(mapType: Int?) {
        mEditor.putInt(MAP_TYPE + personalize(), mapType ?: GoogleMap.MAP_TYPE_HYBRID)
        mEditor.apply()
    }

    fun getFilters(): Filters {
        val json = mPreferences.getString(SP_KEY_FILTER + personalize(), null)
        if (json != null) {
            Log.d(TAG, json)
            // Reads back the JSON written by putFilters under the same personalized key; with no
            // stored value, Filters.getDefault() is returned.
            return Gson().fromJson(json, Filters::class.java)
        }
        return Filters.getDefault()
    }

    fun putFilters(f: Filters) {
        val json = Gson().toJson(f)
        mEditor.putString(SP_KEY_FILTER + personalize(), json)
        mEditor.apply()
    }

    fun putFCMToken(token: String?) {
        mEditor.putString(SP_KEY_FCM_TOKEN, token)
        mEditor.apply()
    }

    fun getFCMToken(): String? {
        return mPreferences.getString(SP_KEY_FCM_TOKEN, null)
    }

    fun setFirstLunch(key: String) {
        // Stores false, while isFirstLunch defaults to true, so a key reads true until this is
        // called once for the current user.
        mEditor.putBoolean("$key${personalize()}", false).apply()
    }

    fun isFirstLunch(key: String): Boolean {
        return mPreferences.getBoolean("$key${personalize()}", true)
    }

    fun getLocationUpdateTime(): Long {
        // Returns 0 when no update time has been recorded.
        return mPreferences.getLong("$LOCATION_UPDATE_TIME${personalize()}", 0)
    }

    fun setLocationUpdateTime() {
        mEditor.putLong("$LOCATION_UPDATE_TIME${personalize()}", System.currentTimeMillis()).apply()
    }

    fun getLocationPermissionRequestCount(): Int {
        return mPreferences.getInt("$LOCATION_PERMISSION_REQUEST_COUNT${personalize()}", 0)
    }

    fun setLocationPermissionRequestCount() {
        // Read-then-write increment: a stored 2 becomes 3, and an unset counter becomes 1.
        val count: Int = mPreferences.getInt("$LOCATION_PERMISSION_REQUEST_COUNT${personalize()}", 0)
        mEditor.putInt("$LOCATION_PERMISSION_REQUEST_COUNT${personalize()}", count + 1).apply()
    }

    fun setReadAt() {
        mEditor.putLong("$READ_AT${personalize()}", System.currentTimeMillis()).apply()
    }

    fun getReadAt(): Long {
        return mPreferences.getLong("$READ_AT${personalize()}", 0)
    }

    // Keys are suffixed with the current user's id so each user keeps separate settings
    private fun personalize() = if (TMApplication.instance.user?.id != null) TMApplication.instance.user?.id!! else ""

    companion object {
        private const val PREFERENCE_NAME = "config"
        private const val MAP_TYPE = "mapType"
        private const val SP_KEY_FILTER = "filter"
        private const val SP_KEY_FCM_TOKEN = "fcm_token"
        private const val LOCATION_UPDATE_TIME = "locationUpdateTime"
        private const val LOCATION_PERMISSION_REQUEST_COUNT = "locationPermissionRequestCount"
        private const val READ_AT = "readAt"

        const val FIRST_LUNCH_MAP = "firstLunch"
        const val FIRST_LUNCH_CHAT = "firstLunchChat"
        const val FIRST_LUNCH_CLUB = "firstLunchClub"
        const val FIRST_LUNCH_CLUB_CHAT = "firstLunchClubChat"

        private lateinit var mPreferences: SharedPreferences
        private lateinit var mEditor: SharedPreferences.Editor
        private var mSharedPreferencesUtil: SharedPreferencesUtil? = null

        private val TAG = "SharedPreferencesUtil"

        @JvmStatic
        fun getInstance(context: Context): SharedPreferencesUtil {
            // Only the context passed on the first call is used; later contexts are ignored.
            if (mSharedPreferencesUtil == null) {
                mSharedPreferencesUtil = SharedPreferencesUtil(context)
            }
            return mSharedPreferencesUtil!!
        }
    }
}
