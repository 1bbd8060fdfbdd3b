package com.nornevik.nornevik.ui.chat

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * Stores the auto translate choice; the first option turns it on, any other turns it off.
 */
internal class ActionTranslateDialogClickListener(
    private val preferences: SharedPreferences
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the chosen item's index, and only index 0 stores true. apply() writes in the
        // background, so dismissing does not wait for disk.
        preferences.edit().putBoolean("auto_translate", which == 0).apply()
        dialog.dismiss()
    }
}
