package com.nornevik.nornevik.ui.common

/**
 * One row of a checkable text list (languages). isChecked is flipped by the adapter.
 */
class ListViewTextItem(val text: String, var isChecked: Boolean)
