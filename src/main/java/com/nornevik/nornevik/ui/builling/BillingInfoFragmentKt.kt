/*
 * Holds constants for the billing screen, and BillingManager also uses TAG as its log tag.
 */
package com.nornevik.nornevik.ui.builling

private const val MATE_POINT_500 = "mate_point_500"

private const val INCREMENT_VALUE = 500L

const val TAG = "BillingInfoFragment"
