/*
 * Builds the two navigation actions out of the photo step, back to language and forward to
 * interests; neither carries arguments, and the private constructor leaves only the companion
 * factories usable.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.nornevik.nornevik.R

class RegistPhotoFragmentDirections private constructor() {
    companion object {
        fun actionRegistPhotoFragmentToRegistLanguageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registPhotoFragment_to_registLanguageFragment)

        fun actionRegistPhotoFragmentToRegistInterestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registPhotoFragment_to_registInterestFragment)
    }
}
