/*
 * Drives MainActivity's near-me map tab under Robolectric against a signed-in user and other users
 * stored in Firestore. It checks which markers appear, how the radius search widens, the profile
 * sheet, the map style, the plane country slots, the first-run hints and the location permission
 * flow. setUp clears AppHost, remote config and the static last location, then fixes the device's
 * GPS at Stockholm and signs in, so each test starts from the same state. Each test stores the
 * other users with user() before calling openMap(), which stores the signed-in user and launches
 * past the splash. The helpers then read the map fragment's marker views, whose Marker tag carries
 * the User they stand for.
 */
package com.nornevik.nornevik

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.nearme.MultiButtonAnimationHelper
import com.nornevik.nornevik.ui.nearme.NearmeFragment
import com.nornevik.nornevik.ui.nearme.UserProfileFragment
import com.nornevik.nornevik.ui.pictureView.PicturesActivity
import com.nornevik.nornevik.utils.RemoteConfigUtils
import com.nornevik.nornevik.utils.TranslationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import translation.TranslationStandInServer

/** The near-me tab: MainActivity's start destination, reached from the launcher with a stored user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NearmeTest {
    /**
     * A getter, so each use calls FirebaseFirestore.getInstance() again instead of holding one
     * instance across tests.
     */
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Uid of the signed-in user, set in setUp. openMap stores Mia's document under it, and
     * mapLeavesOutSameCountryDeletedHiddenAndBlockedUsers puts it in another user's block list.
     */
    private lateinit var meId: String

    @Before fun setUp() {
        // Android gives an activity a display-bound context (the map reads activity.display); Robolectric only on request
        System.setProperty("robolectric.createActivityContexts", "true")
        // Both resets come before freshProcess and the sign-in at the end of setUp.
        AppHost.reset()
        FirebaseRemoteConfig.resetStandIn()
        freshProcess()
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted up front.
        // withoutPermissionTheDialogAsksThenTheMapLoads denies them again to reach the permission
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // An enabled GPS provider with a fresh last known fix. myLocationButtonCentresTheMap
        // expects the camera to return to 59.33, 18.06 within 0.01.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.33; longitude = 18.06; time = System.currentTimeMillis()
        }) // Stockholm
        // The returned uid becomes meId for the whole test.
        meId = FirebaseAuth.getInstance().signInForStandIn("mia@example.org").uid
    }

    /**
     * Resets the radii and the static location again, so nothing from this test reaches the next.
     * Then it removes the property set in setUp.
     */
    @After fun tearDown() {
        freshProcess()
        System.clearProperty("robolectric.createActivityContexts")
    }

    /** What a new app process starts with: the default radii and no camera kept from an earlier map. */
    private fun freshProcess() {
        // Replaces any radius list an earlier test took from remote config with these eight
        // values.
        RemoteConfigUtils.setRadiusValues(listOf(20_000.0, 50_000.0, 100_000.0, 200_000.0, 500_000.0, 1_000_000.0, 2_000_000.0, 4_000_000.0))
        // set(null, null) works only because the field is static. Reflection with isAccessible is
        // needed because the test cannot reach the field otherwise.
        NearmeFragment::class.java.getDeclaredField("lastUserLocation").apply { isAccessible = true }.set(null, null)
    }

    /** A stored user at (lat, lng), shown on the map and placed the way the app stores locations. */
    private fun user(id: String, lat: Double, lng: Double, country: String, setup: User.() -> Unit = {}) {
        // setup runs last inside apply, so a caller can override the defaults, for example with
        // isOnMap = false. The document is written first and the geo location second, and each
        // write is followed by idle so it completes before the next.
        store.collection("users").document(id).set(User().apply { this.id = id; name = id; homeCountry = country; avatar = ""; isOnMap = true; setup() })
        AppHost.idle()
        CustomGeoFirestore(store.collection("users")).setLocation(id, GeoPoint(lat, lng))
        AppHost.idle()
    }

    /** Me (Mia, SE, shown on the map), then the app from its launcher to the map tab. */
    private fun openMap(me: User.() -> Unit = {}): MainActivity {
        // me() runs after the defaults, so tests can add blockUserList, wantVisitCountry or l
        // before the document is written.
        store.collection("users").document(meId).set(User().apply {
            id = meId; name = "Mia"; homeCountry = "SE"; avatar = ""; isOnMap = true; me()
        })
        AppHost.idle()
        // The cast throws a ClassCastException if the launcher path lands anywhere other than
        // MainActivity.
        val main = AppHost.launchPastSplash() as MainActivity
        AppHost.idle(1)
        return main
    }

    /**
     * The tab is the nav host's primaryNavigationFragment. The cast throws if another destination
     * is current, such as the chat screen.
     */
    private fun nearme(main: MainActivity): NearmeFragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as NearmeFragment

    /**
     * Markers are read as child views of this root view, not through the GoogleMap API.
     */
    private fun mapView(main: MainActivity) =
        (nearme(main).childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).requireView() as ViewGroup

    /**
     * Keeps only the children tagged with a Marker, dropping the map's other views.
     */
    private fun markerViews(main: MainActivity) = mapView(main).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { it.tag is Marker } }

    /**
     * The names are sorted so assertions do not depend on marker order. Mia's own marker counts
     * too, which is why most expected lists start with "Mia".
     */
    private fun names(main: MainActivity) = markerViews(main).map { ((it.tag as Marker).tag as User).name }.sorted()

    private fun <T : View> view(main: MainActivity, id: Int): T = nearme(main).requireView().findViewById(id)

    /**
     * idle runs between get() and result so the task has finished. The !! fails if Mia's document
     * is missing.
     */
    private fun meStored(): User = store.collection("users").document(meId).get().also { AppHost.idle() }.result.toObject(User::class.java)!!

    /** The Home key, then the app again from the recent apps. */
    private fun homeAndBack(main: MainActivity) = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run {
        // Calls pause, stop, restart, start and resume in the order Android delivers them, without
        // destroying and recreating the activity.
        callActivityOnPause(main); callActivityOnStop(main); callActivityOnRestart(main); callActivityOnStart(main); callActivityOnResume(main)
    }

    /**
     * Polls up to 100 times, idling and sleeping 50 ms between tries, which is about 5 s in all.
     * If the condition never held, the final assertTrue fails.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) { if (what()) return; AppHost.idle(); Thread.sleep(50) }
        assertTrue(what())
    }

    @Test fun nearbyUsersGetMarkersWideningTheRadius() {
        // remote radii 100 km and 1500 km; the query takes a third: Oslo (~415 km away) only on the second step
        FirebaseRemoteConfig.setServerValueForStandIn("system_setting", """{"map_search":{"radius_list":[100,1500]}}""")
        // A third of 100 km is about 33 km, which misses Oslo. A third of 1500 km is 500 km, which
        // reaches it, so ola appears only after widening. Madrid (pepe) stays outside both radii.
        user("ola", 59.91, 10.75, "NO")
        user("pepe", 40.4, -3.7, "ES")
        val main = openMap()
        AppHost.screenshot(main, "NearmeMarkers")
        assertEquals(listOf("Mia", "ola"), names(main))
        assertEquals(View.GONE, view<View>(main, R.id.llNoUsersFound).visibility)
        // Chat tab, Near me again, Home and back: the left map's icon loads end with it; the markers get the app's 120 px icons
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // Three rounds, and each round must bring back the same two markers after the tab switch
        // and Home-and-back.
        repeat(3) {
            tabs.selectedItemId = R.id.navigation_chat
            AppHost.idle()
            assertNull(MultiButtonAnimationHelper.buttons) // the left view's plane buttons are let go
            tabs.selectedItemId = R.id.navigation_nearme
            homeAndBack(main)
            AppHost.idle(1)
            // Polls because the icons may arrive after the markers exist. The cast assumes every
            // marker view is an ImageView.
            waitFor { names(main) == listOf("Mia", "ola") && markerViews(main).all { (it as android.widget.ImageView).drawable.intrinsicWidth >= 120 } }
        }
    }

    @Test fun mapLeavesOutSameCountryDeletedHiddenAndBlockedUsers() {
        // All six users are placed near Stockholm. Only hans passes: sven shares Mia's SE, gone is
        // deleted, hidden has isOnMap false, blocked is on Mia's list, and hater has Mia on
        // theirs.
        user("sven", 59.4, 18.1, "SE")
        user("gone", 59.4, 18.1, "DE") { isDeleted = true }
        user("hidden", 59.4, 18.1, "DE") { isOnMap = false }
        user("blocked", 59.4, 18.1, "DE")
        user("hater", 59.4, 18.1, "DE") { blockUserList = mutableListOf(meId) }
        user("hans", 59.4, 18.1, "DE")
        // Mia's block list goes through openMap's setup, so it is stored before the app launches.
        val main = openMap { blockUserList = mutableListOf("blocked") }
        assertEquals(listOf("Mia", "hans"), names(main))
    }

    @Test fun bannerWhenEveryRadiusIsEmpty() {
        user("sven", 59.4, 18.1, "SE") // same country: not counted
        val main = openMap()
        // With only a same-country user, every radius finds nobody and the banner shows. After
        // idle(4) the test expects it hidden again, with only Mia's marker left.
        assertEquals(View.VISIBLE, view<View>(main, R.id.llNoUsersFound).visibility)
        AppHost.idle(4)
        assertEquals(View.GONE, view<View>(main, R.id.llNoUsersFound).visibility)
        assertEquals(listOf("Mia"), names(main))
    }

    /**
     * Looked up by tag on the activity's fragment manager, not the tab's. It returns null once the
     * sheet is dismissed.
     */
    private fun sheet(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("UserProfileFragment") as UserProfileFragment?

    private fun <T : View> sheetView(main: MainActivity, id: Int): T = sheet(main)!!.requireView().findViewById(id)

    @Test fun markerOpensProfileSheetToTranslateMessageAndPhotos() {
        user("hans", 59.4, 18.1, "DE") {
            oneMessage = "hallo"; introduction = "ich reise gern"; photos = listOf("file:///p1.jpg", "file:///p2.jpg")
        }
        val main = openMap()
        // The marker is matched through the User in its Marker tag, not by position.
        markerViews(main).first { ((it.tag as Marker).tag as User).name == "hans" }.performClick()
        AppHost.idle()
        AppHost.screenshot(main, "NearmeSheet")
        assertEquals("hans", sheetView<TextView>(main, R.id.tvName).text.toString())
        assertEquals("ich reise gern", sheetView<TextView>(main, R.id.tvAboutMe).text.toString())
        assertEquals("hallo", sheetView<TextView>(main, R.id.tvOneMessage).text.toString())
        // the sheet holds its content, not just the button strip: it is taller than the avatar
        assertTrue(sheet(main)!!.requireView().height > sheetView<View>(main, R.id.ivMapUserAvatar).height)

        // Port 0 lets the server pick a free port. Its baseUrl reaches TranslationClient through a
        // system property, and stop runs in finally so a failed wait does not leave the server
        // running.
        val server = TranslationStandInServer.start(0)
        System.setProperty(TranslationClient.BASE_URL_PROPERTY, server.baseUrl())
        try {
            sheetView<View>(main, R.id.ivTranslateOneMessage).performClick()
            waitFor { sheetView<TextView>(main, R.id.tvOneMessage).text.toString() == "[en] HALLO" }
        } finally {
            server.stop()
        }
        sheetView<View>(main, R.id.ivUndoTranslateOneMessage).performClick()
        assertEquals("hallo", sheetView<TextView>(main, R.id.tvOneMessage).text.toString())
        assertEquals(View.VISIBLE, sheetView<View>(main, R.id.ivTranslateOneMessage).visibility)

        val grid = sheetView<RecyclerView>(main, R.id.rvPicturesGrid)
        // Position 1 is the second photo. Tapping its moreImage should start PicturesActivity with
        // that photo selected and the whole list attached.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.moreImage).performClick()
        // Reads the intent Robolectric recorded for the start; PicturesActivity itself is not run.
        val pictures = shadowOf(main).nextStartedActivity
        assertEquals(PicturesActivity::class.java.name, pictures.component?.className)
        assertEquals("file:///p2.jpg", pictures.getStringExtra("selectedPicture"))
        assertEquals(listOf("file:///p1.jpg", "file:///p2.jpg"), pictures.getStringArrayListExtra("picturesList"))

        // collapsed, then expanded and scrolled to its end: the message button and the last photo row are on screen
        val screen = main.resources.displayMetrics.heightPixels
        // Bottom edge in screen coordinates: the top y from getLocationOnScreen plus the height.
        fun bottomOnScreen(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1] + v.height
        assertTrue(bottomOnScreen(sheetView(main, R.id.fabMessage)) <= screen)
        // The sheet is expanded through BottomSheetBehavior on the dialog's design_bottom_sheet
        // container. Then the NestedScrollView two parents above the grid is scrolled to its end.
        BottomSheetBehavior.from(sheet(main)!!.dialog!!.findViewById<View>(R.id.design_bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
        AppHost.idle(1)
        (grid.parent.parent as NestedScrollView).fullScroll(View.FOCUS_DOWN)
        AppHost.idle(1)
        assertTrue(bottomOnScreen(sheetView(main, R.id.fabMessage)) <= screen)
        // The last laid-out child of the grid stands for the last photo row.
        assertTrue(bottomOnScreen(grid.getChildAt(grid.childCount - 1)) <= screen)
        // The message button should navigate to chatMessageFragment with the User as its "user"
        // argument and leave no sheet behind.
        sheetView<View>(main, R.id.fabMessage).performClick()
        AppHost.idle()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        assertEquals(R.id.chatMessageFragment, nav.currentDestination?.id)
        assertEquals("hans", (nav.currentBackStackEntry?.arguments?.get("user") as User).name)
        assertTrue(sheet(main) == null)

        // back to the map: its markers come back
        main.onBackPressed()
        AppHost.idle(1)
        assertEquals(R.id.navigation_nearme, nav.currentDestination?.id)
        assertEquals(listOf("Mia", "hans"), names(main))
    }

    /** The map the tab shows, as the map fragment hands it out. */
    private fun googleMap(main: MainActivity): GoogleMap {
        // getMapAsync delivers the map through a callback. idle lets the callback run, and the !!
        // fails if it did not.
        var map: GoogleMap? = null
        (nearme(main).childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        AppHost.idle()
        return map!!
    }

    @Test fun showAndHideMeOnTheMap() {
        val main = openMap()
        assertEquals(listOf("Mia"), names(main))
        // Each tap on btnShowMyLocation flips isOnMap: the first removes Mia's marker and stores
        // false, the second restores both.
        view<View>(main, R.id.btnShowMyLocation).performClick()
        AppHost.idle()
        assertEquals(listOf<String>(), names(main))
        assertFalse(meStored().isOnMap)
        view<View>(main, R.id.btnShowMyLocation).performClick()
        AppHost.idle()
        assertEquals(listOf("Mia"), names(main))
        assertTrue(meStored().isOnMap)
    }

    @Test fun searchThisAreaAfterTheCameraMoves() {
        // Four radii, each far short of Tokyo from Stockholm, so the start-up search finds nobody
        // and btnSearchForUsers stays hidden.
        FirebaseRemoteConfig.setServerValueForStandIn("system_setting", """{"map_search":{"radius_list":[20,50,80,100]}}""")
        user("yuki", 35.68, 139.69, "JP") // Tokyo: farther than any radius from Stockholm
        val main = openMap()
        AppHost.idle(4)
        assertEquals(listOf("Mia"), names(main))
        val search = view<Button>(main, R.id.btnSearchForUsers)
        assertEquals(View.GONE, search.visibility)
        // Moving the camera alone is expected to show the search button. The click then searches
        // around the new camera target and finds yuki.
        googleMap(main).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.68, 139.69), 8f)) // the user pans to Tokyo
        AppHost.idle()
        assertEquals(View.VISIBLE, search.visibility)
        search.performClick()
        AppHost.idle(1)
        assertEquals(listOf("Mia", "yuki"), names(main))
        // After the search the button text is back to search_this_area.
        assertEquals(main.getString(R.string.search_this_area), search.text.toString())
    }

    @Test fun searchThisAreaAgainAfterEveryRadiusOfAShortListWasEmpty() {
        // Three radii instead of four, to check that the area search still runs once a shorter
        // list has been exhausted.
        FirebaseRemoteConfig.setServerValueForStandIn("system_setting", """{"map_search":{"radius_list":[20,50,80]}}""")
        user("yuki", 35.68, 139.69, "JP")
        val main = openMap()
        AppHost.idle(4)
        googleMap(main).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.68, 139.69), 8f))
        AppHost.idle()
        view<Button>(main, R.id.btnSearchForUsers).performClick()
        AppHost.idle(1)
        assertEquals(listOf("Mia", "yuki"), names(main))
    }

    @Test fun myLocationButtonCentresTheMap() {
        val main = openMap()
        googleMap(main).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.68, 139.69), 8f))
        AppHost.idle()
        // The button should bring the camera back to the GPS fix from setUp, away from Tokyo.
        view<View>(main, R.id.ibMyLocation).performClick()
        AppHost.idle(1)
        val target = googleMap(main).cameraPosition.target
        assertEquals(59.33, target.latitude, 0.01)
        assertEquals(18.06, target.longitude, 0.01)
    }

    @Test fun mapStyleChosenAndRestored() {
        val main = openMap()
        // Hybrid is the type before any choice has been made.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, googleMap(main).mapType)
        view<View>(main, R.id.ibMapTypeChange).performClick()
        AppHost.idle()
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        list.performItemClick(null, 2, 2) // Satellite
        AppHost.idle()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap(main).mapType)
        // A second MainActivity must read back Satellite, so the choice outlives the first
        // activity.
        val again = AppHost.start(android.content.Intent(main, MainActivity::class.java)) as MainActivity
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap(again).mapType)
    }

    private fun planeButton(main: MainActivity, index: Int): Button {
        val layout = view<ViewGroup>(main, R.id.mainLayout)
        // Plane buttons are children of mainLayout tagged with their slot index. last() takes the
        // most recently added match.
        return (0 until layout.childCount).map { layout.getChildAt(it) }.last { it is Button && it.tag == index } as Button
    }

    /** Taps slot [slot] ("set") and picks [code] in the country picker sheet. */
    private fun pickCountry(main: MainActivity, slot: Int, code: String) {
        planeButton(main, slot).performClick()
        AppHost.idle()
        val sheet = ShadowDialog.getLatestDialog()
        val list = findList(sheet.window!!.decorView)!!
        // The row is found by Country.code, so the test does not depend on the picker's sort
        // order.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as com.mukesh.countrypicker.Country).code == code }
        list.performItemClick(null, position, position.toLong())
        AppHost.idle()
    }

    /**
     * Depth-first search that returns the first ListView in the sheet's view tree, or null.
     */
    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }

    @Test fun planeSlotsSetByPickerClearedByLongPressAndSavedOnStop() {
        val main = openMap()
        // Opens the plane buttons before any slot can be tapped.
        view<View>(main, R.id.ibMapPlane).performClick()
        AppHost.idle(1)
        // SE is Mia's own country, so it is refused with a toast and slot 0 keeps "set". FR is
        // then accepted and the label clears. FR again in slot 1 is refused as a duplicate.
        pickCountry(main, 0, "SE")
        assertEquals(main.getString(R.string.error_selecting_own_country), ShadowToast.getTextOfLatestToast())
        assertEquals("set", planeButton(main, 0).text.toString())
        pickCountry(main, 0, "FR")
        assertEquals("", planeButton(main, 0).text.toString())
        pickCountry(main, 1, "FR")
        assertEquals(main.getString(R.string.error_same_country_selected), ShadowToast.getTextOfLatestToast())
        pickCountry(main, 2, "JP")
        // The long press empties slot 0, leaving only JP in slot 2.
        planeButton(main, 0).performLongClick()
        assertEquals("set", planeButton(main, 0).text.toString())
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnStop(main) } // home key
        AppHost.idle()
        // After stop, the stored wantVisitCountry holds only JP, so the emptied slot is dropped.
        assertEquals(listOf("JP"), meStored().wantVisitCountry)
    }

    @Test fun takeOffFliesToTheCapitalAndSearchesThere() {
        user("yuki", 35.69, 139.70, "JP")
        // JP is stored before launch, so slot 0 already holds it when the plane buttons open.
        val main = openMap { wantVisitCountry = mutableListOf("JP") }
        AppHost.idle(4)
        view<View>(main, R.id.ibMapPlane).performClick()
        AppHost.idle(1)
        planeButton(main, 0).performClick()
        AppHost.idle(1)
        assertEquals("Japan", view<TextView>(main, R.id.tvSelectedCountryName).text.toString())
        // Slot 4 is the take-off button, not a country slot.
        assertEquals("TAKE OFF!!", planeButton(main, 4).text.toString())
        planeButton(main, 4).performClick()
        AppHost.idle(1)
        assertEquals(listOf("Mia", "yuki"), names(main))
        val target = googleMap(main).cameraPosition.target
        // The camera lands at 35.68, 139.69, within 0.01 of yuki's 35.69, 139.70.
        assertEquals(35.68, target.latitude, 0.01)
        assertEquals(139.69, target.longitude, 0.01)
        // the user pans, goes Home and comes back: no second search, the camera stays
        googleMap(main).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(34.69, 135.50), 8f))
        AppHost.idle()
        homeAndBack(main)
        AppHost.idle(1)
        // The panned latitude of 34.69 survives Home and back, so the take-off search did not run
        // again.
        assertEquals(34.69, googleMap(main).cameraPosition.target.latitude, 0.01)
        assertEquals(listOf("Mia", "yuki"), names(main))
    }

    @Test fun firstRunHintsShowOnceAndGoWhenTapped() {
        val main = openMap()
        // Three hint overlays sit over blueView, which stays visible until the last of them is
        // tapped.
        val hints = listOf(R.id.flPlainHint, R.id.flShowLocationHint, R.id.flShowUsersHint).map { view<View>(main, it) }
        assertTrue(hints.all { it.visibility == View.VISIBLE })
        hints.forEach {
            assertEquals(View.VISIBLE, view<View>(main, R.id.blueView).visibility)
            it.performClick()
        }
        assertEquals(View.GONE, view<View>(main, R.id.blueView).visibility)
        // A new MainActivity shows neither the hint nor blueView, so tapping them once is
        // remembered.
        val again = AppHost.start(android.content.Intent(main, MainActivity::class.java)) as MainActivity
        assertEquals(View.GONE, view<View>(again, R.id.flPlainHint).visibility)
        assertEquals(View.GONE, view<View>(again, R.id.blueView).visibility)
    }

    @Test fun withoutPermissionTheDialogAsksThenTheMapLoads() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        user("hans", 59.4, 18.1, "DE")
        val main = openMap { l = GeoPoint(59.33, 18.06) } // a location from an earlier run keeps me on the map
        // Without permission there are no markers, not even Mia's, before the dialog is answered.
        assertEquals(listOf<String>(), names(main))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Tapping btnOK makes the app request the permission. Robolectric only records the
        // request, so the test delivers the result by hand below.
        dialog.findViewById<View>(R.id.btnOK).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // the user allows it (fine and coarse are one group at this target SDK)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // An IntArray of zeros reports every permission as granted, since PERMISSION_GRANTED is 0.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        AppHost.idle(1)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("Mia", "hans"), names(main))
    }
}
