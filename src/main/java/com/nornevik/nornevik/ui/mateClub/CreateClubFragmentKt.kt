/*
 * Two file-private constants: an integer request code and a string tag.
 */
package com.nornevik.nornevik.ui.mateClub

private const val CHOOSE_LOGO: Int = 100

private const val FIREBASE_STORAGE: String = "firebasestorage"
