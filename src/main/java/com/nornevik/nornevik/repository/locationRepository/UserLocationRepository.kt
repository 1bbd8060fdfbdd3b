package com.nornevik.nornevik.repository.locationRepository

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.nornevik.nornevik.TMApplication

/**
 * Reads the device's last known location. The callers check the location permission first.
 */
class UserLocationRepository {

    companion object {
        private const val TAG = "UserLocationRepository"

        /**
         * Asks the fused provider when Google Play services can answer; otherwise (no Play
         * services on the device) the newest fix Android's LocationManager holds over its enabled
         * providers. A null location means no fix is known.
         */
        @SuppressLint("MissingPermission")
        fun getUserLastLocation(client: FusedLocationProviderClient, listener: UserLocationListener) {
            val context: Context = (client as? GoogleApi<*>)?.applicationContext ?: TMApplication.getInstance()
            if (playServicesAvailable(context)) {
                client.lastLocation
                    .addOnSuccessListener { location: Location? -> listener.getLastLocationSuccess(location) }
                    .addOnFailureListener { e ->
                        Log.w(TAG, "lastLocation failed", e)
                        listener.getLastLocationError()
                    }
                return
            }
            try {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val newest = manager.getProviders(true)
                    .mapNotNull { manager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
                listener.getLastLocationSuccess(newest)
            } catch (e: SecurityException) {
                Log.w(TAG, "getLastKnownLocation refused", e)
                listener.getLastLocationError()
            }
        }

        private fun playServicesAvailable(context: Context): Boolean = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: RuntimeException) {
            // e.g. the manifest lacks the Play services version meta-data
            false
        }
    }
}
