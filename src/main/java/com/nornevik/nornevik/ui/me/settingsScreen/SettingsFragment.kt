/*
 * Settings screen that waits for the logged-in user, builds the preference tree from it, and
 * mirrors each toggle both onto that user object and into a pending map keyed by dotted field
 * paths. The map is handed to the host SettingsActivity in onStop. Unhiding from the map when the
 * user has no stored location starts a permission-gated location fetch. Its outcome arrives
 * through the UserLocationListener callbacks, which either record the location or re-check the
 * box.
 */
package com.nornevik.nornevik.ui.me.settingsScreen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.firestore.GeoPoint
import com.nornevik.nornevik.BaseActivity
import com.nornevik.nornevik.FeedbackActivity
import com.nornevik.nornevik.R
import com.nornevik.nornevik.StartActivity
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.locationRepository.UserLocationListener
import com.nornevik.nornevik.repository.locationRepository.UserLocationRepository
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.UserLocationUtils
import dagger.hilt.android.AndroidEntryPoint
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import java.util.Locale
import javax.inject.Inject

/**
 * These keys must match those in R.xml.root_preferences, because a missing key makes
 * findPreference return null and every later ?. call on that preference does nothing.
 */
const val KEY_USER_SEARCH = "user_search"
const val KEY_APP_LANGUAGE = "app_language"
const val KEY_TRANSLATE_TO = "translate_to"
const val KEY_LOGOUT_BTN = "logoutBtn"
const val KEY_FEEDBACK_SUPPORT = "feedback_support"
const val KEY_TERM_OF_USE = "term_of_use"
const val KEY_PRIVACY_POLICY = "privacy_policy"
const val KEY_APP_INFO = "info"
const val KEY_NORNEVIK_INFO = "nornevik_info"
const val KEY_ON_MAP = "on_map"
const val KEY_ACCOUNT = "account"
const val KEY_NOTIFICATION = "notifications"

@AndroidEntryPoint
@RuntimePermissions
class SettingsFragment : Hilt_SettingsFragment(), UserLocationListener {

