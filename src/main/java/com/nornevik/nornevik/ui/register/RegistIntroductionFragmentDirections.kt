/*
 * Provides this screen's single navigation action, an ActionOnlyNavDirections with no arguments
 * that leads to the want-visit-country screen.
 */
package com.nornevik.nornevik.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class RegistIntroductionFragmentDirections private constructor() {
  companion object {
    fun actionRegistIntroductionFragmentToRegisterWantVisitCountryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registIntroductionFragment_to_registerWantVisitCountryFragment)
  }
}
