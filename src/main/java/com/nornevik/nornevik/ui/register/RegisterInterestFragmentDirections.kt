/*
 * Supplies the two navigation actions out of the interest step, back to the photo step and on to
 * the want-visit-country step. Each wraps one action id in an ActionOnlyNavDirections with no
 * arguments, and a private constructor leaves only the companion as the entry point.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class RegisterInterestFragmentDirections private constructor() {
    companion object {
        fun actionRegistInterestFragmentToRegistPhotoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registInterestFragment_to_registPhotoFragment)

        fun actionRegistInterestFragmentToRegisterWantVisitCountryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registInterestFragment_to_registerWantVisitCountryFragment)
    }
}
