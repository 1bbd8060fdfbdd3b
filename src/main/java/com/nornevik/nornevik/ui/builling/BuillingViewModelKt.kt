/*
 * Defines a package-wide string constant for user in-app purchase data.
 */
package com.nornevik.nornevik.ui.builling

const val USER_IN_APP_PURCHASE = "user_inapp_purchase"
