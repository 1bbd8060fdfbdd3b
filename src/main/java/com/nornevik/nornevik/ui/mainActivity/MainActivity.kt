/*
 * Hosts the app's bottom-navigation shell and starts the per-session services: navigation and
 * system-bar styling, a Realtime Database presence record, the club and chat badges, the chat
 * helper, billing and a throttled refresh of the user's location. For the location work,
 * locationRequest either fetches the last known location or asks for permission; the activity
 * passes itself as the UserLocationListener, so the result arrives in getLastLocationSuccess or
 * getLastLocationError. Permission results with code 1 return to locationRequest, and all other
 * codes go to the fragment currently shown in the nav host. The presence listener is kept in
 * connectionRef and connectionListener until onDestroy detaches it.
 */
package com.nornevik.nornevik.ui.mainActivity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.GeoPoint
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore
import com.nornevik.nornevik.repository.locationRepository.UserLocationListener
import com.nornevik.nornevik.repository.locationRepository.UserLocationRepository
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadRepository
import com.nornevik.nornevik.ui.builling.BillingManager
import com.nornevik.nornevik.ui.chat.ChatHelper
import com.nornevik.nornevik.ui.nearme.NearmeFragment
import com.nornevik.nornevik.ui.users.Filters
import com.nornevik.nornevik.ui.users.UsersFiltersFragment
import com.nornevik.nornevik.utils.AppReviewUtils
import com.nornevik.nornevik.utils.DeviceAndAppInfoUtils
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.PermissionRequestUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.UserLocationUtils
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ActivityCompat.OnRequestPermissionsResultCallback, UserLocationListener {

    /**
     * Used only by locationRequest to fetch the device's last known location.
     */
    @Inject
    lateinit var fusedLocationClient: FusedLocationProviderClient

    private val viewModel: MainViewModel by viewModels()

    /**
     * Points at the '.info/connected' path; stays null until listenConnection's user callback runs
     * and returns to null in onDestroy.
     */
    private var connectionRef: DatabaseReference? = null

    /**
     * Kept so onDestroy can remove exactly the listener that listenConnection added.
     */
    private var connectionListener: ValueEventListener? = null

    /**
     * Writes the user's coordinates in getLastLocationSuccess.
     */
    @Inject
    lateinit var geoFirestore: CustomGeoFirestore

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The current user may be null when nobody is signed in, so each log line uses a safe
        // call.
        FirebaseAuth.getInstance().currentUser.also {
            Log.d(TAG, "$it")
            Log.d(TAG, "Email:${it?.email}")
            Log.d(TAG, "Phone:${it?.phoneNumber}")
        }
        // Dark mode, locale and application init run before setContentView, so the layout is
        // inflated after them.
        Utils.disableDarkMode()
        LocalUtil.setLocale(this)
        TMApplication.getInstance().init()
        setContentView(R.layout.activity_main)
        // This must follow setContentView because it looks up nav_view and nav_host_fragment in
        // the inflated layout.
        val (navView, navController) = initNavigationMenu()
        listenConnection()
        setClubsUnreadCount()
        initChat(navController, navView)
        locationRequest()
        DeviceAndAppInfoUtils.getSystemInfo(this)
        BillingManager.initClient(this)
        // Review info is requested only when the view model emits true.
        viewModel.shouldShowReviewDialog.observe(this){
            if (it){
                AppReviewUtils.getReviewInfo(this)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Any listener left from an earlier start is removed before this activity registers, so
        // repeated onStart calls do not stack registrations.
        TMApplication.getInstance().removeUserListener()
        TMApplication.getInstance().setUserListener(this)

        updateUserAvatarFromLocal()
    }

    override fun onDestroy() {
        connectionListener?.let { connectionRef?.removeEventListener(it) }
        connectionListener = null
        connectionRef = null
        super.onDestroy()
    }

    private fun updateUserAvatarFromLocal() {
        TMApplication.getInstance().getUser {
            it?.also { user ->
                if (!user.avatar.contains("firebasestorage") && user.avatar.contains("storage"))
                    PhotoUploadRepository.uploadUserAvatar(this, user)
            }
        }
    }

    private fun setClubsUnreadCount() {
        // Three characters are allowed, so large counts are shortened instead of widening the
        // badge.
        findViewById<BottomNavigationView>(R.id.nav_view).getOrCreateBadge(R.id.navigation_club).apply {
            maxCharacterCount = 3
            badgeTextColor = ContextCompat.getColor(this@MainActivity, R.color.white)
            viewModel.unreadMessages.observe(this@MainActivity, Observer {
                // The badge shows for null or any non-zero count and hides only for 0. For
                // example, 4 shows "4" and 0 hides it.
                isVisible = it == null || it != 0
                backgroundColor = Color.RED
            })
        }
    }

    private fun initChat(navController: NavController, navView: BottomNavigationView) {
        // The helper is stored on the application object. A "displayedUser" extra opens the
        // near-me screen with the intent's extras as arguments.
        ChatHelper(TMApplication.getInstance()).apply {
            TMApplication.getInstance().chatHelper = this
            if (intent.hasExtra("displayedUser")) {
                navController.navigate(R.id.navigation_nearme, intent.extras)
            }
            // The chat badge starts hidden and is handed to the helper as its chatBadge.
            chatBadge = navView.getOrCreateBadge(R.id.navigation_chat).apply {
                maxCharacterCount = 3
                badgeTextColor = ContextCompat.getColor(this@MainActivity, R.color.white)
                isVisible = false
            }
        }
    }

    private fun locationRequest() {
        if (PermissionRequestUtils.locationPermissionGranted(this)) {
            SharedPreferencesUtil.getInstance(this)?.run {
                val locationUpdateTime: Long = getLocationUpdateTime()
                // Refresh runs at most once per 24 hours. With a last update 30 h ago, 30 ≥ 24
                // triggers a fetch; after 10 h it is skipped. A stored 0 means no update has ever
                // been saved. The time is saved before the fetch, so a failed fetch still waits a
                // full day.
                if (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - locationUpdateTime) >= 24 || locationUpdateTime == 0L) {
                    SharedPreferencesUtil.getInstance(this@MainActivity)?.setLocationUpdateTime()
                    UserLocationRepository.getUserLastLocation(fusedLocationClient, this@MainActivity)
                }
            }
        } else {
            // The count is read before it is incremented, so counts 0, 5, 10… prompt. That means
            // the first launch without permission asks, and after that every fifth launch asks. If
            // preferences are null, null == 0 is false and nothing is requested.
            val shouldRequestPermission = SharedPreferencesUtil.getInstance(this)
                ?.run { getLocationPermissionRequestCount() % 5 } == 0
            SharedPreferencesUtil.getInstance(this)?.setLocationPermissionRequestCount()
            if (shouldRequestPermission) PermissionRequestUtils.requestLocationPermission(this)

        }
    }

    /**
     * Callback from UserLocationRepository. A non-null location marks the user as on the map,
     * stores the GeoPoint on the user, writes it through geoFirestore and saves the country name.
     */
    override fun getLastLocationSuccess(location: Location?) {
        if (location != null) {
            updateOnMap()
            TMApplication.getInstance().getUser {
                it?.l = GeoPoint(location.latitude, location.longitude)
                geoFirestore.setLocation(
                    it?.id,
                    GeoPoint(location.latitude, location.longitude)
                )
                it?.let { user -> UserLocationUtils.saveCountryName(user) }
            }
        } else {
            // A null location is treated like a lookup failure.
            showErrorSnack(getString(R.string.error_retry_later))
        }
    }

    private fun updateOnMap() {
        TMApplication.getInstance().getUser {
            // The flag is set locally first, so updateOnMap sends the changed user.
            it?.onMap = true
            it?.let { user -> FirebaseFirestoreUtils.getInstance()?.updateOnMap(user) }
        }
    }

    override fun getLastLocationError() {
        showErrorSnack(getString(R.string.error_retry_later))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant calls locationRequest again, which now takes the granted branch and may fetch a
        // location. A denial or an empty result shows a toast.
        when (requestCode) {
            // location permission request
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    locationRequest()
                else Toast.makeText(
                    this,
                    getString(R.string.error_location_permission_rejected),
                    Toast.LENGTH_SHORT
                ).show()

            }
            else -> handleFragmentsOnRequestPermissionResults(grantResults)
        }
    }

    /**
     * Only NearmeFragment reacts. If the user blocked further prompts and denied, it shows the
     * never-ask message. A grant marks the user on the map and loads map data. A plain denial
     * shows the denied message. An empty result array does nothing.
     */
    private fun handleFragmentsOnRequestPermissionResults(grantResults: IntArray) {
        val fragmentManager =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
        val fragment = fragmentManager?.primaryNavigationFragment
        if (fragment != null && grantResults.isNotEmpty()) {
            if (PermissionRequestUtils.neverAskAgain(this) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                (fragment as? NearmeFragment)?.showNeverAskForLocation()
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (fragment is NearmeFragment) {
                    updateOnMap()
                    fragment.loadMapData()
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) (fragment as? NearmeFragment)?.showDeniedForLocation()
        }
    }

    private fun initNavigationMenu(): Pair<BottomNavigationView, NavController> {
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Runs on every destination change and adjusts the bottom bar and status bar for the
        // screen being entered.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (arrayOf(R.id.navigation_club, R.id.navigation_nearme, R.id.navigation_users, R.id.navigation_me, R.id.navigation_chat).contains(destination.id)) {
                // Entering any of the five top-level tabs resets the user filters to a fresh
                // Filters().
                UsersFiltersFragment.initFilterFields(Filters(), true)
            }
            when (destination.id) {
                R.id.chatMessageFragment, R.id.clubChatFragment -> {
                    hideBottomNav(navView)
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
                }
                R.id.fragmentLanguageChoice, R.id.profileEditFragment -> hideBottomNav(navView)
                R.id.navigation_club -> {
                    showBottomNav(navView)
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
                R.id.navigation_nearme -> {
                    showBottomNav(navView)
                    // On the map screen, the status bar is transparent instead of colorPrimary.
                    window.statusBarColor = Color.TRANSPARENT
                    // lay the map out behind the transparent status bar
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                else -> {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
                    showBottomNav(navView)
                }
            }
        }
        // Bottom-bar taps now drive the controller, and the listener above then styles each
        // destination they reach.
        NavigationUI.setupWithNavController(navView, navController)
        return Pair(navView, navController)
    }


    private fun showBottomNav(bottomNavigationView: BottomNavigationView) {
        bottomNavigationView.visibility = View.VISIBLE
    }

    private fun hideBottomNav(bottomNavigationView: BottomNavigationView) {
        bottomNavigationView.visibility = View.GONE
    }

    /**
     * Sends the user to the home screen instead of finishing this activity.
     */
    fun exitApplication() {
        Intent().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_HOME)
            startActivity(this)
        }
    }


    private fun listenConnection() {
        TMApplication.getInstance().getUser {
            val database = FirebaseDatabase.getInstance()
            // Each user's presence lives under status/<id>.
            val userStatusDatabaseRef = database.getReference("status/${it?.id}")

            // Create a reference to the special '.info/connected' path in
            // Realtime Database. This path returns `true` when connected
            // and `false` when disconnected.
            val connectedRef = database.getReference(".info/connected")
            connectionRef = connectedRef
            connectionListener = connectedRef.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing value counts as disconnected, and nothing is written while
                    // disconnected.
                    val connected = snapshot.getValue(Boolean::class.java) ?: false
                    if (connected) {

                        val offlineStatus =
                            mapOf(
                                "online" to false,
                                "updatedAt" to ServerValue.TIMESTAMP
                            )

                        // Set offline when the connection closes.
                        userStatusDatabaseRef.onDisconnect().setValue(offlineStatus)

                        val onlineStatus =
                            mapOf(
                                "online" to true,
                                "updatedAt" to ServerValue.TIMESTAMP
                            )

                        // updatedAt uses the server timestamp, so device clock skew does not
                        // affect it.
                        userStatusDatabaseRef.setValue(onlineStatus)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // A cancelled listener is reported to Crashlytics with the database error's
                    // message.
                    FirebaseCrashlytics.getInstance().recordException(Throwable(error.message))
                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to every child of the primary navigation fragment, so the
        // fragment that started the request receives it.
        supportFragmentManager.primaryNavigationFragment?.also { navHost ->
            navHost.childFragmentManager.fragments.forEach { fragment ->
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        private val TAG: String = "MainActivity"
    }
}
