package com.nornevik.nornevik.ui.nearme

private const val OFFSET = 100
private const val BOTTOM_SHEET_HALF_EXPANDED = 450
private const val ARG_PARAM1 = "userToDisplay"
