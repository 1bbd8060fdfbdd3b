/*
 * Builds the navigation actions that leave the language step: back to the country step or forward
 * to the photo step, each without arguments.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

/**
 * The private constructor blocks instances; callers use the companion functions.
 */
class RegistLanguageFragmentDirections private constructor() {
    companion object {
        fun actionRegistLanguageFragmentToRegistCountryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_registLanguageFragment_to_registCountryFragment)

        fun actionRegistLanguageFragmentToRegistPhotoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_registLanguageFragment_to_registPhotoFragment)
    }
}
