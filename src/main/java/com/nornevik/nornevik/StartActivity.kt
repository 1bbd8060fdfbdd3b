/*
 * Decides where the app goes after launch, based on Firebase sign-in and the user's Firestore
 * document. onCreate can reset the app language to the default and reinitialise the application
 * when the intent asks for it, then shows a shimmer placeholder and calls checkAuth. checkAuth
 * sends signed-out users to the introduction screen. An existing user document is loaded into
 * TMApplication and refreshed through updateUser before MainActivity opens; a missing one leads to
 * a new User holding only its id and the registration screen. The shimmer stops in onStop once
 * another screen covers this one.
 */
package com.nornevik.nornevik

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.IntroductionActivity
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.register.RegisterBaseActivity
import com.nornevik.nornevik.utils.DateUtil
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint
class StartActivity : Hilt_StartActivity() {
    @Inject
    lateinit var mAuth: FirebaseAuth

    companion object {
        private val TAG = StartActivity::class.java.simpleName
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the layout below is inflated after the
        // language reset; only an explicit true extra triggers it, because the default is false.
        if (intent.hasExtra("update_language") && intent.getBooleanExtra("update_language", false)) {
            TMApplication.getInstance().user?.setting?.appLanguage = TMApplication.getInstance().defaultLanguage
            LocalUtil.setLocale(this)
            TMApplication.getInstance().init()
        }
        // Called before super.onCreate, together with the language handling, so the night-mode
        // setting is in place before the layout is inflated.
        Utils.disableDarkMode()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_start)
        showShimmerView()
        checkAuth()
    }

    override fun onStop() {
        super.onStop()
        hideShimmerView() // stop shimmer animation
    }

    private fun checkAuth() {
        // A null current user means not signed in, so no Firestore read is made and the
        // introduction screen opens.
        val user = mAuth.currentUser
        if (user == null) {
            val intent = Intent(this, IntroductionActivity::class.java)
            startActivity(intent)
        } else {
            // Get current user from DB and update if user exists, if not push to registration page
            val userRef = FirebaseFirestoreUtils.getInstance()?.getUserRef(user)
            userRef?.get()?.addOnSuccessListener(object : OnSuccessListener<DocumentSnapshot> {
                override fun onSuccess(documentSnapshot: DocumentSnapshot) {
                    if (documentSnapshot.exists()) {
                        Log.d(TAG, "DB登録済")
                        // DB内にユーザがいたとき
                        val firestoreUser = documentSnapshot.toObject(User::class.java)
                        // When the document exists but maps to null, checkAuth is called again and
                        // issues a fresh read; there is no cap on these retries.
                        if (firestoreUser != null) {
                            TMApplication.getInstance().user = firestoreUser
                            // The update is not awaited, so MainActivity opens while the write may
                            // still be pending.
                            updateUser(firestoreUser)
                            // Move to MainActivity
                            val intent = Intent(this@StartActivity, MainActivity::class.java)
                            startActivity(intent)
                        } else {
                            // Couldn't fetch user
                            showErrorSnack("Couldn't fetch user, retrying")
                            checkAuth()
                        }
                    } else {
                        // Register User
                        Log.d(TAG, "DB未登録")
                        // The new User carries only the Firebase uid; everything else is left for
                        // the registration screens to fill.
                        val firestoreUser = User()
                        firestoreUser.id = user.uid
                        TMApplication.getInstance().setUser(firestoreUser)
                        // Move to Registration Page
                        val intent = Intent(
                            this@StartActivity,
                            RegisterBaseActivity::class.java
                        )
                        startActivity(intent)
                    }
                }
            })?.addOnFailureListener { e ->
                Log.w(TAG, "Couldn't fetch user", e)
                // On failure only a message is shown, with no navigation and no retry.
                showErrorSnack("Couldn't fetch user")
            }
        }
    }

    private fun updateUser(user: User) {
        // user data
        val updates: MutableMap<String, Any> = HashMap()
        // Server timestamps are placeholders that Firestore replaces with its own clock time when
        // it applies the write.
        updates["lastLoginAt"] = FieldValue.serverTimestamp()
        updates["updatedAt"] = FieldValue.serverTimestamp()
        // user setting
        val timeZone = DateUtil.getTimeZone()
        // The dotted path changes only timeZone inside the setting map and leaves its other fields
        // as they are.
        updates["setting.timeZone"] = timeZone
        // FCMトークンの保存
        if (SharedPreferencesUtil.getInstance(this)?.getFCMToken() != null) {
            val fcmToken = SharedPreferencesUtil.getInstance(this)?.getFCMToken()
            if (fcmToken != null) {
                updates["fcmToken"] = fcmToken
            }
        }

        // L値がない場合、onMapをfalseにする
        if (user.l == null) {
            updates["onMap"] = false
            user.isOnMap = false // the cached user too, or Near me writes it back
        }
        // Both callbacks are empty, so the result of this write is never checked by this screen.
        FirebaseFirestoreUtils.getInstance()?.updateMultiplyFields(user, updates,
            {
                // Success
            }
        ) {
            // Fail
        }
    }
}
