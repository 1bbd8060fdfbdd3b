package com.nornevik.nornevik

import android.app.Activity
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.graphics.Canvas
import android.os.Looper
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.time.Duration

/**
 * What Android does around the app and Robolectric leaves out: content providers declared in the
 * manifest are not created (Facebook's init provider), and started activities are only recorded.
 * Also: empty stand-in stores, no singleton left from the previous test, and a PNG of each screen reached under target/screens/.
 */
object AppHost {
    fun reset() {
        FirebaseFirestore.clearStandInStore()
        FirebaseAuth.getInstance().signOut()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // A new process: the preferences singleton would still hold the previous test's app.
        SharedPreferencesUtil::class.java.getDeclaredField("mSharedPreferencesUtil").apply { isAccessible = true }.set(null, null)
    }

    fun idle(seconds: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** Runs the main looper until [done] holds: work on other threads (Luban, HTTP) posts back to it. */
    fun waitFor(what: String = "the app", done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
        if (!done()) throw AssertionError("timed out waiting for $what")
    }

    /** The manifest's launcher activity, as the home screen would start it. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** From the launcher, past the splash animation and StartActivity, to the screen the user gets. */
    fun launchPastSplash(): Activity {
        val splash = launch()
        idle(5)
        return next(next(splash)!!)!!
    }

    fun start(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        screenshot(activity)
        return activity
    }

    /** Starts the activity that [from] asked for last, or null when it asked for none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    fun screenshot(activity: Activity, name: String = activity.javaClass.simpleName) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name")
    }
}

/** Robolectric's Geocoder answers per instance; the app makes its own, so a test answers for all. */
@Implements(Geocoder::class)
class CityGeocoder {
    companion object { var addresses: List<Address> = emptyList() }
    @Implementation fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses
}
