/*
 * Gives the name step its only exit: an argument-free navigation action to the birthday step,
 * built by the companion function.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class RegistNameFragmentDirections private constructor() {
    companion object {
        fun actionRegistNameFragmentToRegisterBirthdayFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_registNameFragment_to_registerBirthdayFragment)
    }
}
