/*
 * Hosts the settings screens in one container, starting with SettingsFragment and able to swap to
 * the account fragment. It also pushes field updates for the current user to Firestore and opens
 * the start screen after the account is deleted.
 */
package com.nornevik.nornevik.ui.me.settingsScreen

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.nornevik.nornevik.R
import com.nornevik.nornevik.StartActivity
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsActivity:Hilt_SettingsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is set before setContentView so the inflated layout uses the chosen language.
        LocalUtil.setLocale(this)
        setContentView(R.layout.settings_activity)
        supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment()).commit()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }


    /**
     * The user is fetched through a callback; if it is null nothing is written, and both update
     * outcomes are ignored.
     */
    fun saveSettingsUpdate(updateMap:HashMap<String, Any>){
        TMApplication.instance.getUser { user ->
            user?.also {
                FirebaseFirestoreUtils.instance?.updateMultiplyFields(user, updateMap, {

                }, {})
            }
        }
    }

    fun startAccountFragment(){
        // Because of the back stack, going back returns to SettingsFragment, and the new
        // navigation listener restores the settings title first.
        supportFragmentManager.beginTransaction().replace(R.id.settings, AccountSettingsFragment()).addToBackStack(null).commit()
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.account)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.settings)
            onBackPressed()
        }
    }

    fun navigateToLoginScreen(){
        hideProgressView()
        startActivity(Intent(this, StartActivity::class.java).apply {
            putExtra("update_language", true)
        })
        Toast.makeText(this, getString(R.string.account_deleted), Toast.LENGTH_SHORT).show()
    }
}
