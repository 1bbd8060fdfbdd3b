/*
 * Application singleton that holds process-wide state: the signed-in User, the language list
 * sorted by English name, and message templates loaded lazily from assets. onCreate stores the
 * companion instance, records the device language, initializes Fresco and builds the paired
 * locNames and locCodes arrays, so those arrays can only be read after it has run. getUser serves
 * the cached User or loads it once from Firestore, while setUserListener keeps it current through
 * a snapshot listener. When a snapshot shows the user banned, a dialog leads to sign-out and a
 * jump to StartActivity.
 */
package com.nornevik.nornevik

import android.content.Intent
import com.facebook.drawee.backends.pipeline.Fresco
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.chat.ChatHelper
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.HiltAndroidApp
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.TreeMap

@HiltAndroidApp
class TMApplication: Hilt_TMApplication() {
    var defaultLanguage: String? = null
        private set
    /**
     * Getters are renamed with JvmName so they don't clash with the explicit getLocNames,
     * getLocCodes, getUser and setUser functions on the JVM.
     */
    lateinit var locNames: Array<String>
        @JvmName("locNamesValue") get
    lateinit var locCodes: Array<String>
        @JvmName("locCodesValue") get
    var msgTemplates: Map<String, List<String>>? = null
        get() {
            if (field == null) {
                try {
                    val istream = assets.open("message_template.json")
                    val reader = InputStreamReader(istream)
                    val jsonReader = JsonReader(reader)
                    val gson = Gson()
                    @Suppress("UNCHECKED_CAST")
                    field = jsonReader.use { gson.fromJson(it, Map::class.java) as Map<String, List<String>>? }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return field
        }
    var user: User? = null
        @JvmName("getUser_2") get
        @JvmName("userValue") set

    fun setUser(user: User?) { this.user = user }

    fun getLocNames() = locNames

    fun getLocCodes() = locCodes

    private var userRealtimeListener: ListenerRegistration? = null

    var chatHelper: ChatHelper?= null


    /**
     * Calls back at once with the cached user; otherwise it reads the signed-in user's document
     * and caches it. With no signed-in user, no reference or a missing document, the callback
     * never runs.
     */
    fun getUser(funcGetUser: (User) -> Unit) {
        if (user != null) {
            funcGetUser(user!!)
        }
        else {
            val auth = FirebaseAuth.getInstance()
            val userRef = auth.currentUser?.let {
                FirebaseFirestoreUtils.getInstance()?.getUserRef(it)
            }
            userRef?.get()?.addOnSuccessListener{ document ->
                if (document.exists()) {
                    user = document.toObject(User::class.java)
                    funcGetUser(user!!)
                }
            }
        }
    }

    /**
     * Does nothing until user is loaded. Snapshot errors go to Crashlytics, and each decodable
     * snapshot replaces the cached user before the ban check.
     */
    fun setUserListener(mainActivity: MainActivity) {
        if (user != null) {
            userRealtimeListener = FirebaseFirestoreUtils
                .getInstance()
                ?.getUserRef(user!!)
                ?.addSnapshotListener { updatedUserSnapshot, e ->
                    if (e != null) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } else {
                        val updatedUser = updatedUserSnapshot?.toObject(User::class.java)
                        if (updatedUser != null) {
                            user = updatedUser
                            signOutIfBanned(updatedUser, mainActivity)
                        }
                    }
                }
        }
    }

    private fun signOutIfBanned(updatedUser: User, mainActivity: MainActivity) {
        if (updatedUser.isBanned) {
            Utils.showNoActionDialog(
                mainActivity,
                getString(R.string.banned_user_message)
            ) {
                // Removing the listener first keeps later snapshots from reaching this handler
                // while sign-out runs.
                removeUserListener()
                user?.let {
                    // Stores the device language's display name, such as "English", not a code.
                    it.setting?.appLanguage = Locale.getDefault().displayLanguage
                }
                AuthUI
                    .getInstance()
                    .signOut(this@TMApplication)
                    .addOnCompleteListener {
                        val intent = Intent(mainActivity, StartActivity::class.java)
                        intent.putExtra("update_language", true)
                        mainActivity.startActivity(intent)
                    }
            }
        }
    }

    /**
     * The registration stays in the field after removal.
     */
    fun removeUserListener() {
        userRealtimeListener?.remove()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        defaultLanguage = Locale.getDefault().language
        Fresco.initialize(this)
        initLanguages()
    }

    fun init() {
        LocalUtil.setLocale(this)
    }

    @Suppress("KotlinConstantConditions")
    private fun initLanguages() {
        locCodes = resources.getStringArray(R.array.translate_lang_code)
        // sort language in english
        val locDefault = Locale("en")
        // Keys are English display names, so iteration is alphabetical (case-sensitive String
        // order). A duplicate name overwrites the earlier entry and keeps the last code.
        val localeMap = TreeMap<String, String>(Comparator { first, second ->
            first.compareTo(second)
        })
        for (locCode in locCodes) {
            // for naming Chinese
            val langName: String
            // Both Chinese codes get fixed names so the two variants have distinct keys.
            if (locCode == "zh")
                langName = "Chinese (Simplified)"
            else if (locCode == "zh-TW")
                langName = "Chinese (Traditional)"
            else {
                langName = Locale(locCode).getDisplayLanguage(locDefault)
            }
            localeMap[langName] = locCode
        }
        val locNamesIter = localeMap.keys.iterator()
        val locCodesIter = localeMap.values.iterator()
        // keys and values iterate in the same order, so index i pairs a name with its code. For
        // example, codes [de, fr] become names [French, German] and codes [fr, de].
        locNames = Array(localeMap.size){ _ -> locNamesIter.next()}
        locCodes = Array(localeMap.size){ _ -> locCodesIter.next()}
    }

    companion object {
        /**
         * Set in onCreate; reading it earlier throws, because it is lateinit.
         */
        lateinit var instance: TMApplication
            @JvmName("instanceValue") get
            @JvmName("instanceValue") private set

        private fun setInstance(application: TMApplication) {
            instance = application
        }

        fun getInstance(): TMApplication {
            return instance
        }
    }
}
