/*
 * Turns a user's stored coordinates into a region name and a country flag using the platform
 * Geocoder. Both functions do nothing unless the user is on the map and has a location.
 * setLocation does the lookup on a background IO coroutine and switches to the main thread to fill
 * the views. saveCountryName looks the region up in English on the caller's thread and saves it as
 * currentCity only when it changed; setLocation then shows that stored value when its own lookup
 * yields nothing.
 */
package com.nornevik.nornevik.utils

import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserLocationUtils {

    companion object {
        // coroutine
        private val defaultScope = CoroutineScope(Dispatchers.Default + Job())

        /**
         * Set user location according to the user's current gps
         */
        fun setLocation(
            user: User,
            countryLayout: View?,
            countryNameView: TextView?,
            onFlagResolved: ((resId: Int) -> Unit)
        ) {
            // The coroutine runs in the companion's shared scope, not one tied to a screen, so the
            // captured views are only touched after the lookup finishes.
            defaultScope.launch(Dispatchers.IO) {
                val geocoder = Geocoder(TMApplication.instance)

                val addresses: List<Address>?
                if (user.isOnMap && user.l != null) {
                    // When offline the geocoder is skipped entirely, which is handled the same as
                    // a failed lookup.
                    addresses = if (Utils.isOnline()) {
                        try {
                            // Only one result is requested, and only the first address is ever
                            // read.
                            geocoder.getFromLocation(user.l!!.latitude, user.l!!.longitude, 1)
                        } catch (e: IOException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            null
                        }
                    } else {
                        null
                    }

                    if (!addresses.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            if (countryLayout != null) {
                                countryLayout.visibility = View.VISIBLE
                            }
                            if (countryNameView != null) {
                                countryNameView.visibility = View.VISIBLE
                                // This takes the address's administrative area, not its country.
                                // The unknown-location string is used when that area is absent.
                                val country = addresses[0].adminArea
                                    ?: TMApplication.instance.getString(R.string.unknown_location)
                                countryNameView.text = country
                            }
                            // The flag callback runs on the main thread and only when the address
                            // has a country code.
                            addresses[0].countryCode?.let { countryCode ->
                                onFlagResolved.invoke(
                                    LocalUtil.getLocaleFlagImage(countryCode)
                                )
                            }
                        }
                    } else {
                        // The stored currentCity is shown as a fallback only when no country
                        // layout was passed.
                        if (countryLayout == null) {
                            val city = user.currentCity
                            if (!city.isNullOrEmpty()) {
                                withContext(Dispatchers.Main) {
                                    countryNameView?.visibility = View.VISIBLE
                                    countryNameView?.text = user.currentCity
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * save country name to the firestore according to the location of user
         */
        fun saveCountryName(user: User) {
            // The English locale makes the saved name the same whatever the device language is.
            val geocoder = Geocoder(TMApplication.instance, Locale.ENGLISH)

            if (user.isOnMap && user.l != null) {

                // Unlike setLocation, this makes no online check, and any IOException is recorded
                // and leaves the stored city unchanged.
                val addresses: List<Address>? = try {
                    geocoder.getFromLocation(user.l!!.latitude, user.l!!.longitude, 1)
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }

                if (!addresses.isNullOrEmpty()) {
                    val country = addresses[0].adminArea
                        ?: TMApplication.instance.getString(R.string.unknown_location)

                    // Firestore is written only when the name differs. For example, if the stored
                    // value is "Ontario" and the lookup also gives "Ontario", nothing is written.
                    if (country != user.currentCity) {
                        user.currentCity = country
                        FirebaseFirestoreUtils.instance?.updateCurrentCity(user)
                    }

                }
            }
        }

    }
}
