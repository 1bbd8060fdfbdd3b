package com.nornevik.nornevik.ui.mateClub

/**
 * Private top-level constants, visible only within this file.
 */
private const val ANIMATION_DURATION = 500L
private const val TRANSLATION_X = "translationX"
private const val ROTATION = "rotation"
