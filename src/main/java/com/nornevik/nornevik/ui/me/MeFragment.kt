/*
 * Shows the signed-in user's profile on the Me tab and lets the user edit a one-line message. On
 * view creation it gets the user from TMApplication and, if the fragment is still attached, fills
 * the views and wires the listeners. The region name comes from reverse geocoding on an IO
 * coroutine tied to the view lifecycle. The language seen at bind time is stored so that onResume
 * can recreate the activity if the setting has changed since. Back exits the app through
 * MainActivity.
 */
package com.nornevik.nornevik.ui.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.github.siyamed.shapeimageview.CircularImageView
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsActivity
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.location.Geocoder

@AndroidEntryPoint
class MeFragment : Hilt_MeFragment(R.layout.fragment_me) {

    @Inject
    lateinit var geocoder: Geocoder

    private var currentLanguage: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TMApplication.getInstance().getUser { user ->
            user?.let {
                // The callback can run when the fragment is no longer attached, and the
                // requireView calls in initViews would throw then.
                if (getLifecycleActivity() != null && isAdded) {
                    initViews(user)
                }
            }
        }
    }

    private fun initViews(user: User) {
        Glide.with(this)
            .load(user.avatar)
            .error(R.drawable.avatar_upload_error)
            .placeholder(R.drawable.default_placeholder)
            .into(requireView().findViewById<CircularImageView>(R.id.ivUserAvatar))
        // Stored so that onResume can tell whether the app language changed after this screen was
        // bound.
        currentLanguage = user.setting.appLanguage
        requireView().findViewById<TextView>(R.id.tvUserName).text = user.name
        requireView().findViewById<ImageView>(R.id.ivUserGender).setImageResource(Utils.getGenderIcon(user))
        requireView().findViewById<TextView>(R.id.tvUserAge).text = user.age().toString()
        requireView().findViewById<ImageView>(R.id.ivUserCountryFlag).setImageResource(LocalUtil.getLocaleFlagImage(user.homeCountry))
        // Fetched before the launch so that the coroutine holds the view itself instead of calling
        // requireView later.
        val tvUserLocation = requireView().findViewById<TextView>(R.id.tvUserLocation)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val locationAddress = try {
                // A missing location falls back to latitude 0.0 and longitude 0.0. Only one result
                // is requested, and its adminArea is shown.
                geocoder.getFromLocation(
                    user.l?.latitude ?: 0.0,
                    user.l?.longitude ?: 0.0,
                    1
                )
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            // Views must be touched on the main thread. An empty or failed lookup leaves the
            // location text unchanged.
            withContext(Dispatchers.Main) {
                locationAddress?.let {
                    if (locationAddress.isNotEmpty()) {
                        tvUserLocation.text = locationAddress[0].adminArea
                    }
                }
            }
        }
        requireView().findViewById<EditText>(R.id.etUserOneMessage).setText(user.oneMessage)
        setOnClickListeners(user)
    }

    private fun setOnClickListeners(user: User) {
        requireView().findViewById<LinearLayout>(R.id.llProfileButtonLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                navigate(MeFragmentDirections.actionNavigationMeToProfileEditFragment())
            }
        })
        requireView().findViewById<LinearLayout>(R.id.llSettingsButtonLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(getLifecycleActivity(), SettingsActivity::class.java))
            }
        })
        requireView().findViewById<EditText>(R.id.etUserOneMessage).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Acts only on the key-up of Enter, so one press saves once. An empty field is not
                // saved, and returning false passes the key on.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event != null) && (event.action == KeyEvent.ACTION_UP)) {
                    if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etUserOneMessage).text.toString())) {
                        // Line breaks are removed so that the stored message stays on a single
                        // line.
                        user.oneMessage = requireView().findViewById<EditText>(R.id.etUserOneMessage).text.toString().replace("\n", "")
                        // If getInstance returns null, nothing is saved remotely, although the
                        // local user object has already been changed.
                        FirebaseFirestoreUtils.getInstance()?.updateOneMessage(user)
                        hideKeyboard()
                        return true
                    }
                }
                return false
            }
        })
        requireView().findViewById<ImageButton>(R.id.ibPurchase).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                navigate(MeFragmentDirections.actionNavigationMeToBillingInfoFragment())
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The cast assumes the host is MainActivity. Any other host throws ClassCastException when
        // back is pressed.
        onBackClick {
            (requireActivity() as MainActivity).exitApplication()
        }
    }

    override fun onResume() {
        super.onResume()
        TMApplication.getInstance().getUser { user ->
            if ((currentLanguage != null) && (currentLanguage != user?.setting?.appLanguage)) {
                refreshLanguageSettings()
            }
        }
    }

    private fun refreshLanguageSettings() {
        // Recreating the activity rebuilds its screens so that resources load for the newly chosen
        // language.
        requireActivity().recreate()
    }

}
