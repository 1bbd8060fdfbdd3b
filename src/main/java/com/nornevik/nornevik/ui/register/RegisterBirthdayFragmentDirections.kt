/*
 * Supplies the two navigation actions out of the birthday step, one back to the name step and one
 * forward to the gender step. Each is an ActionOnlyNavDirections with no arguments, reached
 * through the companion because the constructor is private.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class RegisterBirthdayFragmentDirections private constructor() {
    companion object {
        fun actionRegisterBirthdayFragmentToRegistNameFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerBirthdayFragment_to_registNameFragment)

        fun actionRegisterBirthdayFragmentToRegistGenderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerBirthdayFragment_to_registGenderFragment)
    }
}
