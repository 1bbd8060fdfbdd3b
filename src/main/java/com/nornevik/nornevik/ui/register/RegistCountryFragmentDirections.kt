/*
 * Navigation actions out of the country step, each an ActionOnlyNavDirections wrapping one action
 * id with no arguments; the private constructor leaves only the companion factories usable.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class RegistCountryFragmentDirections private constructor() {
    companion object {
        fun actionRegistCountryFragmentToRegistGenderFragment() : NavDirections = ActionOnlyNavDirections(R.id.action_registCountryFragment_to_registGenderFragment)

        fun actionRegistCountryFragmentToRegistLanguageFragment() : NavDirections = ActionOnlyNavDirections(R.id.action_registCountryFragment_to_registLanguageFragment)
    }
}
