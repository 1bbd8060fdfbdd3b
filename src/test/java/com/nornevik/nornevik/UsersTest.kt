/*
 * Tests the users tab end to end: the three list pages, paging, the filter screen and the saved
 * filters, the full profile with block, report, translate and map, and pull to refresh. putUser
 * stores other users, and openUsersTab signs in as "me", launches past the splash screen and
 * selects the tab. Helpers then find the current navigation fragment, switch pages, read the shown
 * rows and tap views by their text, and AppHost.idle() lets each step settle. Saved filters live
 * in SharedPreferencesUtil, which the list reads when the tab opens again.
 */
package com.nornevik.nornevik

import android.Manifest
import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.jaygoo.widget.RangeSeekBar
import com.nornevik.nornevik.custom_geostore.CustomGeoFirestore
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.nearme.NearmeFragment
import com.nornevik.nornevik.ui.users.Filters
import com.nornevik.nornevik.ui.users.UserProfileFullscreenFragment
import com.nornevik.nornevik.ui.users.UsersFiltersFragment
import com.nornevik.nornevik.ui.users.UsersMainFragment
import com.nornevik.nornevik.utils.DateUtil
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.TranslationClient
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import translation.TranslationStandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsersTest {
    /**
     * Resets AppHost so each test launches with no activities or data left from another.
     */
    @Before fun setUp() = AppHost.reset()

    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Counts down on each putUser, so later users have an earlier lastLoginAt; for example Anna,
     * Ben and Cleo get 1_000_000, 999_999 and 999_998.
     */
    private var loginAt = 1_000_000L
    /**
     * Set by openUsersTab, and read later to check the signed-in user's own block list and
     * reports.
     */
    private lateinit var me: String

    /** A user document as registration leaves it; later calls log in earlier (listed after). */
    private fun putUser(name: String, vararg fields: Pair<String, Any?>): String {
        // Ids are derived from the name, so a test can refer to id-Anna without keeping the return
        // value.
        val id = "id-$name"
        db.collection("users").document(id).set(
            hashMapOf<String, Any?>(
                "id" to id, "name" to name, "avatar" to "", "homeCountry" to "DE", "sex" to "man",
                "birthday" to born(29), "onSearch" to true, "oneMessage" to "hi from $name",
                "lastLoginAt" to Date(loginAt--)
            ).apply { putAll(fields) })
        // The extra fields are added last with putAll, so they override the defaults.
        return id
    }

    /** The stored birthday of someone who turned [age] today. */
    private fun born(age: Int) = DateUtil.getBirthday(age - 1)

    /** Signs in a stored user, goes through the start screens to MainActivity, selects the users tab. */
    private fun openUsersTab(): MainActivity {
        // The signed-in user's lastLoginAt of 2_000_000 is newer than any putUser value.
        me = FirebaseAuth.getInstance().signInForStandIn("me@example.org").uid
        db.collection("users").document(me).set(
            hashMapOf<String, Any?>("id" to me, "name" to "Me", "avatar" to "", "homeCountry" to "SE",
                "onSearch" to true, "lastLoginAt" to Date(2_000_000L)))
        AppHost.idle()
        // launchPastSplash is expected to end on MainActivity, since this user has a stored
        // document.
        val main = AppHost.launchPastSplash() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_users
        AppHost.idle()
        return main
    }

    /**
     * The fragment that the nav host shows now, which changes as the tests navigate.
     */
    private fun current(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun page(main: MainActivity, index: Int): View {
        val usersMain = current(main) as UsersMainFragment
        // false skips the smooth scroll, so the page is selected at once.
        usersMain.requireView().findViewById<ViewPager2>(R.id.contentViewPager).setCurrentItem(index, false)
        AppHost.idle()
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which is the
        // position here.
        return usersMain.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    private fun shownRows(page: View): List<View> {
        // Only rows attached to the RecyclerView are seen, and rows hidden with a visibility
        // change are dropped.
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
    }

    /** Names on the shown (not hidden) rows of a page's list. */
    private fun shownNames(page: View) = shownRows(page).map { it.findViewById<TextView>(R.id.name).text.toString() }

    @Test fun usersTabListsUsersOnThreePages() {
        // Anna is online, placed on the map and has one interest, so she fits all three pages.
        putUser("Anna", "online" to true, "onMap" to true, "l" to GeoPoint(1.0, 2.0),
            "interest" to listOf("music"))
        putUser("Ben", "online" to true)
        putUser("Cleo")
        val main = openUsersTab()

        val all = page(main, 0)
        AppHost.screenshot(main, "UsersTab")
        // Rows come in order of lastLoginAt, newest first, and Me is not listed.
        assertEquals(listOf("Anna", "Ben", "Cleo"), shownNames(all))
        val row = shownRows(all)[0]
        assertEquals("hi from Anna", row.findViewById<TextView>(R.id.oneMessage).text.toString())
        // born(29) must show as age 29.
        assertEquals("29", row.findViewById<TextView>(R.id.age).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<ImageView>(R.id.image_online).visibility)
        assertNotNull(row.findViewById<ImageView>(R.id.flagView).drawable)
        // Her single interest must produce exactly one tag view.
        assertEquals(1, row.findViewById<ViewGroup>(R.id.tagFloatLayout).childCount)

        // Page 1 lists only online users and page 2 only users on the map with a position.
        assertEquals(listOf("Anna", "Ben"), shownNames(page(main, 1)))
        assertEquals(listOf("Anna"), shownNames(page(main, 2)))

        // Turning the phone re-creates the activity and its pages; each page keeps its list.
        // (The controller is Robolectric's; visible() attaches the new window as Android does.)
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(main)) as ActivityController<*>
        // The configuration change rebuilds MainActivity, and the test then checks that each
        // page's list survives it.
        val turned = controller.configurationChange(Configuration(main.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }).visible().get() as MainActivity
        AppHost.idle()
        assertEquals(listOf("Anna", "Ben", "Cleo"), shownNames(page(turned, 0)))
        assertEquals(listOf("Anna", "Ben"), shownNames(page(turned, 1)))
        assertEquals(listOf("Anna"), shownNames(page(turned, 2)))
    }

    /**
     * Returns the view and all its descendants, depth first.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    private fun texts(main: Activity): List<String> =
        allViews(main.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Taps the shown view that carries [text] (or its nearest clickable parent) in [root]. */
    private fun tap(root: View, text: String) {
        // first throws if no shown TextView carries the text, so a missing label fails the test at
        // this point.
        var v: View? = allViews(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        // The walk stops at a view with a click listener or at a QMUI dialog menu item, which gets
        // its clicks another way; if it reaches the root, v is null and the !! below fails.
        while (v != null && !v.hasOnClickListeners() && v !is com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView) v = v.parent as? View
        v!!.performClick()
        AppHost.idle()
    }

    /** Scrolls a choice list down to the row showing [text] and taps it. */
    private fun tapInList(list: RecyclerView, text: String) {
        // Rows are created only near the scroll position, so each position is scrolled to before
        // the search.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            // Measuring and laying the list out again at its current size makes it bind the rows
            // it has just scrolled to.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            if (allViews(list).any { it is TextView && it.text.toString() == text }) return tap(list, text)
        }
        // Reached only if no row ever showed the text.
        throw AssertionError("no row $text")
    }

    private fun pickCountry(name: String) {
        // Uses the first ListView in the latest dialog, which is where the country picker shows
        // its list.
        val list = allViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ListView>().first()
        // Finds the position by the country's display name, so the test does not depend on the
        // list's order.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as com.mukesh.countrypicker.Country).name == name }
        list.performItemClick(null, pos, pos.toLong())
        AppHost.idle()
    }

    /**
     * The filters as last saved, which can differ from what the filter screen shows.
     */
    private fun savedFilters(main: MainActivity) = SharedPreferencesUtil.getInstance(main).getFilters()

    private fun openFilters(main: MainActivity): View {
        current(main).requireView().findViewById<View>(R.id.btnFilter).performClick()
        AppHost.idle()
        // The cast fails if the button did not navigate to the filter screen.
        return (current(main) as UsersFiltersFragment).requireView()
    }

    private fun <T> waitFor(what: () -> T?): T {
        // Tries up to 100 times, sleeping 20 ms and idling between tries, so it waits about two
        // seconds in all for async work.
        repeat(100) { what()?.let { return it }; Thread.sleep(20); AppHost.idle() }
        throw AssertionError("timed out")
    }

    @Test fun pagesHideOwnAndDeletedRowsAndLoadMoreAtTheEnd() {
        // Dora is deleted and Hidden has onSearch false, so neither may show; NoPlace claims to be
        // on the map but has no position.
        putUser("Dora", "deleted" to true)
        putUser("Hidden", "onSearch" to false)
        putUser("NoPlace", "onMap" to true)
        (1..34).forEach { putUser("U$it") }
        val main = openUsersTab()

        val all = page(main, 0)
        val list = all.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter holds rows that are hidden as well, so this counts loaded documents, not
        // shown names.
        assertEquals(30, list.adapter!!.itemCount) // the first load: three pages of 10
        assertFalse(shownNames(all).contains("Me"))
        assertFalse(shownNames(all).contains("Dora"))
        assertFalse(shownNames(all).contains("Hidden"))
        // Scrolling to the last loaded row starts the next load.
        list.scrollToPosition(29)
        AppHost.idle()
        // 30 loaded plus 7 left makes 37.
        assertEquals(37, list.adapter!!.itemCount) // 10 more asked for, 7 left

        val online = page(main, 1)
        assertEquals(emptyList<String>(), shownNames(online))
        val message = online.findViewById<View>(R.id.messageLayout)
        assertEquals(View.VISIBLE, message.visibility)
        // With no online users, page 1 shows the no-data message instead of rows.
        assertEquals(main.getString(R.string.no_data_message), message.findViewById<TextView>(R.id.textView).text.toString())

        assertEquals(emptyList<String>(), shownNames(page(main, 2))) // on the map, but nowhere
        AppHost.idle()
        // A user marked onMap with no position is expected to be taken off the map in the store.
        assertEquals(false, db.collection("users").document("id-NoPlace").get().also { AppHost.idle() }.result.getBoolean("onMap"))
    }

    @Test fun filtersSearchAppliesToTheList() {
        // The display name of the French language, taken from the application's own lists so it
        // matches the language picker.
        val fr = TMApplication.getInstance().run { locNames[locCodes.indexOf("fr")] }
        // Match fits every filter set below: FR, woman, French, music and age 25. TooOld is 45,
        // Man is a man and German is from DE, so only Match is expected.
        putUser("Match", "homeCountry" to "FR", "sex" to "woman", "languages" to listOf("fr"),
            "interest" to listOf("music"), "arraySearch" to listOf("music", "fr_music"), "birthday" to born(25))
        putUser("TooOld", "homeCountry" to "FR", "sex" to "woman", "languages" to listOf("fr"),
            "interest" to listOf("music"), "arraySearch" to listOf("music", "fr_music"), "birthday" to born(45))
        putUser("Man", "homeCountry" to "FR", "sex" to "man", "languages" to listOf("fr"),
            "arraySearch" to listOf("music", "fr_music"), "birthday" to born(30))
        putUser("German", "homeCountry" to "DE", "sex" to "woman", "arraySearch" to listOf("fr_music"))
        val main = openUsersTab()

        var screen = openFilters(main)
        screen.findViewById<View>(R.id.llHomeCountry).performClick()
        pickCountry("France")
        screen.findViewById<View>(R.id.genderLayout).performClick()
        AppHost.idle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Woman")
        screen.findViewById<View>(R.id.languageLayout).performClick()
        AppHost.idle()
        // The language list is a new screen, so the views are looked up again through
        // current(main).
        tapInList(current(main).requireView().findViewById(R.id.selectedList), fr)
        screen = current(main).requireView()
        screen.findViewById<View>(R.id.linearInterests).performClick()
        AppHost.idle()
        tapInList(current(main).requireView().findViewById(R.id.selectedList), "Music")
        // Saving the interest picker returns to the filter screen, which has to be looked up
        // again.
        current(main).requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        AppHost.idle()
        screen = current(main).requireView()
        assertEquals("France", screen.findViewById<TextView>(R.id.textCountry).text.toString())
        assertEquals(fr, screen.findViewById<TextView>(R.id.textLanguage).text.toString())
        // Sets the age range directly on the seek bar, from 25 to 40.
        screen.findViewById<RangeSeekBar>(R.id.ageRange).setProgress(25f, 40f)
        // The label shows both ends with a separator character between them.
        assertEquals("25 ー 40", screen.findViewById<TextView>(R.id.textViewAgeRange).text.toString())
        AppHost.screenshot(main, "UsersFilters")
        screen.findViewById<View>(R.id.buttonSearch).performClick()
        AppHost.idle()

        val saved = savedFilters(main)
        // What Search saves: the country code, the sex, the language code, the interest list and
        // both age ends.
        assertEquals(listOf("FR", "woman", "fr", listOf("music"), 25, 40),
            listOf(saved.country, saved.sex, saved.language, saved.interest, saved.ageStart, saved.ageEnd))
        assertTrue(current(main) is UsersMainFragment)
        // Search returns to the list, which now applies the saved filters.
        assertEquals(listOf("Match"), shownNames(page(main, 0)))
    }

    @Test fun interestClearedAfterThePickerStaysCleared() {
        val main = openUsersTab()
        openFilters(main).findViewById<View>(R.id.linearInterests).performClick()
        AppHost.idle()
        tapInList(current(main).requireView().findViewById(R.id.selectedList), "Music")
        current(main).requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        AppHost.idle()
        // Clears the interest that the picker just set.
        current(main).requireView().findViewById<View>(R.id.clearInterest).performClick()
        // The trip to the language list and Back rebuilds the filter screen; the cleared interest
        // must not come back from the picker's result.
        current(main).requireView().findViewById<View>(R.id.languageLayout).performClick() // to the language list and Back
        AppHost.idle()
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        current(main).requireView().findViewById<View>(R.id.buttonSearch).performClick()
        AppHost.idle()
        // The saved interest list must be empty, not the picked Music.
        assertEquals(emptyList<String>(), savedFilters(main).interest)
    }

    @Test fun filtersResetClearsTheScreenOnlyAndCancelKeepsTheSaved() {
        val main = openUsersTab()
        // Filters saved before the screen opens, so it starts showing Germany and Man.
        SharedPreferencesUtil.getInstance(main).putFilters(Filters().apply { country = "DE"; sex = "man" })
        val none = main.getString(R.string.filter_no_select)

        var screen = openFilters(main)
        assertEquals("Germany", screen.findViewById<TextView>(R.id.textCountry).text.toString())
        // Reset's text colour must differ from the screen background, so the button can be read.
        assertNotEquals((screen.background as ColorDrawable).color, screen.findViewById<TextView>(R.id.btnReset).currentTextColor) // Reset readable
        screen.findViewById<View>(R.id.btnReset).performClick()
        AppHost.idle()
        assertEquals(none, screen.findViewById<TextView>(R.id.textCountry).text.toString())
        assertEquals("Any", screen.findViewById<TextView>(R.id.genderTextView).text.toString())
        // Reset clears only what the screen shows; the saved country stays DE.
        assertEquals("DE", savedFilters(main).country)
        // Back without Search leaves the saved filters as they were.
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        assertTrue(current(main) is UsersMainFragment)

        screen = openFilters(main)
        screen.findViewById<View>(R.id.llHomeCountry).performClick()
        pickCountry("France")
        // Cancel must drop the picked France.
        screen.findViewById<View>(R.id.buttonCancel).performClick()
        AppHost.idle()
        assertTrue(current(main) is UsersMainFragment)
        assertEquals("DE", savedFilters(main).country)
        screen = openFilters(main)
        // Reopened, the screen shows the saved country, not the dropped pick.
        assertEquals("Germany", screen.findViewById<TextView>(R.id.textCountry).text.toString())
    }

    @Test fun savedFiltersBuildTheQuery() {
        putUser("Young", "birthday" to born(25))
        putUser("Old", "birthday" to born(50))
        putUser("Fr", "homeCountry" to "FR")
        putUser("Woman", "sex" to "woman")
        putUser("Speaker", "languages" to listOf("ja"))
        // Traveller has no language of its own and is found only through arraySearch "es_JP", the
        // language code joined to the wanted country.
        putUser("Traveller", "wantVisitCountry" to listOf("JP"), "arraySearch" to listOf("es_JP"))
        // Hiker is found through arraySearch "es_sports", the language joined to the interest.
        putUser("Hiker", "arraySearch" to listOf("sports", "es_sports"))
        val main = openUsersTab()
        // Saves filters, then switches to Near me and back so the users tab reloads with them;
        // returns the names on the All page.
        fun listed(f: Filters.() -> Unit): List<String> {
            SharedPreferencesUtil.getInstance(main).putFilters(Filters().apply(f))
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_nearme
            AppHost.idle()
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_users
            AppHost.idle()
            return shownNames(page(main, 0))
        }
        assertEquals(listOf("Fr"), listed { country = "FR" })
        assertEquals(listOf("Woman"), listed { sex = "woman" })
        assertEquals(listOf("Speaker"), listed { language = "ja" })
        // Language es with wantVisitCountry JP must match "es_JP" in arraySearch.
        assertEquals(listOf("Traveller"), listed { language = "es"; wantVisitCountry = "JP" })
        assertEquals(listOf("Hiker"), listed { language = "es"; interest = mutableListOf("sports") })
        // Everyone else was born for age 29, so the range 25 to 26 must leave only Young.
        assertEquals(listOf("Young"), listed { ageStart = 25; ageEnd = 26 })
        // Only a lower bound of 50; only Old is that old.
        assertEquals(listOf("Old"), listed { ageStart = 50 })
    }

    /** Opens the profile of the shown row [name] on the All page. */
    private fun openProfile(main: MainActivity, name: String): View {
        // Compares the row's name text to the name, so the row must already be shown on the All
        // page.
        shownRows(page(main, 0)).first { it.findViewById<TextView>(R.id.name).text == name }.performClick()
        AppHost.idle()
        return (current(main) as UserProfileFullscreenFragment).requireView()
    }

    @Test @Config(shadows = [CityGeocoder::class]) fun rowOpensTheFullProfile() {
        // The geocoder answers Bavaria, so the profile's place name comes from Anna's position.
        CityGeocoder.addresses = listOf(Address(Locale.ENGLISH).apply { adminArea = "Bavaria"; countryCode = "DE" })
        putUser("Anna", "introduction" to "about Anna", "onMap" to true, "l" to GeoPoint(48.1, 11.6))
        val main = openUsersTab()

        var screen = openProfile(main, "Anna")
        assertEquals("Anna", screen.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("hi from Anna", screen.findViewById<TextView>(R.id.text_one_message).text.toString())
        assertEquals("about Anna", screen.findViewById<TextView>(R.id.tvAboutMe).text.toString())
        val f = current(main) as UserProfileFullscreenFragment
        // The map button appears only after async work, so the test waits for it to become
        // visible.
        val toMap = waitFor { screen.findViewById<View>(R.id.ibNavigateToMap).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Bavaria", screen.findViewById<TextView>(R.id.tvMyCountryName).text.toString())
        AppHost.screenshot(main, "UserProfileFullscreen")
        toMap.performClick()
        // The map button starts MainActivity again with the shown user as the displayedUser extra.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("id-Anna", started.getParcelableExtra<User>("displayedUser")!!.id)

        // The fab opens a chat with this user.
        screen.findViewById<View>(R.id.fab).performClick()
        AppHost.idle()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.chatMessageFragment, nav.currentDestination!!.id)
        // The chat destination must receive the shown user in its user argument.
        assertEquals("id-Anna", nav.currentBackStackEntry!!.arguments!!.getParcelable<User>("user")!!.id)
    }

    @Test fun blockOnceAndReportWithTheReasonCode() {
        putUser("Spammer")
        val main = openUsersTab()
        val screen = openProfile(main, "Spammer")
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        // Picks Block from the toolbar menu, then confirms with the dialog's positive button.
        fun block() {
            toolbar.menu.performIdentifierAction(R.id.action_block, 0)
            AppHost.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppHost.idle()
        }
        block()
        // A shown TextView must carry the block_done text.
        assertTrue(texts(main).contains(main.getString(R.string.block_done)))
        val stored = db.collection("users").document(me).get().also { AppHost.idle() }.result
        // Blocking stores the blocked id in the user's own blockUserList and also sets updatedAt.
        assertEquals(listOf("id-Spammer"), stored.get("blockUserList"))
        assertNotNull(stored.get("updatedAt"))
        block()
        // A second block of the same user is refused with the already-blocked message.
        assertTrue(texts(main).contains(main.getString(R.string.error_already_blocked)))

        toolbar.menu.performIdentifierAction(R.id.action_report, 0)
        AppHost.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2L)
        AppHost.idle()
        // Exactly one report document is expected in user_report.
        val reports = db.collection("user_report").get().also { AppHost.idle() }.result.documents
        assertEquals(1, reports.size)
        // Picking item 2 of the report list is expected to store the reason "fake".
        assertEquals(listOf("id-Spammer", me, "fake"),
            listOf(reports[0].getString("reportedId"), reports[0].getString("reporterId"), reports[0].getString("reason")))
        assertTrue(texts(main).contains(main.getString(R.string.report_user_done)))
    }

    @Test fun fullProfileTranslatesTheOneMessageAndUndoes() {
        putUser("Anna")
        val main = openUsersTab()
        val screen = openProfile(main, "Anna")
        val text = screen.findViewById<TextView>(R.id.text_one_message)
        // Port 0 lets the system choose a free port, and baseUrl reports the one that was chosen.
        val server = TranslationStandInServer.start(0)
        // TranslationClient reads its base URL from this system property, so its requests go to
        // the local server.
        System.setProperty(TranslationClient.BASE_URL_PROPERTY, server.baseUrl())
        try {
            screen.findViewById<View>(R.id.translate_one_message).performClick()
            // Waits for the translated text that this server is expected to return.
            waitFor { text.takeIf { it.text.toString() == "[en] HI FROM ANNA" } }
        } finally {
            // The server is stopped and the property cleared even if the wait fails, so later
            // tests do not use them.
            server.stop()
            System.clearProperty(TranslationClient.BASE_URL_PROPERTY)
        }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.undo_translate_one_message).visibility)
        screen.findViewById<View>(R.id.undo_translate_one_message).performClick()
        // Undo puts the original text back and swaps the two buttons again.
        assertEquals("hi from Anna", text.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.translate_one_message).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.undo_translate_one_message).visibility)
    }

    @Test @Config(shadows = [CityGeocoder::class]) fun showOnTheMapOpensNearMeAtTheUser() {
        // Location is granted, so Near me can show the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        CityGeocoder.addresses = listOf(Address(Locale.ENGLISH).apply { adminArea = "Bavaria"; countryCode = "DE" })
        putUser("Anna", "onMap" to true)
        // CustomGeoFirestore writes Anna's position in the form that the map query reads.
        CustomGeoFirestore(db.collection("users")).setLocation("id-Anna", GeoPoint(48.1, 11.6)) // as the app places users
        val main = openUsersTab()
        val screen = openProfile(main, "Anna")
        waitFor { screen.findViewById<View>(R.id.ibNavigateToMap).takeIf { it.visibility == View.VISIBLE } }.performClick()

        // Set only while the next activity is created, and cleared in finally, so the setting does
        // not reach other tests.
        System.setProperty("robolectric.createActivityContexts", "true") // the map reads activity.display, as in NearmeTest
        val map = try { AppHost.next(main) as MainActivity } finally { System.clearProperty("robolectric.createActivityContexts") }
        // The argument to idle gives the map fragment time to come up.
        AppHost.idle(1)
        val nearme = current(map) as NearmeFragment
        val mapFragment = nearme.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var googleMap: GoogleMap? = null
        // getMapAsync hands over the map once it is ready, and the idle below lets that happen.
        mapFragment.getMapAsync { googleMap = it }
        AppHost.idle()
        // The camera must be centred on Anna's stored position, within 0.01 degrees.
        assertEquals(48.1, googleMap!!.cameraPosition.target.latitude, 0.01)
        assertEquals(11.6, googleMap!!.cameraPosition.target.longitude, 0.01)
        // Marker views carry a Marker in their tag, and that Marker's tag carries the User, so the
        // names come from there.
        val markers = allViews(mapFragment.requireView()).mapNotNull { ((it.tag as? Marker)?.tag as? User)?.name }
        assertTrue(markers.contains("Anna"))
    }

    @Test fun pullToRefreshReloadsTheList() {
        putUser("Anna")
        val main = openUsersTab()
        // The first load shows only Anna; Ben is added afterwards, so he can only appear through a
        // refresh.
        val all = page(main, 0)
        assertEquals(listOf("Anna"), shownNames(all))
        putUser("Ben")
        val swipe = all.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val t = SystemClock.uptimeMillis()
        // Presses at y 10, drags down to 60 and then to 600, and lifts there, which is far enough
        // to start a refresh.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)
            .forEach { (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
        // The drag must leave the layout refreshing.
        assertTrue(swipe.isRefreshing)
        // Robolectric does not draw, so the spinner's view animation never ends: end it as drawing would
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(swipe.getChildAt(1))
        // Once the spinner's animation has ended, the reload can run and show both users.
        AppHost.idle()
        assertEquals(listOf("Anna", "Ben"), shownNames(all))
    }
}
