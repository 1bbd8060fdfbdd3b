/*
 * Shows account settings loaded from an XML resource and links the delete-account entry to a
 * confirmation dialog. When the user confirms, the hosting SettingsActivity shows progress and the
 * callable cloud function "deleteUserAccount" runs. On success, the user listener is removed, the
 * user's app language is set to the device language and the user is signed out, after which the
 * activity opens the login screen. On failure, progress is hidden and a toast appears. Activity
 * calls use a safe cast, so they are skipped under any other host.
 */
package com.nornevik.nornevik.ui.me.settingsScreen

import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.firebase.ui.auth.AuthUI
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.utils.Utils
import java.util.Locale

class AccountSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.account_preferences, rootKey)

        val deletePreference: Preference? = preferenceManager.findPreference(KEY_DELETE_ACCOUNT)
        deletePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            context?.let { context ->
                Utils.showDialog(
                    context,
                    getString(R.string.delete),
                    getString(R.string.delete_confirmation)
                ) {
                    (requireActivity() as? SettingsActivity)?.showProgressView()
                    addDeleteAccount()
                }
            }
            // Returning true marks the click as handled.
            true
        }
    }

    fun addDeleteAccount() {
            // If the fragment is detached before the call finishes, context is null and the result
            // is ignored.
            Firebase.functions.getHttpsCallable("deleteUserAccount").call().continueWith { task ->
                context?.let { context ->
                    if (task.isSuccessful) {
                        TMApplication.instance.getUser { user ->
                            TMApplication.instance.removeUserListener()

                            user?.setting?.appLanguage = Locale.getDefault().displayLanguage

                            AuthUI.getInstance()
                                .signOut(context)
                                .addOnCompleteListener {
                                    (requireActivity() as? SettingsActivity)?.navigateToLoginScreen()
                                }
                        }
                    } else {
                        (requireActivity() as? SettingsActivity)?.hideProgressView()
                        Toast.makeText(
                            context,
                            getString(R.string.failed_delete_account),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
    }
}
