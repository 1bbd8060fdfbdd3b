package com.nornevik.nornevik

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
    @Before fun setUp() = AppHost.reset()

    private fun afterSplash(): android.app.Activity {
        val splash = AppHost.launch()
        assertTrue(splash is SplashActivity)
        AppHost.idle(5) // the logo animation
        val start = AppHost.next(splash)
        assertTrue(start is StartActivity)
        return AppHost.next(start!!)!!
    }

    @Test fun nobodySignedInGoesToIntroduction() {
        assertTrue(afterSplash() is IntroductionActivity)
    }

    @Test fun storedUserGoesToMain() {
        val uid = FirebaseAuth.getInstance().signInForStandIn("mia@example.org").uid
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .set(User().apply { id = uid; name = "Mia"; homeCountry = "SE"; avatar = "" })
        AppHost.idle()
        assertTrue(afterSplash() is MainActivity)
        assertEquals("Mia", TMApplication.getInstance().user?.name)
    }

    @Test fun signedInWithoutDocumentGoesToRegistration() {
        FirebaseAuth.getInstance().signInForStandIn("new@example.org")
        assertTrue(afterSplash() is RegisterBaseActivity)
    }
}
