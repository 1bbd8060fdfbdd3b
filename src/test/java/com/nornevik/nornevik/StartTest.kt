/*
 * Checks where launch sends the user: SplashActivity opens StartActivity, which then routes by
 * sign-in state and by whether a user document exists. afterSplash runs that chain and returns the
 * third activity, so each test only sets up the auth and Firestore state and asserts on the
 * result.
 */
package com.nornevik.nornevik

import android.content.pm.ActivityInfo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.IntroductionActivity
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.register.RegisterBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * Resets AppHost so launch starts with no activities left from an earlier test.
     */
    @Before fun setUp() = AppHost.reset()

    private fun afterSplash(): android.app.Activity {
        val splash = AppHost.launch()
        assertTrue(splash is SplashActivity)
        // The idle argument is taken as the time the logo animation needs before SplashActivity
        // moves on.
        AppHost.idle(5) // the logo animation
        val start = AppHost.next(splash)
        assertTrue(start is StartActivity)
        // neither start screen stays behind what it opens, so Back from there leaves the app
        assertTrue(listOf(splash, start!!).all { it.packageManager.getActivityInfo(it.componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0 })
        return AppHost.next(start)!!
    }

    @Test fun nobodySignedInGoesToIntroduction() {
        assertTrue(afterSplash() is IntroductionActivity)
    }

    @Test fun storedUserGoesToMain() {
        val uid = FirebaseAuth.getInstance().signInForStandIn("mia@example.org").uid
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .set(User().apply { id = uid; name = "Mia"; homeCountry = "SE"; avatar = ""; isOnMap = true })
        AppHost.idle()
        assertTrue(afterSplash() is MainActivity)
        assertEquals("Mia", TMApplication.getInstance().user?.name)
        // no location stored (and none allowed): taken off the map, and the main screen keeps it so
        AppHost.idle(1)
        val stored = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { AppHost.idle() }
        assertEquals(false, stored.result.get("onMap"))
    }

    @Test fun signedInWithoutDocumentGoesToRegistration() {
        // Signed in, but no document was written for this uid, so registration must follow.
        FirebaseAuth.getInstance().signInForStandIn("new@example.org")
        assertTrue(afterSplash() is RegisterBaseActivity)
    }
}