    @Inject lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Stays null until the getUser callback runs, so the preference fields below also stay null
     * until initPrefs.
     */
    private var loginUser: User? = null
    private var notifications: CheckBoxPreference? = null
    private var onMap: CheckBoxPreference? = null
    private var account: Preference? = null
    /**
     * Pending changes for saveSettingsUpdate. A later change to the same key replaces the earlier
     * value, so only the last one is sent.
     */
    private val updateMap = HashMap<String, Any>()
    private var info: Preference? = null
    private val viewModel: InfoFragmentViewModel by viewModels()


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Preferences are inflated only inside this callback, so the screen is empty until the
        // user is delivered.
        TMApplication.instance.getUser { user ->
            loginUser = user
            initPrefs(rootKey)
        }
    }

    /**
     * Every branch returns true, so the preference always keeps the new value even when the
     * location branch still has to resolve.
     */
    private val preferenceChangeListener =
        Preference.OnPreferenceChangeListener { preference, value ->
            when (preference.key) {
                KEY_NOTIFICATION -> {
                    loginUser?.setting?.isNotification = value as Boolean?
                    updateMap["setting.notification"] = value
                }
                KEY_USER_SEARCH -> {
                    // This checkbox is inverted: checking it (true) stores onSearch = false.
                    loginUser?.isOnSearch = !(value as Boolean)
                    updateMap["onSearch"] = !value
                }
                KEY_APP_LANGUAGE -> {
                    loginUser?.setting?.appLanguage = value as String?
                    LocalUtil.setLocale(requireActivity())
                    TMApplication.instance.init()
                    updateMap["setting.appLanguage"] = value
                    // Recreation takes this fragment through onStop, which is why the map entry is
                    // written before this call.
                    lifecycleActivity?.recreate()
                }
                KEY_TRANSLATE_TO -> {
                    loginUser?.setting?.translateIntoLanguage = value as String
                    updateMap["setting.translateIntoLanguage"] = value
                }
                KEY_ON_MAP -> {
                    // The checkbox is checked when the user is hidden from the map
                    val hideFromMap = value as Boolean
                    // For example, if the box is unchecked (false) and l is null, no onMap entry
                    // is recorded here; getLastLocationSuccess sets it once a location arrives.
                    if (!hideFromMap && loginUser?.l == null) {
                        updateUserLocationWithPermissionCheck()
                        return@OnPreferenceChangeListener true
                    }
                    loginUser?.isOnMap = !hideFromMap
                    updateMap["onMap"] = !hideFromMap
                }
            }
            true
        }

    /**
     * Inflates the tree, looks up each widget, seeds it from loginUser, then attaches the shared
     * change listener.
     */
    private fun initPrefs(rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        notifications = preferenceManager.findPreference(KEY_NOTIFICATION)
        val userSearch: CheckBoxPreference? = preferenceManager.findPreference(KEY_USER_SEARCH)
        onMap = preferenceManager.findPreference(KEY_ON_MAP)
        account = preferenceManager.findPreference(KEY_ACCOUNT)
        val translateTo: ListPreference? = preferenceManager.findPreference(KEY_TRANSLATE_TO)
        val appLanguage: ListPreference? = preferenceManager.findPreference(KEY_APP_LANGUAGE)

        val feedback: Preference? = preferenceManager.findPreference(KEY_FEEDBACK_SUPPORT)
        info = preferenceManager.findPreference(KEY_APP_INFO)
        val logoutBtn: Preference? = preferenceManager.findPreference(KEY_LOGOUT_BTN)

        // Checked when the flag is unset or true; only an explicit false unchecks it.
        notifications?.isChecked = loginUser?.setting?.isNotification == null || loginUser?.setting?.isNotification == true
        // Checked only when a user exists and isOnSearch is false or null.
        userSearch?.isChecked = loginUser != null && loginUser?.isOnSearch != true
        // Checked (hidden) only when isOnMap is explicitly false; null shows as visible.
        onMap?.isChecked = loginUser?.isOnMap == false
        translateTo?.value = loginUser?.setting?.translateIntoLanguage
        appLanguage?.value = loginUser?.setting?.appLanguage

        notifications?.onPreferenceChangeListener = preferenceChangeListener
        userSearch?.onPreferenceChangeListener = preferenceChangeListener
        onMap?.onPreferenceChangeListener = preferenceChangeListener
        translateTo?.onPreferenceChangeListener = preferenceChangeListener
        appLanguage?.onPreferenceChangeListener = preferenceChangeListener

        // ListPreference pairs entries and entryValues by index, so these two arrays must have the
        // same length and order.
        translateTo?.entries = TMApplication.instance.locNames
        translateTo?.entryValues = TMApplication.instance.locCodes
        onPreferenceClick(feedback, logoutBtn)
    }

    /**
     * Wires the click-only preferences. The info and account handlers use fields assigned in
     * initPrefs, so this must run after those lookups.
     */
    private fun onPreferenceClick(feedback: Preference?, logoutBtn: Preference?) {
        feedback?.setOnPreferenceClickListener {
            requireActivity().startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            true
        }
        logoutBtn?.setOnPreferenceClickListener {
            logout()
            true
        }
        info?.setOnPreferenceClickListener {
            val fragment = InfoFragment.newInstance()
            fragment.show(requireActivity().supportFragmentManager, "InfoFragment")
            // Opening the info dialog marks news as read and zeroes the counter that the summary
            // observer displays.
            SharedPreferencesUtil.getInstance(requireContext())?.setReadAt()
            viewModel.resetNewNewsNumber()
            true
        }
        account?.setOnPreferenceClickListener {
            ((lifecycleActivity as? SettingsActivity)?.startAccountFragment())
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner. If the count arrives before initPrefs, info is null and the
        // summary is not set.
        viewModel.newNewsNumber.observe(viewLifecycleOwner, Observer {
            info?.summary = it.toString()
        })
    }

    /**
     * Rechecked on every resume, so re-enabling notifications in system settings re-enables the
     * checkbox on return. The host must be a BaseActivity for the cast.
     */
    private fun systemNotificationIsEnabled() {
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            notifications?.isEnabled = true
        } else {
            (requireActivity() as BaseActivity).showErrorSnack(getString(R.string.system_notifications_disabled))
            notifications?.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        systemNotificationIsEnabled()
    }

    override fun onStop() {
        // Saves only when something changed, and only through a SettingsActivity host. It runs
        // before super.onStop.
        if (updateMap.isNotEmpty()) {
            (lifecycleActivity as? SettingsActivity)?.saveSettingsUpdate(updateMap)
        }
        super.onStop()
    }

    /**
     * Resets the in-memory language to the device locale's display name before signing out.
     * Navigation to StartActivity happens only after sign-out completes.
     */
    private fun logout() {
        loginUser?.setting?.appLanguage = Locale.getDefault().displayLanguage
        AuthUI.getInstance().signOut(requireActivity())
            .addOnCompleteListener {
                TMApplication.instance.removeUserListener()
                val intent = Intent(context, StartActivity::class.java)
                intent.putExtra("update_language",true)
                startActivity(intent)
            }
    }

    /**
     * A null location falls through and re-checks the box. A non-null location with no loginUser
     * still records l but also re-checks it. Only when both exist does the early return keep the
     * box unchecked.
     */
    override fun getLastLocationSuccess(location: Location?) {
        location?.let {
            loginUser?.isOnMap = true
            loginUser?.l = GeoPoint(it.latitude, it.longitude)
            // The onMap entry is written in the block below, so both l and onMap reach the save
            // together.
            updateMap["l"] = GeoPoint(it.latitude, it.longitude)
            loginUser?.let { user ->
                UserLocationUtils.saveCountryName(user)
                updateMap["onMap"] = user.isOnMap
                return
            }
        }
        onMap?.isChecked = true
    }

    override fun getLastLocationError() {
        // The change listener already accepted the unchecked state, so failure paths set the box
        // back to hidden.
        onMap?.isChecked = true
        Toast.makeText(context, getString(R.string.error_retry_later), Toast.LENGTH_SHORT).show()
    }

    /**
     * Called through PermissionsDispatcher's updateUserLocationWithPermissionCheck, which runs
     * this method only after the listed permissions are granted.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun updateUserLocation() {
        // Both permissions must be granted; otherwise no fetch starts and neither listener
        // callback runs.
        if (ActivityCompat.checkSelfPermission(requireContext(),android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            UserLocationRepository.getUserLastLocation(fusedLocationClient, this)
        }
    }

    /**
     * Reverts the box to hidden, because the unchecked value was already accepted by the change
     * listener.
     */
    @OnPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    fun showDeniedForLocation() {
        onMap?.isChecked = true
        Toast.makeText(context, getString(R.string.share_your_location_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Same revert as on denial; only the message differs, pointing the user to enabling the
     * permission manually.
     */
    @OnNeverAskAgain(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    fun showNeverAskForLocation() {
        onMap?.isChecked = true
        Toast.makeText(context, getString(R.string.enable_permission_text), Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to PermissionsDispatcher, which then calls updateUserLocation,
        // showDeniedForLocation or showNeverAskForLocation.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
