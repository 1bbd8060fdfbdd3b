/*
 * Shows the signed-in user and nearby users from other home countries as map markers, and lets the
 * user pick up to four countries to fly the map to. Once the user is loaded the map is requested;
 * with location permission, onMapReady leads to the device's last location, which is written to
 * geoFirestore and used to run a radius query that adds markers and then moves the camera. The
 * query widens through radiusValues one step per empty result. The view model holds the map and
 * the LiveData (onMap, planeButtonClicked, navigateToLatLng) that the observers registered in
 * onViewCreated react to. The country buttons read loginUser.wantVisitCountry, which is padded
 * with "set" entries while shown and stripped of them in onStop.
 */
package com.nornevik.nornevik.ui.nearme

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.GeoPoint
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.listeners.OnCountryPickerListener
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore
import com.nornevik.nornevik.databinding.FragmentNearmeBinding
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.locationRepository.UserLocationListener
import com.nornevik.nornevik.repository.locationRepository.UserLocationRepository
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.utils.RemoteConfigUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.UserLocationUtils
import com.nornevik.nornevik.utils.Utils
import com.nornevik.nornevik.utils.ViewAnimationUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.imperiumlabs.geofirestore.GeoFirestore
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@AndroidEntryPoint
@RuntimePermissions
class NearmeFragment : Hilt_NearmeFragment(R.layout.fragment_nearme), OnMapReadyCallback,
    View.OnClickListener,
    View.OnLongClickListener, OnCountryPickerListener,
    UserLocationListener {

    /**
     * Handed to UserLocationRepository.getUserLastLocation, which reports back through
     * getLastLocationSuccess or getLastLocationError.
     */
    @Inject
    lateinit var fusedLocationManager: FusedLocationProviderClient

    /**
     * Used both to write the user's own position and to run the radius queries in
     * getUsersAtLocation.
     */
    @Inject
    lateinit var geoFirestore: CustomGeoFirestore

    private var binding: FragmentNearmeBinding? = null
    /**
     * Runs on the main looper and posts the delayed no-users banner steps; onStop removes
     * everything still pending on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until the getUser callback in onViewCreated, and most methods below quietly do
     * nothing while it is null.
     */
    private var loginUser: User? = null
    private var userMarker: Marker? = null
    /**
     * Index into radiusValues for the current search step; retrySearch raises it on each empty
     * result and resets it to 0 when the search ends.
     */
    private var retrySearch = 0
    /**
     * Read once, when the fragment instance is created, so later remote-config changes only apply
     * to new instances.
     */
    private var radiusValues = RemoteConfigUtils.getRadiusValues()
    /**
     * Set when the plane takes off, so that a search that finds nobody at every radius still moves
     * the camera; retrySearch clears it.
     */
    private var navigateToCountry = false
    /**
     * Tag of the last clicked country button; onSelectCountry writes the picked code into this
     * slot of wantVisitCountry.
     */
    private var countryNumber = 0
    private var builder: CountryPicker.Builder? = null
    private val viewModel: NearmeViewModel by viewModels()

    /**
     * Set only by checkLocationPermission and updateLocationUI; while false, the plane and
     * map-type buttons open the location dialog instead of acting.
     */
    internal var mLocationPermissionGranted = false

    companion object {
        /**
         * Lives in the companion, so it outlives this fragment instance. onStop saves the camera
         * into it, takeoff clears it, and updateLocationUI and navigate read it to decide whether
         * to refetch the location and move the camera.
         */
        private var lastUserLocation: CameraPosition? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding gets this fragment as lifecycle owner and the shared view model, so layout
        // expressions follow the view model's LiveData.
        binding = FragmentNearmeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@NearmeFragment
            this.viewModel = this@NearmeFragment.viewModel
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three observers are registered before the user has loaded, so their callbacks must
        // cope with a null loginUser.
        setButtonsVisibility()
        observeNavigateToLatLng()
        observeOnMap()
        // Initialization waits for the user and runs only if the fragment is still attached when
        // the callback arrives, since it needs a context and the view.
        TMApplication.instance.getUser { user ->
            loginUser = user
            if (lifecycleActivity != null && isAdded) {
                initNearMeFragment()
            }
        }
    }

    /**
     * Must run after loginUser is set, because onMapReady and the picker both depend on it; it
     * also routes back presses to exitApplication.
     */
    private fun initNearMeFragment() {
        // Initialize the CountryPicker builder
        builder = CountryPicker.Builder()
            .with(requireContext())
            .listener(this)
            .sortBy(CountryPicker.SORT_BY_NAME)
        // Every new view holds a new map fragment, so its map is requested each time.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        requireView().findViewById<ImageButton>(R.id.ibMapPlane)?.setOnClickListener(this)
        onBackClick {
            (requireActivity() as? MainActivity)?.exitApplication()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the country buttons are rebuilt from the current list, including
        // codes picked or removed since the last pause.
        setupWantToGoConutries()
    }

    /**
     * Check if the first start of explanation, if true, make it visible
     */
    private fun checkFirstStart() {
        // The "firstLunch" key is cleared on first use, so the blue overlay and the three animated
        // hints show once per install, even though this runs on each successful permission check.
        val prefs = SharedPreferencesUtil.getInstance(requireContext())
        if (prefs != null && prefs.isFirstLunch("firstLunch")) {
            prefs.setFirstLunch("firstLunch")
            requireView().findViewById<View>(R.id.blueView)?.visibility = View.VISIBLE
            ViewAnimationUtils.moveUpPlaneHint(
                requireView().findViewById<FrameLayout>(R.id.flPlainHint),
                requireView().findViewById<FrameLayout>(R.id.flPlainHint).y
            )
            ViewAnimationUtils.moveRightShowLocationHint(
                requireView().findViewById<FrameLayout>(R.id.flShowLocationHint),
                requireView().findViewById<FrameLayout>(R.id.flShowLocationHint).x
            )
            ViewAnimationUtils.moveDownUserHint(
                requireView().findViewById<FrameLayout>(R.id.flShowUsersHint),
                requireView().findViewById<FrameLayout>(R.id.flShowUsersHint).x
            )
            requireView().findViewById<FrameLayout>(R.id.flPlainHint)?.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.flShowLocationHint)?.visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.flShowUsersHint)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Pads the want-to-visit list to four entries with the "set" placeholder, which the buttons
     * treat as an empty slot. For example a list of one code gets three "set" entries, and a list
     * of four or more is left as is. With no loginUser a fresh list is padded but not kept.
     */
    private fun setWantToVisitCountries() {
        val countries: MutableList<String> = loginUser?.wantVisitCountry ?: ArrayList()
        if (countries.size < 4) {
            val limit = 4 - countries.size
            for (i in 1..limit) {
                countries.add("set")
            }
        }
        loginUser?.wantVisitCountry = countries
    }

    override fun onStart() {
        super.onStart()
        // Listeners are set again on each start; setOnClickListener replaces the previous one, so
        // repeated starts don't stack them.
        requireView().findViewById<ImageButton>(R.id.ibMapTypeChange)?.setOnClickListener {

            // Map type selector
            if (!mLocationPermissionGranted) {
                showDialog()
            } else {
                // Each choice index from the map_types array goes to updateMapType, and the
                // resulting mapType is then stored so onMapReady can restore it next time.
                var mapTypesString = lifecycleActivity?.resources?.getStringArray(R.array.map_types)
                if (mapTypesString != null) {
                    Utils.selectorDialog(
                        requireContext(),
                        mapTypesString,
                        getString(R.string.map_style),
                    ) { dialog, which ->
                        viewModel.updateMapType(which)
                        lifecycleActivity?.let { SharedPreferencesUtil.getInstance(it)?.putMapType(viewModel.mMap?.mapType) }
                    }
                }

            }
        }

        // Each hint hides itself and stops its own animation when tapped; setBlurVisibility
        // removes the overlay only after the last of the three hints is gone.
        requireView().findViewById<FrameLayout>(R.id.flShowLocationHint)?.setOnClickListener {
            it.visibility = View.GONE
            ViewAnimationUtils.setStopAnimateShowLocationHint(isClicked = true)
            setBlurVisibility()
        }
        requireView().findViewById<FrameLayout>(R.id.flPlainHint)?.setOnClickListener {
            it.visibility = View.GONE
            ViewAnimationUtils.setStopAnimatePlaneHint(isClicked = true)
            setBlurVisibility()
        }
        requireView().findViewById<FrameLayout>(R.id.flShowUsersHint)?.setOnClickListener {
            it.visibility = View.GONE
            ViewAnimationUtils.setStopAnimateUserHint(isClicked = true)
            setBlurVisibility()
        }
        requireView().findViewById<Button>(R.id.btnShowMyLocation)?.setOnClickListener {
            showMyLocation()
        }

        /**
         * Button for searching location on the map
         * When click, search users on that location
         */
        requireView().findViewById<Button>(R.id.btnSearchForUsers)?.setOnClickListener {
            // Searches around the current camera center with the smallest radius.
            // calculateMovedDistance runs after setCurrentWorldLocation, so the view model
            // measures against the new center.
            viewModel.mMap?.cameraPosition?.let { camera ->
                camera.target?.let { location ->
                    viewModel.setCurrentWorldLocation(location)
                    viewModel.calculateMovedDistance()
                    getUsersAtLocation(location, radiusValues[0], false)
                }
            }
        }

        // Center and navigate to location
        requireView().findViewById<ImageButton>(R.id.ibMyLocation)?.setOnClickListener {
            // Without both permissions this shows the location dialog and does not navigate.
            if (!checkLocationPermission()) return@setOnClickListener
            viewModel.navigateToMyLocation()
        }

        // The observers, registered once per view, get this value when the view starts, so
        // observeOnMap pushes it through updateOnMap on every start.
        viewModel.onMap.value = loginUser?.isOnMap
    }

    /**
     * Padding comes first, so MultiButtonAnimationHelper gets a list of at least four entries for
     * the country buttons.
     */
    private fun setupWantToGoConutries() {
        setWantToVisitCountries()
        loginUser?.let {
            MultiButtonAnimationHelper.calculatePentagonVertices(
                this,
                requireView().findViewById(R.id.mainLayout),
                it
            )
        }
    }

    /**
     * The overlay stays up until all three hints are GONE; tapping one or two hints keeps it.
     */
    private fun setBlurVisibility() {
        if (requireView().findViewById<FrameLayout>(R.id.flShowLocationHint).visibility == View.GONE
            && requireView().findViewById<FrameLayout>(R.id.flPlainHint)?.visibility == View.GONE &&
            requireView().findViewById<FrameLayout>(R.id.flShowUsersHint)?.visibility == View.GONE) {
            requireView().findViewById<View>(R.id.blueView).visibility = View.GONE
        }

    }

    /**
     * Whenever onMap changes to a non-null value, the buttons are updated, loginUser.isOnMap is
     * copied from it and the user is passed to updateOnMap. Null values, such as the one set in
     * onStart before the user loads, are ignored.
     */
    private fun observeOnMap() {
        viewModel.onMap.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val onMap = it
                viewModel.updateButtonUI(onMap)
                loginUser?.isOnMap = onMap
                loginUser?.let { user ->
                    viewModel.updateOnMap(user)
                }
            }
        })
    }

    /**
     * Returns true only when both fine and coarse location are granted. As a side effect it sets
     * mLocationPermissionGranted, turns map gestures on or off and, on failure, opens the location
     * dialog, so callers need no dialog of their own.
     */
    private fun checkLocationPermission(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Runs on every successful check, but the preference flag inside limits it to one
            // showing.
            checkFirstStart()
            mLocationPermissionGranted = true
            viewModel.mMap?.uiSettings?.setAllGesturesEnabled(true)
        } else {
            mLocationPermissionGranted = false
            viewModel.mMap?.uiSettings?.setAllGesturesEnabled(false)
            showDialog()
            return false
        }
        return true

    }

    /**
     * Toggles whether the user is shown. Writing onMap reaches the observeOnMap observer, which
     * copies the new value into loginUser.isOnMap before the check below. An existing own marker
     * is removed and the method ends there; otherwise a marker is added only if the new value is
     * true.
     */
    private fun showMyLocation() {
        if (!checkLocationPermission()) return
        // A null onMap stays null, so the toggle has no effect until a value has been set.
        viewModel.onMap.value = viewModel.onMap.value?.let { !it }
        userMarker?.let {
            it.remove()
            userMarker = null
            return
        }
        if (loginUser?.isOnMap == true) {
            addUserToMap(loginUser)
        }
    }

    /**
     * let is inline, so the return below leaves onMapReady itself: without permission neither map
     * data nor the user's own marker is loaded. The saved map type is used if present, otherwise
     * hybrid.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        lifecycleActivity?.let {
            // Apply map settings
            googleMap.mapType =
                SharedPreferencesUtil.getInstance(it)?.getMapType() ?: GoogleMap.MAP_TYPE_HYBRID
            // Zoom is capped at level 15.
            googleMap.setMaxZoomPreference(15f)
            val uiSettings = googleMap.uiSettings
            uiSettings.isMapToolbarEnabled = false
            // The map is stored before the permission check, so checkLocationPermission can
            // already switch its gestures.
            viewModel.mMap = googleMap
            if (!checkLocationPermission()) return
            loadMapData()
        }
        if (loginUser?.isOnMap == true) {
            addUserToMap(loginUser)
        }
    }

    /**
     * Does nothing until onMapReady has stored the map. It asks for the location through the
     * permission path, then installs the info window adapter and the camera listeners.
     */
    fun loadMapData() {
        viewModel.mMap?.let {
            updateLocationUIWithPermissionCheck()
            it.setInfoWindowAdapter(CustomInfoWindowAdapter())
            // While the camera moves the owl image is shown and rotated. Outside plane mode the
            // moved distance is recalculated; in plane mode the search button is hidden instead.
            it.setOnCameraMoveListener {
                requireView().findViewById<ImageView>(R.id.ivFlyingOwl)?.let { flyingOwl ->
                    flyingOwl.visibility = View.VISIBLE
                    ViewAnimationUtils.rotateTheViewToRight(flyingOwl)
                }
                if (viewModel.planeButtonClicked.value != true) {
                    viewModel.calculateMovedDistance()
                } else {
                    requireView().findViewById<Button>(R.id.btnSearchForUsers)?.visibility =
                        View.GONE
                }
            }
            // The owl is hidden again once the camera stops.
            it.setOnCameraIdleListener {
                requireView().findViewById<ImageView>(R.id.ivFlyingOwl)?.visibility = View.GONE
            }
        }
    }

    @OnPermissionDenied(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Denying the permission pops the activity's fragment back stack.
     */
    fun showDeniedForLocation() {
        lifecycleActivity?.let {
            it.supportFragmentManager.popBackStack()
        }
    }

    @OnNeverAskAgain(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    fun showNeverAskForLocation() {
        // Uses a short toast only; the user has to enable the permission outside the app.
        Toast.makeText(context, getString(R.string.enable_permission_text), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Reached through updateLocationUIWithPermissionCheck once both permissions are held. It
     * returns early until the map exists.
     */
    @NeedsPermission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    fun updateLocationUI() {
        if (viewModel.mMap == null) return
        mLocationPermissionGranted = true

        // Get the current location of the device and set the position of the map.
        if (checkLocationPermission()) {
            // When coming back to the stack, check if there's a user sent from the search and navigate to those coordinates
            val displayedUser = arguments?.get("displayedUser") as? User
            // The last location is fetched unless checkLastUserLocation accepts the saved camera,
            // or, on a fresh view, a displayedUser argument was shown instead. Because of
            // short-circuiting, navigateToDisplayedUser is not called at all when coming back from
            // the back stack.
            if ((viewModel.isFromBackStack || !navigateToDisplayedUser(displayedUser)) && !viewModel.checkLastUserLocation(
                    lastUserLocation
                )
            ) {
                //User Location Repository
                UserLocationRepository.getUserLastLocation(fusedLocationManager, this)
            }
        }
    }

    /**
     * On a fix, the coordinates go into loginUser, the own marker is added if onMap is true, the
     * position is written to geoFirestore and the view model, and a first-load search starts with
     * the smallest radius. The method returns after setting userDisplayed; the error snack shows
     * for a null location and also when onMap still has no value.
     */
    override fun getLastLocationSuccess(location: Location?) {
        if (location != null) {
            loginUser?.l = GeoPoint(location.latitude, location.longitude)

            if (viewModel.onMap.value == true) {
                addUserToMap(loginUser)
            }
            geoFirestore.setLocation(
                loginUser?.id,
                GeoPoint(location.latitude, location.longitude)
            )
            loginUser?.let { UserLocationUtils.saveCountryName(it) }
            viewModel.setLocation(location)
            getUsersAtLocation(LatLng(location.latitude, location.longitude), radiusValues[0], true)
            viewModel.onMap.value?.let {
                viewModel.userDisplayed.value = it
                return
            }
        }
        showErrorSnack(getString(R.string.error_retry_later))
    }

    override fun getLastLocationError() {
        showErrorSnack(getString(R.string.error_retry_later))
    }

    /**
     * Returns true only for a user who is on the map. It also adds their marker and pushes the
     * location into navigateToLatLng, whose observer starts a search there. The user must then
     * have a non-null l.
     */
    private fun navigateToDisplayedUser(displayedUser: User?): Boolean {
        if (displayedUser != null && displayedUser.isOnMap) {
            addUserToMap(displayedUser)
            val loc =
                LatLng(displayedUser.l!!.latitude, displayedUser.l!!.longitude)
            viewModel.setCurrentWorldLocation(loc)
            viewModel.navigateToLatLng.value = loc
            return true
        }
        return false
    }

    /**
     * The image load is tied to this fragment's lifecycle through Glide.with(this), and is skipped
     * when lifecycleActivity is null.
     */
    private fun loadMarkerIcon(marker: Marker, avatarUrl: String) {
        lifecycleActivity ?: return
        Glide.with(this)
            .asBitmap()
            .fitCenter()
            .placeholder(R.drawable.default_placeholder)
            .error(R.drawable.avatar_upload_error)
            .load(avatarUrl)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // drawMarker sets the tag before the load starts; a marker whose tag is no
                        // longer a User keeps its current icon.
                        if (marker.tag !is User) return
                        val isSameUser = (marker.tag as User).id == loginUser?.id
                        // The avatar is cropped to 120 px with a red border for the signed-in user
                        // and the map_icon_border color for everyone else.
                        val markerIcon =
                            BitmapDescriptorFactory.fromBitmap(
                                Utils.getCroppedBitmapWithBorderForUser(
                                    resource,
                                    120,
                                    ContextCompat.getColor(
                                        requireContext(),
                                        if (isSameUser) R.color.red else R.color.map_icon_border
                                    )
                                )!!
                            )
                        marker.setIcon(markerIcon)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // When the load fails, the error drawable is drawn at 120 by 120 and gets the
                    // same crop and border, so a failed avatar still marks whose pin it is.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        errorDrawable?.let {
                            if (marker.tag !is User) return
                            val isSameUser = (marker.tag as User).id == loginUser?.id
                            val markerIcon =
                                BitmapDescriptorFactory.fromBitmap(
                                    Utils.getCroppedBitmapWithBorderForUser(
                                        errorDrawable.toBitmap(
                                            120,
                                            120
                                        ),
                                        120,
                                        ContextCompat.getColor(
                                            requireContext(),
                                            if (isSameUser) R.color.red else R.color.map_icon_border
                                        )
                                    )!!
                                )
                            marker.setIcon(markerIcon)
                        }
                    }

                }
            )
    }

    /**
     * The method of creating and showing the dialog for users
     */
    fun showBottomSheet(user: User) {
        // Profile sheets stay closed while the plane menu is open.
        if (viewModel.planeButtonClicked.value == true) return
        val userProfileFragment = UserProfileFragment.newInstance(user)
        userProfileFragment.show(requireActivity().supportFragmentManager, "UserProfileFragment")
    }

    /**
     * Get the users near the location
     */
    private fun getUsersAtLocation(
        location: LatLng,
        searchRadius: Double,
        isFirstLoad: Boolean
    ) {
        // Collects only the users kept by the filters below; retrySearch reads it to decide
        // whether to widen the radius.
        val userList = ArrayList<User?>()

        try {

            // The "searching" label is shown only if the button is already visible; resetText
            // restores it afterwards.
            requireView().findViewById<Button>(R.id.btnSearchForUsers)?.apply {
                if (visibility == View.VISIBLE) {
                    text = getString(R.string.searching_area)
                }
            }

            // The query radius is a third of the given value; for example a radius value of 30
            // queries 10 around the point.
            geoFirestore.getAtLocation(
                GeoPoint(location.latitude, location.longitude),
                searchRadius / 3,
                object : GeoFirestore.SingleGeoQueryDataEventCallback {
                    override fun onComplete(
                        documentSnapshots: List<DocumentSnapshot>?,
                        e: Exception?
                    ) {
                        // If the view is gone by the time the async query answers, the result is
                        // dropped and the retry chain stops.
                        if (view == null) return
                        if (e != null) {
                            Log.e("", "onError: ", e)
                        } else if (documentSnapshots != null) {
                            Log.d("1", documentSnapshots.toString())
                            for (document in documentSnapshots) {
                                val user = document.toObject(User::class.java)
                                // Users from the signed-in user's home country, deleted users and
                                // users not on the map are skipped. Two users with no home country
                                // also count as the same country.
                                if (user?.homeCountry == loginUser?.homeCountry) {
                                    Log.d("NearmeFragment", "same country: ${user?.homeCountry}")
                                    continue
                                }
                                if (user?.isDeleted == true) {
                                    Log.d("NearmeFragment", "deleted user")
                                    continue
                                }
                                if (user?.isOnMap == false) {
                                    Log.d("NearmeFragment", "hidden user")
                                    continue
                                }
                                // Each kept user is added to the map as soon as it is read, not
                                // after the whole list has been filtered.
                                userList.add(user)
                                addUserToMap(user)
                            }
                        }
                        // Also runs after a query error; the list is then empty and the search
                        // moves to the next radius.
                        retrySearch(userList, location, isFirstLoad)
                    }
                })
        } catch (e: Exception) {
            Log.d("", e.toString())
            // The exception is logged and rethrown to the caller.
            throw e
        }
    }

    /**
     * Each empty result moves retrySearch to the next index of radiusValues and queries again, so
     * the search widens one radius at a time. With three radius values, the first empty result
     * queries radiusValues[1], the second queries radiusValues[2], and the third shows the
     * no-users toast. A non-empty result, and the toast once the last radius has been used,
     * reset the counter to 0.
     */
    private fun retrySearch(userList: ArrayList<User?>, location: LatLng, isFirstLoad: Boolean) {
        if (userList.isEmpty()) {
            retrySearch += 1
            if (retrySearch == radiusValues.size) {
                showNoUsersToast()
                // The counter points at the widest radius while navigate runs, so moveToLocation
                // frames the largest searched area before the counter returns to 0.
                retrySearch = radiusValues.size - 1
                if (navigateToCountry) {
                    navigate(location, isFirstLoad)
                    navigateToCountry = false
                }
                retrySearch = 0
                resetText()
                return
            }
            // Next, wider attempt; its result comes back into this method.
            getUsersAtLocation(location, radiusValues[retrySearch], false)
        } else {
            navigate(location, isFirstLoad)
            retrySearch = 0
            resetText()
        }
    }

    /**
     * Ends at once if the banner is already visible. Otherwise, 500 ms later it slides in, 3000 ms
     * after that it slides out, and the slide-out listener sets it GONE.
     */
    private fun showNoUsersToast() {
        // Already showing
        if (requireView().findViewById<LinearLayout>(R.id.llNoUsersFound)?.visibility == View.VISIBLE) return
        handler.postDelayed({
            requireView().findViewById<LinearLayout>(R.id.llNoUsersFound)?.visibility = View.VISIBLE
            val animSlideLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_left)
            val animSlideRight =
                AnimationUtils.loadAnimation(requireContext(), R.anim.slide_right)
            animSlideRight.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    requireView().findViewById<LinearLayout>(R.id.llNoUsersFound)?.visibility =
                        View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            requireView().findViewById<LinearLayout>(R.id.llNoUsersFound)
                ?.startAnimation(animSlideLeft)
            // Nested post on the same handler, so onStop's removeCallbacksAndMessages also cancels
            // a pending slide-out.
            handler.postDelayed({
                requireView().findViewById<LinearLayout>(R.id.llNoUsersFound)
                    ?.startAnimation(animSlideRight)
            }, 3000L)
        }, 500L)
    }

    private fun resetText() {
        // Returns when the layout has no search button.
        requireView().findViewById<Button>(R.id.btnSearchForUsers) ?: return
        requireView().findViewById<Button>(R.id.btnSearchForUsers)?.text =
            getString(R.string.search_this_area)
    }

    private fun observeNavigateToLatLng() {
        // A (0, 0) location is taken as no target and ignored; any other value starts a search at
        // the current retry radius.
        viewModel.navigateToLatLng.observe(viewLifecycleOwner, Observer { location ->
            if (!(location.latitude == 0.0 && location.longitude == 0.0)) {
                getUsersAtLocation(
                    location,
                    radiusValues[retrySearch],
                    isFirstLoad = false
                )
            }
        })
    }

    /**
     * Fills the display metrics for moveToLocation. When a first load happens after returning from
     * the back stack, the camera is left alone. On other calls it moves if this is a first load,
     * the view is new or no saved camera exists.
     */
    private fun navigate(location: LatLng, isFirstLoad: Boolean) {
        val metrics = DisplayMetrics()
        lifecycleActivity ?: return
        if (!isFirstLoad || !viewModel.isFromBackStack) {
            // From Android R the activity's display provides the real metrics; older versions read
            // them through the window manager's default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                lifecycleActivity?.display?.getRealMetrics(metrics)
            } else {
                val windowManager = lifecycleActivity?.windowManager
                windowManager?.defaultDisplay?.getMetrics(metrics)
            }
            if (isFirstLoad || !viewModel.isFromBackStack || lastUserLocation == null) {
                viewModel.moveToLocation(location, metrics, radiusValues[retrySearch], isFirstLoad)
            }
        }
    }

    private fun addUserToMap(user: User?) {
        // A user blocked by the signed-in user, or one who has blocked them, gets no marker.
        if (user == null || loginUser?.blockUserList?.contains(user.id) == true || user.blockUserList.contains(
                loginUser?.id
            )
        ) {
            return
        }
        // The own marker is added at most once; showMyLocation clears userMarker when removing it,
        // and onDestroyView clears it with the view.
        if (user.id == loginUser?.id && userMarker != null) {
            return
        }
        // A user without l gets an error snack and no marker.
        if (user.l == null) {
            showErrorSnack(getString(R.string.error_cant_get_location))
            return
        }
        val loc = LatLng(user.l!!.latitude, user.l!!.longitude)
        val marker =
            viewModel.mMap?.addMarker(
                MarkerOptions()
                    .position(loc)
                    .title(user.name)
                    .snippet(user.oneMessage)
            )
        if (user.id == loginUser?.id) {
            // A zIndex of 1000 draws the own marker above the others, and keeping it in userMarker
            // lets showMyLocation remove it later.
            marker?.zIndex = 1000F
            userMarker = marker
        }
        drawMarker(marker, user)
    }

    /**
     * Stores the user in the marker's tag, which the info window and icon loader read back, then
     * loads the avatar icon when the user has one.
     */
    private fun drawMarker(
        marker: Marker?,
        user: User?
    ) {
        marker ?: return
        marker.tag = user
        user?.avatar?.let {
            loadMarkerIcon(marker, it)
        }
    }

    /**
     * Long-pressing a filled country slot empties it. "set" buttons return false so the press is
     * not consumed; other buttons consume it.
     */
    override fun onLongClick(v: View?): Boolean {
        val planeButton = v as Button
        if (planeButton.text == "set") return false
        val whichCountry = planeButton.tag as Int
        // Only tags 0 to 3 are country slots. The slot is replaced with "set" in place, so the
        // other slots keep their indices.
        if (whichCountry < 4) {
            loginUser?.let { user ->
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                user.wantVisitCountry?.removeAt(whichCountry)
                user.wantVisitCountry?.add(whichCountry, "set")

                MultiButtonAnimationHelper.updateCountryButtons(
                    whichCountry,
                    false,
                    user
                )
                showDeleteHint(false)
                // Marks the list as changed so onStop hands it to the view model.
                viewModel.isWantToVisitListUpdated.value = true
            }
        }
        return true
    }

    override fun onClick(v: View) {
        // A click on the plane button toggles plane mode, or opens the location dialog without
        // permission; clicks on any other registered button are read through their Int tag.
        if (v.id == requireView().findViewById<View>(R.id.ibMapPlane)?.id) {
            if (!mLocationPermissionGranted) {
                showDialog()
                return
            }
            loginUser?.let {
                MultiButtonAnimationHelper.updateButtonSelected(
                    4,
                    requireView().findViewById(R.id.tvSelectedCountryName),
                    it
                )
            }
            // A null value counts as false, so the first tap opens the menu.
            viewModel.planeButtonClicked.value = !(viewModel.planeButtonClicked.value ?: false)
        } else {
            // countryNumber is stored before the picker opens, because onSelectCountry later
            // writes into that slot. Tag 5 is ignored while the take-off button is shown.
            countryNumber = v.tag as Int
            //if take off return
            if (MultiButtonAnimationHelper.isTakeOffButton && countryNumber == 5) {
                return
            }
            //if click on wantGoCountry button
            if ((v as Button).text == "set") {
                // An empty slot opens the country picker instead of selecting it.
                builder?.build()
                    ?.showBottomSheet(requireActivity() as AppCompatActivity) //Show Bottom Sheet
                return
            }
            //if click on country button
            if (countryNumber < 4) {
                // Selecting a filled slot shows its name and sets it as the destination.
                requireView().findViewById<TextView>(R.id.tvSelectedCountryName).visibility =
                    View.VISIBLE
                loginUser?.let {
                    it.wantVisitCountry?.let { countries ->
                        viewModel.setDestinationCountry(countries[countryNumber])
                    }
                }
            }
            //if click on plane button
            if (countryNumber == MultiButtonAnimationHelper.BUTTON_PLANE && MultiButtonAnimationHelper.isTakeOffButton) {
                // Takeoff flies to the chosen destination. lastUserLocation is cleared so the
                // saved camera doesn't block the move, and plane mode is closed.
                navigateToCountry = true
                v.isHapticFeedbackEnabled = true
                v.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                lastUserLocation = null
                viewModel.navigateToLocation()
                viewModel.planeButtonClicked.value = false
            }
            //update button
            loginUser?.let {
                // The selected-button state is updated for every non-returning click, including
                // takeoff.
                MultiButtonAnimationHelper.updateButtonSelected(
                    countryNumber,
                    requireView().findViewById(R.id.tvSelectedCountryName),
                    it
                )
            }
        }
    }

    /**
     * The inner class can call showBottomSheet and read loginUser. One info-window view is
     * inflated per adapter and refilled for every marker.
     */
    private inner class CustomInfoWindowAdapter : GoogleMap.InfoWindowAdapter {

        private val view = layoutInflater.inflate(R.layout.map_user_info_window, null)

        override fun getInfoWindow(marker: Marker): View {
            // Building the window also opens the user's profile sheet, unless plane mode is
            // active.
            val user: User? = marker.tag as User?
            user?.let { showBottomSheet(it) }
            view.findViewById<TextView>(R.id.title).text = marker.title ?: ""
            view.findViewById<TextView>(R.id.age).text = user?.age().toString()
            view.findViewById<ImageView>(R.id.gender).setImageResource(
                when (user?.sex) {
                    "man" -> R.mipmap.ic_male_gender
                    "woman" -> R.mipmap.ic_female_gender
                    else -> R.mipmap.ic_other_gender
                })
            // A full custom window is returned here, so getInfoContents is not used and returns
            // null.
            return view
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    private fun setButtonsVisibility() {
        // Each change of planeButtonClicked drives the plane animation, map gestures, delete hint,
        // button alpha and the visibility of the location and search buttons. The selected-country
        // label is hidden for both states.
        viewModel.planeButtonClicked.observe(viewLifecycleOwner, Observer<Boolean> { isClicked ->
            viewModel.setIsAnimating(isClicked)

            MultiButtonAnimationHelper.animateButtons(
                requireView().findViewById(R.id.ibMapPlane),
                isClicked
            )
            /*do not allow map move when pressing the plane*/
            viewModel.mMap?.uiSettings?.setAllGesturesEnabled(!isClicked)
            showDeleteHint(isClicked)
            requireView().findViewById<ImageButton?>(R.id.ibMapPlane)?.alpha =
                if (isClicked) 0.5f else 1.0f

            requireView().findViewById<Button?>(R.id.btnShowMyLocation)?.visibility =
                if (isClicked) View.GONE else View.VISIBLE

            // When plane mode closes, the search button takes the visibility the view model
            // decides rather than always VISIBLE.
            requireView().findViewById<Button?>(R.id.btnSearchForUsers)?.visibility =
                if (isClicked) View.GONE else viewModel.getVisibility()

            if (!isClicked) {
                // Closing plane mode clears the destination, so a later takeoff needs a fresh
                // country choice.
                viewModel.setDestinationCountry(null)
            }
            requireView().findViewById<TextView?>(R.id.tvSelectedCountryName)?.visibility =
                View.GONE
        })
    }

    /**
     * Shows the text around the buttons
     */
    private fun showDeleteHint(isVisible: Boolean) {
        // Pads the list first if needed, since onStop may have removed the placeholders. The
        // delete hint shows only when the plane menu is open and all four slots hold a country,
        // with no "set" left.
        loginUser ?: return
        if (loginUser!!.wantVisitCountry.size < 4) {
            setWantToVisitCountries()
        }
        val modifyMode = !loginUser!!.wantVisitCountry.contains("set") && isVisible
        MultiButtonAnimationHelper.showCountryDeleteHint(
            requireView().findViewById(R.id.llDeleteExplanation),
            modifyMode
        )
    }

    override fun onStop() {
        // Closes plane mode so its observer restores buttons and gestures before the fragment
        // stops.
        if (viewModel.planeButtonClicked.value == true) {
            viewModel.planeButtonClicked.value = false
        }
        // Saved so that a later view can reuse this camera through checkLastUserLocation and
        // navigate.
        lastUserLocation = viewModel.mMap?.cameraPosition
        // remove deletes one "set" at a time, so the loop runs until none is left; the list then
        // holds only real codes, which are handed to the view model if changed.
        while (true) {
            loginUser ?: break
            if (loginUser?.wantVisitCountry?.remove("set") == true) {
            } else {
                break
            }
        }
        if (viewModel.isWantToVisitListUpdated.value == true && loginUser != null) {
            updateWantToVisitList(loginUser!!)
        }
        // Cancels the pending banner steps, which would otherwise call requireView after the
        // fragment stopped.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Rejects a code already in the list or equal to the user's home country with a toast.
     * Otherwise the code replaces the slot chosen in onClick, the buttons are redrawn and the list
     * is marked as changed.
     */
    override fun onSelectCountry(country: Country?) {
        // Check if the user is trying to set their own country or one already in their want-to-visit list
        if (loginUser?.wantVisitCountry?.contains(country?.code) == true ||
            country?.code == loginUser?.homeCountry
        ) {
            // Show the error messages
            Toast.makeText(
                requireContext(),
                if (country?.code == loginUser?.homeCountry) R.string.error_selecting_own_country
                else R.string.error_same_country_selected,
                Toast.LENGTH_SHORT
            ).show()
            // Finish it here
            return
        }

        // Remove followed by add at the same index keeps the list at its length, with only slot
        // countryNumber changed.
        loginUser?.wantVisitCountry?.removeAt(countryNumber)
        loginUser?.wantVisitCountry?.add(countryNumber, country?.code)
        loginUser?.let { MultiButtonAnimationHelper.updateCountryButtons(countryNumber, true, it) }
        viewModel.isWantToVisitListUpdated.value = true
    }

    private fun updateWantToVisitList(user: User) {
        // Called only from onStop, and only when a slot changed.
        viewModel.updateWantToVisitCountries(user)
    }

    /**
     * Show dialog for location
     */
    internal fun showDialog() {
        // The dialog cannot be cancelled, so it closes only through OK, which re-runs the
        // permission path; a denial then pops the back stack.
        lifecycleActivity?.let {
            val dialog = Dialog(it)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.enable_location_dialog)
            dialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
                lifecycleActivity ?: return@setOnClickListener
                if (isAdded) {
                    // Stays open if the fragment has been detached before OK is pressed.
                    updateLocationUIWithPermissionCheck()
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    override fun onDestroyView() {
        // Marks the next view of this fragment as a return from the back stack, which makes
        // updateLocationUI skip the displayedUser argument and changes how navigate treats the
        // first load.
        viewModel.isFromBackStack = true
        userMarker = null // it was on this view's map
        MultiButtonAnimationHelper.buttons = null // they hold this view's layout and this fragment
        super.onDestroyView()
    }

}
