/*
 * Navigation actions from the Me screen to profile editing and to billing info. Neither action
 * carries arguments, and MeFragment passes them to navigate.
 */
package com.nornevik.nornevik.ui.me

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nornevik.nornevik.R

class MeFragmentDirections private constructor() {
  companion object {
    fun actionNavigationMeToProfileEditFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_me_to_profileEditFragment)

    fun actionNavigationMeToBillingInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_me_to_billingInfoFragment)
  }
}
