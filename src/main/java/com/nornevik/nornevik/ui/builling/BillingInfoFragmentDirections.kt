/*
 * Gives the navigation action from the billing info screen to the me destination, and the private
 * constructor leaves the companion factory as the only entry point.
 */
package com.nornevik.nornevik.ui.builling

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.nornevik.nornevik.R

class BillingInfoFragmentDirections private constructor() {
    companion object {
        fun actionBillingInfoFragmentToNavigationMe(): NavDirections =
            ActionOnlyNavDirections(R.id.action_billingInfoFragment_to_navigation_me)
    }
}
