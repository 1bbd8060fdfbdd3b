/*
 * Request codes for the two pickers and the marker value for the grid's add tile.
 */
@file:JvmName("RegistPhotoFragmentKt")

package com.nornevik.nornevik.ui.register

const val CHOOSE_LOGO = 100

const val CHOOSE_MORE = 101

const val ADD_ITEM = "addItem"
