/*
 * Drives the signed-in app end to end under Robolectric, with Firebase Auth, Firestore, Realtime
 * Database and the sign-in screen used in-process. Each test first calls registered to sign a user
 * in and store their Firestore document. It then opens MainActivity the way launch does, through
 * StartActivity, acts on views or on stored data, and asserts on views, dialogs or stored fields.
 * AppHost.idle() is called after each action so that pending listeners and UI work have run before
 * the asserts. setUp and tearDown reset AppHost and the database, so no test sees another's data.
 */
package com.nornevik.nornevik

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.Navigation
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.StandInSignInActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore
import com.nornevik.nornevik.model.ClubsContent
import com.nornevik.nornevik.model.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Date
import com.nornevik.nornevik.ui.IntroductionActivity
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.register.RegisterBaseActivity
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellTest {
    /**
     * A getter rather than a stored value, so each access reads the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The Firestore collection that holds one document per user, keyed by the auth uid.
     */
    private val users get() = FirebaseFirestore.getInstance().collection("users")

    @Before fun setUp() {
        // AppHost is reset before the database so the next test starts with no activities left
        // from the last one.
        AppHost.reset()
        FirebaseDatabase.resetStandIn()
    }

    @After fun tearDown() = FirebaseDatabase.resetStandIn()

    /** Signs [who] in and stores a registered user document for them. */
    private fun registered(who: String, edit: User.() -> Unit = {}): String {
        // The uid comes from the sign-in, so the stored document below and FirebaseAuth's current
        // user always match.
        val uid = FirebaseAuth.getInstance().signInForStandIn(who).uid
        // The defaults make a complete registered profile; edit runs last inside apply, so a test
        // can override any of them.
        users.document(uid).set(User().apply { id = uid; name = "Mia"; homeCountry = "SE"; avatar = ""; edit() })
        // The test waits until the write has settled, so StartActivity finds the document instead
        // of sending the user to registration.
        AppHost.idle()
        return uid
    }

    /** The way the app gets there: StartActivity finds the document and starts MainActivity. */
    private fun openMain(): MainActivity =
        AppHost.next(AppHost.start(Intent(app, StartActivity::class.java))) as MainActivity

    private fun field(uid: String, name: String): Any? {
        // The test idles so the get task completes; reading result on an unfinished task would
        // fail.
        val read = users.document(uid).get()
        AppHost.idle()
        return read.result.get(name)
    }

    /**
     * Returns null when no snackbar is shown, which the error tests use to assert that nothing was
     * shown.
     */
    private fun errorSnackText(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /**
     * Reads the message of the most recent AlertDialog, or null if no dialog was ever shown.
     */
    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test fun clubBadgeShowsWhileClubMessagesAreUnread() {
        // The user joined club c1 at time 0 and has read up to 1_000, so only messages from others
        // after 1_000 count as unread.
        val uid = registered("reader@example.org") {
            clubList = mapOf("c1" to ClubsContent().apply { entryAt = Date(0); lastReadAt = Date(1_000) })
        }
        val messages = FirebaseFirestore.getInstance().collection("clubs").document("c1").collection("messages")
        fun post(sender: String, at: Long) = messages.add(mapOf("sender" to sender, "kind" to "text", "content" to "hi", "createdAt" to Date(at)))
        // 500 is earlier than lastReadAt 1_000, so it is already read.
        post("ken", 500) // read already
        // 2_000 is after lastReadAt, but the user sent it, so it must not light the badge.
        post(uid, 2_000) // my own
        val badge = openMain().findViewById<BottomNavigationView>(R.id.nav_view).getBadge(R.id.navigation_club)!!
        // Both messages are excluded, so the badge starts hidden.
        assertFalse(badge.isVisible)

        post("ken", 3_000)
        AppHost.idle()
        // 3_000 from another sender is after 1_000, so it makes the badge show.
        assertTrue(badge.isVisible)

        // Moving lastReadAt to 4_000 passes the newest message at 3_000, so the badge hides again.
        users.document(uid).update("clubList.c1.lastReadAt", Date(4_000))
        AppHost.idle()
        assertFalse(badge.isVisible)
    }

    @Test fun signInFromIntroduction() {
        val known = registered("known@example.org")
        FirebaseAuth.getInstance().signOut()
        val intro = AppHost.start(Intent(app, IntroductionActivity::class.java))

        // Runs one full sign-in: the enter button starts the sign-in screen for a result, the
        // first text field gets the address, the first button submits it, and its result is fed
        // back to the intro screen.
        fun signIn(who: String): Activity? {
            intro.findViewById<View>(R.id.btn_guide_enter).performClick()
            val request = shadowOf(intro).nextStartedActivityForResult
            assertEquals(StandInSignInActivity::class.java.name, request.intent.component?.className)
            val screen = Robolectric.buildActivity(StandInSignInActivity::class.java, request.intent).setup().get()
            val form = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            form.children.filterIsInstance<EditText>().first().setText(who)
            form.children.filterIsInstance<Button>().first().performClick()
            // The result code and data are copied from the sign-in screen, so IntroductionActivity
            // handles what that screen actually returned.
            shadowOf(intro).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            AppHost.idle()
            return AppHost.next(intro)
        }

        assertTrue(signIn("fresh@example.org") is RegisterBaseActivity)
        assertTrue(signIn("known@example.org") is MainActivity)
        // Besides the screen, the application's cached user must be the stored document.
        assertEquals(known, TMApplication.getInstance().user?.id)
        assertEquals("Mia", TMApplication.getInstance().user?.name)
    }

    @Test fun signInErrors() {
        val intro = AppHost.start(Intent(app, IntroductionActivity::class.java))
        intro.findViewById<View>(R.id.btn_guide_enter).performClick()
        val request = shadowOf(intro).nextStartedActivity
        assertEquals(StandInSignInActivity::class.java.name, request.component?.className)
        // Feeds the intro screen a cancelled result; null means no data at all, and any other
        // value builds a FirebaseUI error response with that code.
        fun answer(code: Int?) {
            val data = code?.let { IdpResponse.from(FirebaseUiException(it, "sign-in failed")).toIntent() }
            shadowOf(intro).receiveResult(request, Activity.RESULT_CANCELED, data)
            AppHost.idle()
        }

        // Cancelled with no data is the Back case; the test requires that neither a dialog nor a
        // snackbar appears.
        answer(null) // left with Back: nothing shown
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(errorSnackText(intro))

        // A disabled account is shown in the banned-user dialog, not in a snackbar.
        answer(ErrorCodes.ERROR_USER_DISABLED)
        assertEquals(intro.getString(R.string.banned_user_message), dialogMessage())
        assertNull(errorSnackText(intro))
        // Dismissed so that the next dialogMessage cannot read this dialog again.
        ShadowDialog.getLatestDialog().dismiss()

        // Any other error code is expected to show the generic auth error snackbar and to start no
        // activity.
        answer(ErrorCodes.NO_NETWORK)
        assertEquals(intro.getString(R.string.auth_error), errorSnackText(intro))
        assertNull(shadowOf(intro).nextStartedActivity)
    }

    @Test fun fiveTabsSwitch() {
        registered("tabs@example.org")
        val main = openMain()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        // All five bottom tabs are visited in order; for each one the destination's resource name
        // must equal the tab id's name.
        for (tab in listOf(R.id.navigation_club, R.id.navigation_users, R.id.navigation_nearme, R.id.navigation_chat, R.id.navigation_me)) {
            main.findViewById<View>(tab).performClick()
            AppHost.idle()
            assertEquals(main.resources.getResourceEntryName(tab), nav.currentDestination?.id?.let { main.resources.getResourceEntryName(it) })
            // The bottom navigation must stay visible on every tab.
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nav_view).visibility)
            AppHost.screenshot(main, "Main_" + main.resources.getResourceEntryName(tab))
        }
    }

    @Test fun permissionAnswerReachesTheScreenThatAsked() {
        // onMap false means the user chose to be hidden; the test checks that this permission
        // round does not undo it.
        val uid = registered("painter@example.org") { isOnMap = false } // hidden from the map
        // Location is granted first, so the only request made later can be the one from the avatar
        // editor.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) // allowed before
        val main = openMain()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        AppHost.idle()
        main.findViewById<View>(R.id.llProfileButtonLayout).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.civEditAvatar).performClick() // edit profile asks for the camera and storage
        // The request that the avatar tap made, read back from the shadow activity.
        val asked = shadowOf(main).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions) // Allow
        // IntArray filled with zeros is PERMISSION_GRANTED for each permission, so this reports
        // every one as allowed.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        AppHost.idle()
        // The grant must reach the profile editor, which then opens the Matisse picker for a
        // result.
        assertEquals(com.zhihu.matisse.ui.MatisseActivity::class.java.name, shadowOf(main).nextStartedActivityForResult?.intent?.component?.className)
        // If the answer had gone to Near me instead, the user would have been put back on the map.
        assertEquals(false, field(uid, "onMap")) // only Near me's answer shows the user again
    }

    @Test fun presenceInRealtimeDatabase() {
        val uid = registered("present@example.org")
        openMain()
        // Reads status/uid once: it attaches a listener, lets it fire, and removes it so the next
        // read starts fresh.
        fun status(): Map<*, *>? {
            var value: Any? = null
            val ref = FirebaseDatabase.getInstance().getReference("status/$uid")
            val listener = ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
            AppHost.idle()
            ref.removeEventListener(listener)
            return value as Map<*, *>?
        }
        // Opening MainActivity must write online true and a numeric updatedAt.
        assertEquals(true, status()?.get("online"))
        assertTrue(status()?.get("updatedAt") is Long)
        // Going offline makes the database run the onDisconnect write registered earlier.
        FirebaseDatabase.getInstance().goOffline() // the connection closes: the onDisconnect write
        AppHost.idle()
        assertEquals(false, status()?.get("online"))
    }

    /**
     * CityGeocoder replaces the platform geocoder, so the city name comes from its addresses list.
     */
    @Config(shadows = [CityGeocoder::class])
    @Test fun locationUpdatedAtMostDaily() {
        val uid = registered("walker@example.org")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Sets both the last GPS fix and the address the geocoder returns for it, so the position
        // and the city always move together.
        fun deviceAt(lat: Double, lon: Double, city: String) {
            val manager = app.getSystemService(LocationManager::class.java)
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
            CityGeocoder.addresses = listOf(Address(Locale.ENGLISH).apply { adminArea = city; countryCode = "SE" })
        }

        deviceAt(59.33, 18.07, "Stockholm")
        openMain()
        assertEquals(true, field(uid, "onMap"))
        // The position is stored as a GeoPoint under l and as a precision-10 geohash under g, the
        // layout CustomGeoFirestore queries.
        assertEquals(GeoPoint(59.33, 18.07), field(uid, "l"))
        assertEquals(CustomGeoFirestore.encode(59.33, 18.07, 10), field(uid, "g"))
        assertEquals("Stockholm", field(uid, "currentCity"))

        deviceAt(57.71, 11.97, "Gothenburg")
        // A second launch on the same day must leave the stored position and city alone.
        openMain() // the same day: not again
        assertEquals(GeoPoint(59.33, 18.07), field(uid, "l"))
        assertEquals("Stockholm", field(uid, "currentCity"))

        // the store SharedPreferencesUtil keeps from its first caller (an earlier test's context, in this JVM)
        val prefs = SharedPreferencesUtil::class.java.getDeclaredField("mPreferences").apply { isAccessible = true }.get(null) as SharedPreferences
        // Back-dates the last update to 25 hours ago, past one day, so the next launch has to
        // write the position again.
        prefs.edit()
            .putLong("locationUpdateTime$uid", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25)).commit()
        openMain() // a day later
        // With the stamp more than a day old, the new position and city replace the old ones.
        assertEquals(GeoPoint(57.71, 11.97), field(uid, "l"))
        assertEquals("Gothenburg", field(uid, "currentCity"))
    }

    @Test fun localAvatarIsUploaded() {
        // The file is made under the app's files directory, so the test can create it without
        // storage permission.
        val local = File(app.filesDir, "storage/emulated/0/DCIM/me.jpg")
        local.parentFile!!.mkdirs()
        local.writeBytes(byteArrayOf(1, 2, 3, 4))
        // The document points avatar at a local path, the case the app must upload.
        val uid = registered("painter@example.org") { avatar = local.path }
        openMain()
        AppHost.idle()
        val url = field(uid, "avatar") as String
        // After upload, avatar must be a Firebase Storage URL under users/uid/photos/.
        assertTrue(url, url.contains("firebasestorage") && url.contains("users/$uid/photos/"))
        // The URL's path must lead to a file whose bytes match the local file's.
        assertArrayEquals(local.readBytes(), File(Uri.parse(url).path!!).readBytes())
    }

    @Test fun bannedUserIsSignedOut() {
        val uid = registered("rulebreaker@example.org")
        val main = openMain()
        // The ban is set while MainActivity is open, so the screen must react to the live document
        // change.
        users.document(uid).update("banned", true)
        AppHost.idle()
        assertEquals(main.getString(R.string.banned_user_message), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component?.className)
        // The restart goes back to StartActivity with update_language set to true.
        assertTrue(next.getBooleanExtra("update_language", false))
    }
}
