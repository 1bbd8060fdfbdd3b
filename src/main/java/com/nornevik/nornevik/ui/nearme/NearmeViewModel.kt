/*
 * Holds the near-me map's camera and button state. The fragment supplies the GoogleMap through
 * mMap and reports camera moves. The model compares the camera target with the last point the
 * camera was sent to, and from that decides whether the search-users button shows. isAnimated is
 * raised before programmed camera animations and lowered when they finish, so moves they cause do
 * not show the button. Device location is requested through UserLocationRepository and comes back
 * through the UserLocationListener callbacks.
 */
package com.nornevik.nornevik.ui.nearme

import android.location.Location
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.model.Country
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.locationRepository.UserLocationListener
import com.nornevik.nornevik.repository.locationRepository.UserLocationRepository
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.Utils
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow

const val MAP_CHOICE_HYBRID = 1
const val MAP_CHOICE_SATELLITE = 2

class NearmeViewModel(private val fusedLocationManager: FusedLocationProviderClient) :
    ViewModel(), UserLocationListener {

    val isWantToVisitListUpdated = MutableLiveData(false)
    val onMap: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts at 0,0; calculateZoomLevel takes its latitude from here.
     */
    val navigateToLatLng: MutableLiveData<LatLng> = MutableLiveData(LatLng(0.0, 0.0))
    val displaySearchUsersButton: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isPlaneButtonClicked = MutableLiveData(false)
    private val isUserDisplayed: MutableLiveData<Boolean> = MutableLiveData(false)

    val planeButtonClicked: MutableLiveData<Boolean>
        get() = isPlaneButtonClicked

    val userDisplayed: MutableLiveData<Boolean>
        get() = isUserDisplayed

    private var destination: String? = null
    var mMap: GoogleMap? = null

    var isFromBackStack: Boolean = false

    private var isAnimated: Boolean = false

    private var currentUserLocation: Location? = null
    /**
     * The point the camera was last sent to or restored at. calculateMovedDistance measures drift
     * from it, using 0,0 while unset.
     */
    private var currentWorldLocation: LatLng? = null

    fun setIsAnimating(isAnimated: Boolean) {
        this.isAnimated = isAnimated
    }

    fun updateButtonUI(userDisplayed: Boolean) {
        this.isUserDisplayed.value = userDisplayed
    }

    fun setDestinationCountry(destination: String?) {
        this.destination = destination
    }

    /**
     * Does nothing until mMap is set. 1 gives hybrid, 2 gives satellite, and any other index gives
     * the normal map.
     */
    fun updateMapType(choiceIndex: Int) {
        mMap?.let {
            when (choiceIndex) {
                MAP_CHOICE_HYBRID -> it.mapType = GoogleMap.MAP_TYPE_HYBRID
                MAP_CHOICE_SATELLITE -> it.mapType = GoogleMap.MAP_TYPE_SATELLITE
                else -> it.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        }
    }

    /**
     * Targets the capital of the country given to setDestinationCountry, using 0.0 for a missing
     * coordinate. destination is cleared whether or not the country was found, so a repeat call
     * without a new destination does nothing.
     */
    fun navigateToLocation() {
        destination?.let {
            val country: Country? = Utils.getCountry(it)
            if (country != null) {
                navigateToLatLng.value = LatLng(
                    country.capitalLatitude?.toDouble() ?: 0.0,
                    country.capitalLongitude?.toDouble() ?: 0.0
                )
                isPlaneButtonClicked.value = false
                displaySearchUsersButton.value = false
                currentWorldLocation = navigateToLatLng.value
            }
        }
        destination = null
    }

    /**
     * Returns log2(equatorLength * width * cos(lat) / (radius * 256)), with lat read from
     * navigateToLatLng rather than the move target. At lat 0, width 400 and radius 20000 the ratio
     * is about 3131, giving a zoom of about 11.6.
     */
    private fun calculateZoomLevel(screenWidth: Double, radius: Double): Double {
        val equatorLength = 40075004
        val latitudeRadians = (navigateToLatLng.value?.latitude ?: 0.0) * Math.PI / 180
        return ln(
            equatorLength * screenWidth * cos(latitudeRadians) / (radius * 256)
        ) / ln(2.0)
    }

    fun navigateToMyLocation() {
        // Raised before the asynchronous lookup; the animation callback in getLastLocationSuccess
        // lowers it.
        isAnimated = true
        if (isPlaneButtonClicked.value == true)
            isPlaneButtonClicked.value = false
        displaySearchUsersButton.value = false
        UserLocationRepository.getUserLastLocation(fusedLocationManager, this)
    }

    fun moveToLocation(
        location: LatLng,
        displayMetrics: DisplayMetrics,
        radius: Double,
        isFirstLoad: Boolean
    ) {
        // On first load the location argument is ignored. The camera jumps without animation to
        // the stored user location at zoom 5.5, or to 0,0 if setLocation was never called.
        if (isFirstLoad)
            mMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        currentUserLocation?.latitude ?: 0.0,
                        currentUserLocation?.longitude ?: 0.0
                    ), 5.5f
                )
            )
        else {
            isAnimated = true
            // Animates over 500 ms. The pixel width is divided by density, giving dp, before the
            // zoom is computed.
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location,
                    calculateZoomLevel(
                        displayMetrics.widthPixels / displayMetrics.density.toDouble(),
                        radius
                    ).toFloat()
                ), 500,
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        isAnimated = false
                    }

                    override fun onCancel() {

                    }
                }
            )
        }
    }

    fun setLocation(location: Location) {
        currentUserLocation = location
        currentWorldLocation = LatLng(location.latitude, location.longitude)
    }

    fun setCurrentWorldLocation(location: LatLng) {
        currentWorldLocation = location
    }

    /**
     * Restores a saved camera position and makes it the reference point. Returns false, changing
     * nothing, when no position is given.
     */
    fun checkLastUserLocation(cameraPosition: CameraPosition?): Boolean {
        cameraPosition?.let {
            currentWorldLocation = it.target
            navigateToLatLng.value = it.target
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it.target, it.zoom))
            return true
        }
        return false
    }

    fun calculateMovedDistance() {
        // Camera moves made while a programmed animation runs are not counted.
        if (isAnimated)
            return
        val zoom: Float = mMap?.cameraPosition?.zoom ?: 11f
        var distanceThreshold: Double = 20000.0
        // Up to zoom 10 the threshold is a fixed 20000. Above that it halves with each zoom step:
        // zoom 11 gives 591657550.5 / 1024 / 40 ≈ 14445, and zoom 15 gives about 903.
        if (zoom > 10)
            distanceThreshold = 591657550.5 / 2.0.pow((zoom - 1).toDouble()) / 40

        val result = FloatArray(1)
        Location.distanceBetween(
            currentWorldLocation?.latitude ?: 0.0,
            currentWorldLocation?.longitude ?: 0.0,
            mMap?.cameraPosition?.target?.latitude ?: 0.0,
            mMap?.cameraPosition?.target?.longitude ?: 0.0,
            result
        )
        // The same three conditions are checked again in getVisibility.
        displaySearchUsersButton.value =
            result[0] > distanceThreshold && isPlaneButtonClicked.value == false && !isAnimated
    }

    fun getVisibility(): Int {
        return if (displaySearchUsersButton.value == true && isPlaneButtonClicked.value == false && !isAnimated)
            View.VISIBLE
        else
            View.GONE
    }

    fun updateOnMap(user: User) {
        FirebaseFirestoreUtils.getInstance()?.updateOnMap(user)
    }

    fun updateWantToVisitCountries(user: User) {
        FirebaseFirestoreUtils.getInstance()?.updateWantToVisitCountries(user)
    }

    /**
     * A null location leaves the camera where it is.
     */
    override fun getLastLocationSuccess(location: Location?) {
        location?.let { locationValue ->
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(locationValue.latitude, locationValue.longitude)
                ),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        isAnimated = false
                    }

                    override fun onCancel() {

                    }
                }
            )
        }
    }

    override fun getLastLocationError() {
        FirebaseCrashlytics.getInstance().log("Location is null")
    }
}
