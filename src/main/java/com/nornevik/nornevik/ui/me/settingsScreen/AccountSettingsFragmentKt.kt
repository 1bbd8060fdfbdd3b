/*
 * Preference key linking the delete-account entry to its click handler.
 */
@file:JvmName("AccountSettingsFragmentKt")

package com.nornevik.nornevik.ui.me.settingsScreen

const val KEY_DELETE_ACCOUNT: String = "delete_account"
