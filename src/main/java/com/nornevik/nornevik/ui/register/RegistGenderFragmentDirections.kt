/*
 * Navigation actions out of the gender step, back to birthday or on to country, each an
 * ActionOnlyNavDirections with one action id and no arguments.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class RegistGenderFragmentDirections private constructor() {
    companion object {
        fun actionRegistGenderFragmentToRegisterBirthdayFragment() : NavDirections = ActionOnlyNavDirections(R.id.action_registGenderFragment_to_registerBirthdayFragment)

        fun actionRegistGenderFragmentToRegistCountryFragment() : NavDirections = ActionOnlyNavDirections(R.id.action_registGenderFragment_to_registCountryFragment)
    }
}
