package com.nornevik.nornevik.ui.common

/**
 * One row of the interest list: icon is a drawable id (0 when none), isChecked is flipped by the
 * adapter.
 */
class ListViewInterestItem(val icon: Int, val text: String, var isChecked: Boolean)
