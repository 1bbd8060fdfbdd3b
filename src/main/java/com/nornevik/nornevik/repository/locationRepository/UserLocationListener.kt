/*
 * Callbacks for the result of a last-known location lookup.
 */
package com.nornevik.nornevik.repository.locationRepository

import android.location.Location

interface UserLocationListener {
    fun getLastLocationSuccess(lastLocation : Location?)
    fun getLastLocationError()
}
