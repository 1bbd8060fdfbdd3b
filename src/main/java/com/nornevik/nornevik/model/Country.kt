/*
 * Fills country fields from a JSON object by fixed key names. A null object leaves every field
 * null. A missing key makes getString throw JSONException.
 */
package com.nornevik.nornevik.model

import org.json.JSONObject

/**
 * The fields are declared in the body, not the constructor, so the data-class equals, hashCode and
 * toString compare only jsonObject.
 */
data class Country(private val jsonObject: JSONObject?) {
    var countryName : String? = null
    var capitalName : String? = null
    var capitalLatitude : String? = null
    var capitalLongitude : String? = null
    var countryCode : String? = null
    var continentName : String? = null

    init {
        jsonObject?.let {
            countryName = jsonObject.getString("CountryName")
            capitalName = jsonObject.getString("CapitalName")
            capitalLatitude = jsonObject.getString("CapitalLatitude")
            capitalLongitude = jsonObject.getString("CapitalLongitude")
            countryCode = jsonObject.getString("CountryCode")
            continentName = jsonObject.getString("ContinentName")
        }

    }
}
