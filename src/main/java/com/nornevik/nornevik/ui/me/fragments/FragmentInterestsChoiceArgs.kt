/*
 * Holds the interests screen's three navigation arguments and converts them to and from a Bundle
 * under the keys isFromSearch, selectedInterest and cameFrom.
 */
package com.nornevik.nornevik.ui.me.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * This is a data class holding an array, so equals and hashCode compare selectedInterest by
 * reference, and two instances whose interests sit in different arrays are not equal.
 */
data class FragmentInterestsChoiceArgs(
        val isFromSearch: Boolean,
        val selectedInterest: Array<String>,
        val cameFrom: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromSearch", this.isFromSearch)
        result.putStringArray("selectedInterest", this.selectedInterest)
        result.putInt("cameFrom", this.cameFrom)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentInterestsChoiceArgs {
            // Sets the class loader before any read, so the bundle unpacks with this class's
            // loader.
            bundle.classLoader = FragmentInterestsChoiceArgs::class.java.classLoader
            val __isFromSearch : Boolean
            // Every argument is required, and a missing key throws IllegalArgumentException
            // instead of falling back to a default.
            if (bundle.containsKey("isFromSearch")) {
                __isFromSearch = bundle.getBoolean("isFromSearch")
            } else {
                throw IllegalArgumentException("Required argument \"isFromSearch\" is missing and does not have an android:defaultValue")
            }
            val __selectedInterest : Array<String>
            if (bundle.containsKey("selectedInterest")) {
                // A present key that holds a null array is also rejected, so selectedInterest is
                // never null.
                __selectedInterest = bundle.getStringArray("selectedInterest") ?:
                        throw IllegalArgumentException("Argument \"selectedInterest\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"selectedInterest\" is missing and does not have an android:defaultValue")
            }
            val __cameFrom : Int
            if (bundle.containsKey("cameFrom")) {
                __cameFrom = bundle.getInt("cameFrom")
            } else {
                throw IllegalArgumentException("Required argument \"cameFrom\" is missing and does not have an android:defaultValue")
            }
            return FragmentInterestsChoiceArgs(__isFromSearch, __selectedInterest,
                    __cameFrom)
        }
    }
}
