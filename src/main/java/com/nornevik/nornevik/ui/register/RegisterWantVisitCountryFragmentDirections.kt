/*
 * Builds the two navigation moves out of the want-visit-country registration step, each an
 * ActionOnlyNavDirections that holds its action id and no arguments.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

/**
 * The constructor is private, so only the companion's factories are used.
 */
class RegisterWantVisitCountryFragmentDirections private constructor() {
    companion object {
        fun actionRegisterWantVisitCountryFragmentToRegistInterestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerWantVisitCountryFragment_to_registInterestFragment)

        fun actionRegisterWantVisitCountryFragmentToRegistIntroductionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerWantVisitCountryFragment_to_registIntroductionFragment)
    }
}
