/*
 * Declares three private integer constants that only this file can reference.
 */
@file:JvmName("ClubChatFragmentKt")

package com.nornevik.nornevik.ui.mateClub

private const val QUERY_MESSAGES_LIMIT = 100

private const val REQUEST_CODE_CHOOSE_IMAGES = 3

private const val TOTAL_MESSAGES_COUNT = 100
