/*
 * Robolectric UI tests of the Me tab and the screens it opens: the profile card, profile editing,
 * settings, mate point billing and the photo viewer. Each test seeds a signed-in user through
 * openMe, which walks StartActivity into MainActivity and selects the Me tab. Tests then drive
 * views with clicks, key events and dialog picks, and check both the screen and the Firestore
 * documents read back with doc and all. Screens that save on leaving are built through an
 * ActivityController, so a test can pause and stop them.
 */
package com.nornevik.nornevik

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowToast
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.mukesh.countrypicker.Country
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.builling.BillingInfoFragment
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.me.ProfileEditFragment
import com.nornevik.nornevik.ui.me.ProfileEditViewModel
import com.nornevik.nornevik.ui.me.fragments.FragmentInterestsChoice
import com.nornevik.nornevik.ui.me.fragments.FragmentLanguageChoice
import com.nornevik.nornevik.ui.me.settingsScreen.AccountSettingsFragment
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsActivity
import com.nornevik.nornevik.ui.pictureView.PicturesActivity
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    /**
     * openMe gives the user the first three of these values, so index 3 is the first one not yet
     * chosen.
     */
    private val interests get() = app.resources.getStringArray(R.array.interest_values)

    @Before fun setUp() {
        AppHost.reset()
        // A static field; if it were left set, an earlier test's edit could show up in the next
        // test.
        ProfileEditViewModel.userData = null
    }

    /** A registered, signed-in user goes through StartActivity to MainActivity and opens the Me tab. */
    private fun openMe(edit: User.() -> Unit = {}): MainActivity {
        // Seeds a fixed profile with home country SE, the language en, the first three interests
        // and 7 mate points. [edit] runs last and can override any field.
        uid = FirebaseAuth.getInstance().signInForStandIn("me@example.org").uid
        store.collection("users").document(uid).set(User().apply {
            id = uid; name = "Mia"; sex = "woman"; birthday = "19950310"; homeCountry = "SE"; avatar = ""
            oneMessage = "Hej"; introduction = "From Umea"; languages = arrayListOf("en")
            interest = interests.take(3); matePoint = 7
            edit()
        })
        AppHost.idle()
        // The activity started after StartActivity must be MainActivity, or the cast throws.
        val main = AppHost.next(AppHost.start(Intent(app, StartActivity::class.java))) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        AppHost.idle()
        return main
    }

    /**
     * The current destination inside the navigation host; the !! fails when nothing is shown.
     */
    private fun MainActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppHost.idle()
    }

    /**
     * Returns null when the document is missing, unlike all, whose !! expects every document to
     * have data.
     */
    private fun doc(collection: String, id: String): Map<String, Any?>? {
        val task = store.collection(collection).document(id).get()
        AppHost.idle()
        return task.result?.data
    }

    private fun all(collection: String): List<Map<String, Any?>> {
        val task = store.collection(collection).get()
        AppHost.idle()
        return task.result!!.documents.map { it.data!! }
    }

    /**
     * Triggers the toolbar's save item as a tap on it would, then lets the results settle.
     */
    private fun saveMenu(fragment: Fragment) {
        fragment.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .menu.performIdentifierAction(R.id.action_save, 0)
        AppHost.idle()
    }

    /** Taps row [position] of a choice list (interests or languages). */
    private fun tapRow(fragment: Fragment, position: Int) {
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // otherwise and the !! throws.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.selectedList)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.checkedText).performClick()
    }

    /** Picks [code] in the country picker dialog that is showing. */
    private fun pickCountry(code: String) {
        // Searches the latest dialog's views for its ListView. first throws if no row's Country
        // has [code].
        val dialog = ShadowDialog.getLatestDialog()
        val list = findView(dialog.window!!.decorView, ListView::class.java)!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Country).code == code }
        list.performItemClick(null, position, position.toLong())
        AppHost.idle()
    }

    private fun <T : View> findView(root: View, type: Class<T>): T? {
        // Depth-first, testing a view before its children, so the first match in that order is
        // returned.
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun png(file: File): File {
        file.parentFile!!.mkdirs()
        // Writes an empty 40 by 30 bitmap as a PNG, creating the parent folders first, so pickers
        // and the cropper get a real image file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Settings from the Me tab; the controller lets a test stop the screen. */
    private fun openSettings(main: MainActivity): ActivityController<SettingsActivity> {
        // The click only records the intent; the controller builds SettingsActivity from that
        // intent and runs it up to resumed.
        main.click(R.id.llSettingsButtonLayout)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        AppHost.idle()
        return controller
    }

    private fun SettingsActivity.shownPrefs() = supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat

    private fun SettingsActivity.clickPref(key: String) {
        shownPrefs().findPreference<Preference>(key)!!.performClick()
        AppHost.idle()
    }

    /**
     * Works only for an AppCompat AlertDialog; the cast throws for other dialog types.
     */
    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        AppHost.idle()
    }

    /**
     * The text of a Snackbar shown in [activity], or null when none is showing.
     */
    private fun snack(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun geocoderAnswers(region: String) {
        // Reaches the Geocoder held by the application's generated component through its
        // getGeocoder method, by reflection. The answer set on it here is therefore the one the
        // app's own lookups receive.
        val component = TMApplication.getInstance().generatedComponent()
        val geocoder = component.javaClass.getDeclaredMethod("getGeocoder").apply { isAccessible = true }.invoke(component) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { adminArea = region }))
    }

    // ---------------------------------------------------------------- jobs

    @Test fun profileCardShowsTheUserAndEnterSavesTheStatus() {
        geocoderAnswers("Stockholm")
        // The stored location is what the geocoder gets asked about; the admin area in its answer
        // is expected as the location text.
        val main = openMe { l = GeoPoint(59.33, 18.07) }
        AppHost.screenshot(main, "MeFragment")
        assertEquals("Mia", main.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals(TMApplication.getInstance().user!!.age().toString(), main.findViewById<TextView>(R.id.tvUserAge).text.toString())
        AppHost.waitFor("the location") { main.findViewById<TextView>(R.id.tvUserLocation).text.toString() == "Stockholm" } // looked up off the main thread
        val status = main.findViewById<EditText>(R.id.etUserOneMessage)
        assertEquals("Hej", status.text.toString())

        status.setText("Fika\nnow")
        // Only the key-up of Enter is dispatched; the status is then stored without its newline,
        // so "Fika\nnow" becomes "Fikanow".
        status.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        AppHost.idle()
        assertEquals("Fikanow", doc("users", uid)!!["oneMessage"])
    }

    @Test fun editProfileSavesTheChangedFields() {
        val main = openMe()
        main.click(R.id.llProfileButtonLayout)
        main.findViewById<EditText>(R.id.tietEditName).setText("Mira")
        main.findViewById<EditText>(R.id.tietEditOneMessage).setText("Fika?")
        // want to visit: add Japan and France through the picker, remove Japan
        main.click(R.id.ibEditAddCountry)
        // JP is added first and FR second. Removing row 0 takes JP out and leaves FR, as the saved
        // wantVisitCountry shows.
        pickCountry("JP")
        main.click(R.id.ibEditAddCountry)
        pickCountry("FR")
        val countries = main.findViewById<RecyclerView>(R.id.rvEditRemoveCountry)
        countries.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ibEditRemoveCountry).performClick()
        AppHost.idle()
        // a 4th interest
        main.click(R.id.tvEditInterests)
        val choice = main.shown() as FragmentInterestsChoice
        // Rows 0 to 2 are interests the user already has, so tapping row 3 adds a fourth.
        tapRow(choice, 3)
        saveMenu(choice)
        // a second language
        main.click(R.id.tvEditLanguages)
        val languages = main.shown() as FragmentLanguageChoice
        // Row 0 adds a language next to en, giving two.
        tapRow(languages, 0)
        saveMenu(languages)
        // a new avatar: picker, then crop
        val edit = main.shown() as ProfileEditFragment
        // Granted up front, so the avatar click goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.click(R.id.civEditAvatar)
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component!!.className)
        val photo = png(File(app.filesDir, "pick/face.png"))
        // Hands back the picked file's path as the picker's result. The profile screen then starts
        // a crop whose intent carries the output URI.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(photo.path)))
        AppHost.idle()
        val crop = shadowOf(main).nextStartedActivityForResult
        val cropped = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // The test writes the cropped image itself at the URI the crop was given, before answering
        // OK.
        png(File(cropped.path!!))
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        AppHost.idle()
        // a photo through the grid's add tile
        main.findViewById<RecyclerView>(R.id.rvPicturesGrid).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.moreImage).performClick()
        // With no photos, the grid holds only the add tile at position 0, and its click starts
        // another picker.
        val more = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(more.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(png(File(app.filesDir, "pick/lake.png")).path)))
        AppHost.idle()

        saveMenu(edit)
        AppHost.waitFor("the save") { doc("users", uid)!!["name"] == "Mira" }
        val saved = doc("users", uid)!!
        assertEquals("Fika?", saved["oneMessage"])
        assertEquals(listOf("FR"), saved["wantVisitCountry"])
        assertEquals(interests.take(4), saved["interest"])
        assertEquals(2, (saved["languages"] as List<*>).size)
        // arraySearch must include an entry joining en, FR and the newly added fourth interest
        // with underscores.
        assertTrue((saved["arraySearch"] as List<*>).contains("en_FR_" + interests[3]))
        // Both uploads come back as storage download URLs, replacing the empty avatar and the
        // empty photo list.
        assertTrue(saved["avatar"].toString().contains("firebasestorage"))
        assertTrue((saved["photos"] as List<*>).single().toString().contains("firebasestorage"))
        // After saving, navigation returns to the Me tab.
        assertEquals("MeFragment", main.shown().javaClass.simpleName)
    }

    @Test fun settingsAreSavedToTheUserWhenLeaving() {
        val main = openMe()
        val controller = openSettings(main)
        val settings = controller.get()
        // notifications and user_search are toggled; translate_to opens a list dialog, picked by
        // the index of fr in locCodes.
        settings.clickPref("notifications")
        settings.clickPref("user_search")
        settings.clickPref("translate_to")
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val french = TMApplication.getInstance().locCodes.indexOf("fr")
        dialog.listView.performItemClick(null, french, french.toLong())
        AppHost.idle()
        // The settings are written when the screen stops, so nothing is checked before pause and
        // stop.
        controller.pause().stop()
        AppHost.idle()
        val saved = doc("users", uid)!!
        @Suppress("UNCHECKED_CAST") val setting = saved["setting"] as Map<String, Any?>
        assertEquals(false, setting["notification"])
        assertEquals("fr", setting["translateIntoLanguage"])
        assertEquals(false, saved["onSearch"]) // "hide from search" is now checked
    }

    @Test fun logoutReturnsToStart() {
        val settings = openSettings(openMe()).get()
        // Logging out clears FirebaseAuth's current user and starts StartActivity with
        // update_language set to true.
        settings.clickPref("logoutBtn")
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("update_language", false))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test fun deleteAccountMarksTheUserDeletedAndReturnsToStart() {
        val settings = openSettings(openMe()).get()
        // account opens a nested preference screen holding delete_account, whose confirm dialog
        // needs the positive button.
        settings.clickPref("account")
        assertTrue(settings.shownPrefs() is AccountSettingsFragment)
        settings.clickPref("delete_account")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The user document is kept and marked deleted rather than removed.
        assertEquals(true, doc("users", uid)!!["deleted"])
        assertEquals(StartActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test fun infoListsTheNoticesAndClearsTheUnreadCount() {
        // Two notices with English titles and content, in the shape the info screen reads.
        for (title in listOf("Welcome", "Clubs are here")) {
            store.collection("notices").add(mapOf("title" to mapOf("en" to title), "content" to mapOf("en" to "..."), "createdAt" to Date()))
        }
        val settings = openSettings(openMe()).get()
        val info = settings.shownPrefs().findPreference<Preference>("info")!!
        // The summary shows the unread count, 2, and falls to 0 once the info dialog has opened.
        assertEquals("2", info.summary)
        settings.clickPref("info")
        val dialog = settings.supportFragmentManager.findFragmentByTag("InfoFragment")!!
        assertEquals(2, dialog.requireView().findViewById<RecyclerView>(R.id.rvInfoRecyclerView).adapter!!.itemCount)
        assertEquals("0", info.summary)
    }

    @Test fun feedbackIsStored() {
        val settings = openSettings(openMe()).get()
        settings.clickPref("feedback_support")
        // AppHost.next yields the activity the preference started, which must be FeedbackActivity.
        val feedback = AppHost.next(settings) as FeedbackActivity
        feedback.findViewById<EditText>(R.id.etFeedback).setText("Love it")
        feedback.findViewById<View>(R.id.btnSendFeedback).performClick()
        AppHost.idle()
        // Exactly one feedback document, holding the typed text and the signed-in uid.
        val stored = all("feedbacks").single()
        assertEquals("Love it", stored["content"])
        assertEquals(uid, stored["userId"])
    }

    @Test fun matePointsShowTheOwnedPointsAndStayUnpaid() {
        val main = openMe()
        main.click(R.id.ibPurchase)
        assertTrue(main.shown() is BillingInfoFragment)
        AppHost.idle(1)
        AppHost.screenshot(main, "BillingInfoFragment")
        // Shows the 7 points seeded by openMe.
        assertEquals("7", main.findViewById<TextView>(R.id.tvOwnedPoints).text.toString())
        assertEquals("", main.findViewById<TextView>(R.id.tvPrice).text.toString()) // no store, no price
        // Without a billing connection, Get points changes nothing: matePoint stays 7 and no
        // purchase is recorded.
        main.click(R.id.tvGetPoints)
        AppHost.idle(1)
        assertEquals(7L, (doc("users", uid)!!["matePoint"] as Number).toLong())
        assertTrue(all("user_inapp_purchase").isEmpty())
    }

    @Test fun tappedPhotoOpensTheViewerThatSwipes() {
        // Three images saved as file URIs, so the viewer can load them locally.
        val photos = listOf("a", "b", "c").map { Uri.fromFile(png(File(app.filesDir, "photos/$it.png"))).toString() }
        val main = openMe { this.photos = photos.toMutableList() }
        main.click(R.id.llProfileButtonLayout)
        val grid = main.findViewById<RecyclerView>(R.id.rvPicturesGrid)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.moreImage).performClick()
        val viewer = AppHost.next(main) as PicturesActivity
        val pager = viewer.findViewById<ViewPager>(R.id.picturesViewPager)
        assertEquals(3, pager.adapter!!.count) // the add tile is not a picture
        assertEquals(1, pager.currentItem)
        pager.beginFakeDrag()
        // Dragging left by 70% of the pager's width moves it from page 1 to page 2.
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        AppHost.idle(1)
        assertEquals(2, pager.currentItem)
    }

    // ---------------------------------------------------------------- rules

    @Test fun backFromEditProfileRestoresTheProfileAsItWas() {
        // Back from editing discards the edit: the new name and the added country are gone from
        // the Me card, from the cached user and from Firestore.
        val main = openMe()
        main.click(R.id.llProfileButtonLayout)
        main.findViewById<EditText>(R.id.tietEditName).setText("Mira")
        main.click(R.id.ibEditAddCountry)
        pickCountry("JP")
        main.onBackPressed()
        AppHost.idle()
        assertEquals("Mia", main.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("Mia", TMApplication.getInstance().user!!.name)
        assertTrue(TMApplication.getInstance().user!!.wantVisitCountry.isEmpty())
        assertEquals("Mia", doc("users", uid)!!["name"])
    }

    @Test fun editProfileRefusesFieldsOverTheirLimitsAndWritesOnlyTheChanges() {
        val main = openMe()
        main.click(R.id.llProfileButtonLayout)
        val edit = main.shown()
        val name = main.findViewById<EditText>(R.id.tietEditName)
        val message = main.findViewById<EditText>(R.id.tietEditOneMessage)
        val details = main.findViewById<EditText>(R.id.tietEditDetails)
        // The error currently set on a TextInputLayout, as it appears while typing.
        fun liveError(layout: Int) = main.findViewById<TextInputLayout>(layout).error?.toString()
        // A refused value shows its message both as the field error and, on save, as a Snackbar,
        // and the edit screen stays open.
        fun refused(layout: Int, message: Int) {
            assertEquals(app.getString(message), liveError(layout)) // shown while typing
            saveMenu(edit)
            assertEquals(app.getString(message), snack(main))
            assertTrue(main.shown() is ProfileEditFragment)
        }
        // A one-letter name and a 16-letter name are both refused. So are a 31-character status
        // and a 301-character introduction.
        name.setText("A")
        refused(R.id.tilEditName, R.string.register_name_text_count)
        name.setText("A".repeat(16))
        refused(R.id.tilEditName, R.string.error_name_limit)
        name.setText("Mira")
        message.setText("x".repeat(31))
        refused(R.id.tilEditOneMessage, R.string.error_ome_message_limit)
        message.setText("Hej")
        details.setText("y".repeat(301))
        refused(R.id.tilEditDetails, R.string.error_introduction_limit)
        details.setText("From Umea")
        // None of the refused saves reached Firestore.
        assertEquals("Mia", doc("users", uid)!!["name"])

        // meanwhile another device changes the introduction: a save of the name alone keeps it
        store.collection("users").document(uid).update("introduction", "From Lund")
        AppHost.idle()
        // The save writes only the changed name. The introduction changed by the other write
        // survives, arraySearch is not written, and updatedAt is set.
        saveMenu(edit)
        val saved = doc("users", uid)!!
        assertEquals("Mira", saved["name"])
        assertEquals("From Lund", saved["introduction"])
        assertNull(saved["arraySearch"]) // interests, languages and countries did not change
        assertTrue(saved["updatedAt"] != null)
        assertEquals("MeFragment", main.shown().javaClass.simpleName)
    }

    @Test fun wantToVisitRefusesTheHomeCountryAndRepeatsAndStopsAtFour() {
        val main = openMe()
        main.click(R.id.llProfileButtonLayout)
        val list = main.findViewById<RecyclerView>(R.id.rvEditRemoveCountry)
        fun add(code: String) {
            main.click(R.id.ibEditAddCountry)
            pickCountry(code)
        }
        // SE is the seeded home country, so picking it is refused with a toast and adds nothing.
        add("SE")
        assertEquals(app.getString(R.string.error_selecting_own_country), ShadowToast.getTextOfLatestToast())
        assertEquals(0, list.adapter!!.itemCount)
        add("JP")
        // A second JP is refused as a repeat, and the list keeps a single entry.
        add("JP")
        assertEquals(app.getString(R.string.error_same_country_selected), ShadowToast.getTextOfLatestToast())
        assertEquals(1, list.adapter!!.itemCount)
        add("FR"); add("DE"); add("IT")
        // At four countries the add button is hidden, so no fifth can be picked.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ibEditAddCountry).visibility)
    }

    /** Test-only store that answers paid: the price, and a bought mate_point_500. */
    private class PaidStore(private val purchases: PurchasesUpdatedListener) : BillingClient() {
        private val main = Handler(Looper.getMainLooper())
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        override fun startConnection(listener: BillingClientStateListener) { main.post { listener.onBillingSetupFinished(ok) } }
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            main.post { listener.onSkuDetailsResponse(ok, listOf(SkuDetails("""{"productId":"mate_point_500","type":"inapp","price":"4,99 €"}"""))) }
        }
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // The purchase goes to the listener given at construction, which the test takes from
            // the fragment itself.
            main.post { purchases.onPurchasesUpdated(ok, listOf(Purchase("""{"productId":"mate_point_500","purchaseState":0,"purchaseTime":1,"purchaseToken":"token-1"}""", "signature"))) }
            return ok
        }
        /**
         * Consumption echoes back the token it was given.
         */
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) { main.post { listener.onConsumeResponse(ok, params.purchaseToken) } }
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun endConnection() {}
        override fun isFeatureSupported(feature: String) = ok
        override fun queryPurchases(skuType: String) = TODO()
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = TODO()
        override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) = TODO()
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) = TODO()
    }

    @Test fun aPaidPurchaseAddsFiveHundredPointsAndIsRecorded() {
        val main = openMe()
        main.click(R.id.ibPurchase)
        val fragment = main.shown() as BillingInfoFragment
        fun field(name: String) = BillingInfoFragment::class.java.getDeclaredField(name).apply { isAccessible = true }
        // Reflection swaps the fragment's billingClient for PaidStore, wired to the fragment's own
        // purchasesUpdateListener so that purchases reach the fragment.
        field("billingClient").set(fragment, PaidStore(field("purchasesUpdateListener").get(fragment) as PurchasesUpdatedListener))
        fragment.startBillingConnection()
        val price = main.findViewById<TextView>(R.id.tvPrice)
        // Polls up to 200 times, 10 ms apart, until the price arrives through the posted
        // callbacks.
        for (i in 0 until 200) { if (price.text.isNotEmpty()) break; Thread.sleep(10); AppHost.idle() }
        assertEquals("4,99 €", price.text.toString())
        main.click(R.id.tvGetPoints)
        // The 7 seeded points plus the 500 bought give 507, both on screen and in Firestore.
        assertEquals("507", main.findViewById<TextView>(R.id.tvOwnedPoints).text.toString())
        assertEquals(507L, (doc("users", uid)!!["matePoint"] as Number).toLong())
        assertNull(doc("users", uid)!!["translationStatus"]) // not a translation
        val purchase = all("user_inapp_purchase").single()
        // The purchase is recorded with the uid, the product id and the token.
        assertEquals(listOf(uid, "mate_point_500", "token-1"), listOf(purchase["userId"], purchase["sku"], purchase["purchaseToken"]))
    }

    @Test fun showingMeOnTheMapAsksForLocationAndStoresIt() {
        // A user with isOnMap false sees the on_map box checked; clicking it asks to show the user
        // on the map.
        val controller = openSettings(openMe { isOnMap = false })
        val settings = controller.get()
        assertTrue(settings.shownPrefs().findPreference<CheckBoxPreference>("on_map")!!.isChecked) // hidden
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS fix is set before the click, so a location is available once the permission is
        // granted.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.33; longitude = 18.07; time = 1 })
        settings.clickPref("on_map")
        val asked = shadowOf(settings).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions) // the user allows what is asked
        // An IntArray of zeros reports every permission as PERMISSION_GRANTED, whose value is 0.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        AppHost.idle()
        // Stopping the screen writes onMap and the location l, which are checked below.
        controller.pause().stop()
        AppHost.idle()
        val saved = doc("users", uid)!!
        assertEquals(true, saved["onMap"])
        assertEquals(GeoPoint(59.33, 18.07), saved["l"])
    }
}
