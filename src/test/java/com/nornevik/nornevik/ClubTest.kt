/*
 * Robolectric tests that drive the clubs tab of MainActivity against Firestore: they seed user,
 * club and message documents, launch the app, tap views and dialogs, then check both the screen
 * and the stored documents. setUp signs in before each test, and the resulting uid in me acts as
 * creator, sender and member throughout. The helpers fall into three groups: seeding (club,
 * message, openClubTab), finding and reading views (screen, card, titles, rows, texts) and
 * answering pickers and dialogs (answer, pickLogo, pickCountry, click). Every action is followed
 * by AppHost.idle() or AppHost.waitFor before anything is asserted, and reads go through doc or
 * messages, which idle before taking the task result.
 */
package com.nornevik.nornevik

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.mukesh.countrypicker.Country
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.mateClub.ClubChatFragment
import com.nornevik.nornevik.ui.mateClub.CreateClubFragment
import com.nornevik.nornevik.ui.mateClub.MateClubFragment
import com.nornevik.nornevik.ui.me.fragments.FragmentInterestsChoice
import com.nornevik.nornevik.utils.TranslationClient
import com.stfalcon.chatkit.messages.MessageInput
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.ui.MatisseActivity
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import translation.TranslationStandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClubTest {
    /**
     * A getter rather than a stored value, so FirebaseFirestore.getInstance() is asked again on
     * each use, after setUp has run AppHost.reset().
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Uid of the signed-in user, set in setUp; being lateinit, reading it before setUp throws.
     */
    private lateinit var me: String

    @Before fun setUp() {
        // Reset comes before the sign-in, so the sign-in and the uid it yields belong to the state
        // this test starts from.
        AppHost.reset()
        me = FirebaseAuth.getInstance().signInForStandIn("mia@example.org").uid
    }

    /** Stores the signed-in user and another member, starts the app and opens the clubs tab. */
    private fun openClubTab(user: Map<String, Any> = emptyMap()): MainActivity {
        // With Map plus Map the right-hand keys win, so a test's user map can add fields such as
        // clubList or matePoint and can also replace the defaults, e.g. a "name" entry would
        // override Mia.
        db.collection("users").document(me).set(mapOf("id" to me, "name" to "Mia", "homeCountry" to "SE", "avatar" to "") + user)
        // Ken is the second member: he creates most seeded clubs and appears as "Ken" in the
        // members dialog.
        db.collection("users").document("ken").set(mapOf("id" to "ken", "name" to "Ken", "homeCountry" to "JP", "avatar" to ""))
        // Idling before launch lets both user writes finish before MainActivity starts reading
        // them.
        AppHost.idle()
        val main = AppHost.launchPastSplash() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_club
        AppHost.idle()
        return main
    }

    /**
     * The last fragment in the nav host's child manager is the screen on top; callers cast it, so
     * a wrong cast shows navigation went somewhere else.
     */
    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * chatUserList is the creator followed by clip with duplicates dropped: club("c", .., me, clip
     * = [me]) stores [me], while club("b", .., "ken", clip = [me]) stores [ken, me]. Tags are
     * always music, countries always JP, and the description is built from the title.
     */
    private fun club(id: String, title: String, creator: String, clip: List<String> = emptyList(), createdAt: Date = Date()) =
        db.collection("clubs").document(id).set(mapOf(
            "title" to title, "description" to "About $title", "creator" to creator, "image" to "",
            "chatUserList" to (listOf(creator) + clip).distinct(), "clipUserList" to clip,
            "tags" to listOf("music"), "countries" to listOf("JP"), "createdAt" to createdAt))

    /**
     * Measures and lays the list out at 1080 by 4000 pixels so children exist without a window;
     * child index i equals adapter position i only while every item fits in that height.
     */
    private fun RecyclerView.card(i: Int): View { measure(0, 0); layout(0, 0, 1080, 4000); return getChildAt(i) }

    /**
     * Reads titles in adapter order, using a bound holder when there is one and otherwise laying
     * the list out through card.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map {
        (findViewHolderForAdapterPosition(it)?.itemView ?: card(it)).findViewById<TextView>(R.id.tvClubTitle).text.toString()
    }


    /**
     * Idles so the get task completes; a missing document yields an empty map, which
     * creatorDeletesClubFromMenu relies on to see a deleted club.
     */
    private fun doc(path: String): Map<String, Any?> {
        val task = db.document(path).get(); AppHost.idle()
        return task.result?.data ?: emptyMap()
    }

    /**
     * Writes a 64 by 64 PNG into the app cache directory, replacing any earlier file with the same
     * name.
     */
    private fun picture(name: String): File = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Answers the activity the screen started last (a picker stand-in) with [result]. */
    private fun answer(main: MainActivity, result: (Intent) -> Intent) {
        // newest first; older entries are the screens and permission requests before it
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.first()
        // The request intent is handed to the builder so it can read values the request carries,
        // such as the crop output URI.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result(started.intent)); AppHost.idle()
    }

    /** Logo through the Matisse and UCrop stand-ins, as the pickers hand their results back. */
    private fun pickLogo(main: MainActivity, form: Fragment) {
        // Permissions are granted before the tap, so the code behind ivClubIcon finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        form.requireView().findViewById<View>(R.id.ivClubIcon).performClick(); AppHost.idle()
        val picked = picture("logo.png")
        // The selection result is delivered first; the crop request is answered next, in the order
        // the screen starts them.
        answer(main) { Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(picked.path)) }
        answer(main) { request ->
            val out = UCrop.getOutput(request)!!
            // Copies the picked image to the URI the crop request names, overwriting, so that URI
            // holds an image as a finished crop would.
            picked.copyTo(File(out.path!!), true)
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out)
        }
    }

    /**
     * Depth-first search returning the first ListView in the tree, or null; the country picker
     * list is found this way because no id is used for it.
     */
    private fun View.listView(): ListView? = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).listView() }
        else -> null
    }

    private fun pickCountry(form: Fragment, code: String) {
        form.requireView().findViewById<View>(R.id.ivAddCountry).performClick(); AppHost.idle()
        val list = ShadowDialog.getLatestDialog().window!!.decorView.listView()!!
        // Finds the adapter position whose Country.code matches; first throws if that code is
        // absent.
        val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Country).code == code }
        list.performItemClick(null, at, at.toLong()); AppHost.idle()
    }

    /**
     * Clicks a view inside a dialog by id, then idles so the click's work completes.
     */
    private fun click(dialog: Dialog, id: Int) { dialog.findViewById<View>(id).performClick(); AppHost.idle() }

    @Test fun clubListTabsCardsAndOpen() {
        // Three days back is 3 * 24 * 3600_000 = 259,200,000 ms; Books is one second newer than
        // Anime and Cooking is newest, giving the expected order Cooking, Books, Anime.
        val old = Date(System.currentTimeMillis() - 3 * 24 * 3600_000L)
        club("a", "Anime", "ken", createdAt = old)
        club("b", "Books", "ken", clip = listOf(me), createdAt = Date(old.time + 1000))
        club("c", "Cooking", me, clip = listOf(me))
        // This message is newer than the lastReadAt of Books set below, so its card is expected to
        // show an unread count.
        db.collection("clubs").document("b").collection("messages").add(mapOf("sender" to "ken", "kind" to "text", "content" to "hi", "createdAt" to Date()))
        val main = openClubTab(mapOf("clubList" to mapOf("b" to mapOf("lastReadAt" to old, "notification" to true))))
        val screen = main.screen() as MateClubFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvMateClubList)
        AppHost.idle()
        assertEquals(listOf("Cooking", "Books", "Anime"), list.titles())
        list.card(1).let {
            // Two participants because chatUserList for Books is [ken, me].
            assertEquals("2", it.findViewById<TextView>(R.id.tvClubParticipants).text.toString())
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.tvUnreadCount).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.ivNewBadge).visibility)
        }
        // Only Cooking, created now, carries the new badge; Books, three days old, does not.
        assertEquals(View.VISIBLE, list.card(0).findViewById<View>(R.id.ivNewBadge).visibility)
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The second tab is expected to keep the clubs listing me (Cooking, Books), the third only
        // Cooking, which me created.
        tabs.getTabAt(1)!!.select(); AppHost.idle()
        assertEquals(listOf("Cooking", "Books"), list.titles())
        tabs.getTabAt(2)!!.select(); AppHost.idle()
        assertEquals(listOf("Cooking"), list.titles())
        AppHost.screenshot(main, "ClubList")
        list.card(0).findViewById<View>(R.id.cardView).performClick(); AppHost.idle()
        val chat = main.screen() as ClubChatFragment
        assertEquals("c", chat.clubs?.id)
    }

    @Test fun createClubFromListOpensItsChat() {
        val main = openClubTab()
        main.screen().requireView().findViewById<View>(R.id.iv_add_club).performClick(); AppHost.idle()
        var form = main.screen() as CreateClubFragment
        // a draft taken to the interests picker and back, then left: the next form starts empty
        form.requireView().findViewById<EditText>(R.id.etClubTitle).setText("Draft")
        form.requireView().findViewById<View>(R.id.tvTagsValues).performClick(); AppHost.idle()
        // The first back press leaves the interests picker, the second leaves the form, returning
        // to the club list with the draft discarded.
        repeat(2) { main.onBackPressedDispatcher.onBackPressed(); AppHost.idle() }
        main.screen().requireView().findViewById<View>(R.id.iv_add_club).performClick(); AppHost.idle()
        form = main.screen() as CreateClubFragment
        assertEquals("", form.requireView().findViewById<EditText>(R.id.etClubTitle).text.toString())
        form.requireView().findViewById<View>(R.id.tvTagsValues).performClick(); AppHost.idle()
        val tags = main.screen() as FragmentInterestsChoice
        val interests = tags.requireView().findViewById<RecyclerView>(R.id.selectedList)
        // The later assertion expects tags ["music"], so the interest at position 2 must be that
        // one.
        interests.card(2).findViewById<View>(R.id.checkedText).performClick()
        tags.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0); AppHost.idle()
        form = main.screen() as CreateClubFragment
        pickLogo(main, form)
        form.requireView().findViewById<EditText>(R.id.etClubTitle).setText("Jazz")
        form.requireView().findViewById<EditText>(R.id.etClubDescription).setText("Jazz records")
        pickCountry(form, "JP")
        form.requireView().findViewById<View>(R.id.btnPost).performClick()
        // Posting is asynchronous, hence waiting until the confirm dialog with btnOK exists rather
        // than a single idle.
        AppHost.waitFor("the confirm dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnOK) != null }
        click(ShadowDialog.getLatestDialog(), R.id.btnOK)
        // After OK, btnEnter on the next dialog opens the new club's chat, from which the
        // generated id is read.
        click(ShadowDialog.getLatestDialog(), R.id.btnEnter)
        val chat = main.screen() as ClubChatFragment
        val id = chat.clubs!!.id!!
        val club = doc("clubs/$id")
        assertEquals("Jazz", club["title"]); assertEquals("Jazz records", club["description"])
        assertEquals(listOf("music"), club["tags"]); assertEquals(listOf("JP"), club["countries"])
        assertEquals(me, club["creator"]); assertEquals(listOf(me), club["chatUserList"])
        // The uploaded logo is stored as a URL containing firebasestorage.
        assertTrue(club["image"].toString().contains("firebasestorage"))
        // The creator's user document gains a clubList entry keyed by the new club id.
        val entry = (doc("users/$me")["clubList"] as Map<*, *>)[id] as Map<*, *>
        assertEquals(true, entry["notification"])
        assertTrue(entry["entryAt"] is Date)
    }


    /** Opens club [id] from the list (first tab) and returns its chat. */
    private fun openChat(main: MainActivity, id: String): ClubChatFragment {
        val list = main.screen().requireView().findViewById<RecyclerView>(R.id.rvMateClubList)
        // Locates the card by the title stored in Firestore; indexOf gives -1 for an unknown
        // title, and card(-1) returns null, which fails the lookup below.
        val at = list.titles().indexOf(doc("clubs/$id")["title"])
        list.card(at).findViewById<View>(R.id.cardView).performClick(); AppHost.idle()
        return main.screen() as ClubChatFragment
    }

    private fun ClubChatFragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.messagesList)
        // Lays out every message row through card, so off-screen rows are included.
        return (0 until list.adapter!!.itemCount).map { list.card(it) }
    }

    /**
     * Rows without a messageText view, such as photo or voice rows, give null entries.
     */
    private fun ClubChatFragment.texts() = rows().map { it.findViewById<TextView>(R.id.messageText)?.text?.toString() }

    /**
     * Matches by prefix because a translated row shows the original followed by the translation,
     * e.g. "ciao\n\n[en] CIAO".
     */
    private fun ClubChatFragment.row(text: String) = rows().first { it.findViewById<TextView>(R.id.messageText)?.text?.startsWith(text) == true }

    private fun ClubChatFragment.send(text: String) {
        val input = requireView().findViewById<MessageInput>(R.id.input)
        input.inputEditText.setText(text); input.button.performClick(); AppHost.idle()
    }

    private fun ClubChatFragment.menu(id: Int) {
        // Runs the toolbar item with this id as if tapped, then idles.
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0); AppHost.idle()
    }

    /**
     * Reads every message document; callers search with predicates, so the order returned does not
     * matter.
     */
    private fun messages(club: String) = db.collection("clubs/$club/messages").get().also { AppHost.idle() }.result!!.documents.map { it.data!! }

    /**
     * createdAt is now minus ago milliseconds, e.g. 3600_000 is one hour back; extra is merged
     * last, so its keys override the defaults.
     */
    private fun message(club: String, id: String, from: String, text: String, ago: Long, extra: Map<String, Any> = emptyMap()) =
        db.collection("clubs/$club/messages").document(id).set(mapOf("sender" to from, "kind" to "text", "content" to text,
            "createdAt" to Date(System.currentTimeMillis() - ago)) + extra)

    /**
     * Unlike pickLogo only the selection result is answered, then it waits until an image message
     * has been written to the club.
     */
    private fun sendPhoto(main: MainActivity, chat: ClubChatFragment, club: String) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        chat.menu(R.id.attachClubPic)
        val photo = picture("photo.png")
        answer(main) { Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(photo.path)) }
        AppHost.waitFor("the photo message") { messages(club).any { it["kind"] == "image" } }
    }

    @Test fun chatShowsHistoryAndLiveMessagesAndSendsTextAndPhoto() {
        club("b", "Books", "ken", clip = listOf(me))
        message("b", "m1", "ken", "old news", 3600_000)
        val main = openClubTab()
        val chat = openChat(main, "b")
        assertEquals(listOf("old news"), chat.texts())
        message("b", "m2", "ken", "fresh", 0); AppHost.idle()
        // The chat lists newest first, so the live message appears above the history.
        assertEquals(listOf("fresh", "old news"), chat.texts())
        // A membership change while the chat is open must not stop later messages from showing, as
        // the next assertion checks.
        db.collection("clubs").document("b").update("chatUserList", FieldValue.arrayUnion("lena")); AppHost.idle() // someone joins
        message("b", "m3", "ken", "welcome", 0); AppHost.idle()
        assertEquals(listOf("welcome", "fresh", "old news"), chat.texts())
        chat.send("hello")
        assertTrue(messages("b").any { it["sender"] == me && it["content"] == "hello" && it["kind"] == "text" })
        assertEquals("hello", chat.texts().first())
        sendPhoto(main, chat, "b")
        assertTrue(messages("b").first { it["kind"] == "image" }["content"].toString().contains("firebasestorage"))
        AppHost.screenshot(main, "ClubChat")
    }

    @Test fun editClubWritesOnlyChangedFields() {
        // The non-empty image gives the edit form an existing logo, and arraySearch holds a value
        // the form never shows, so it survives only if unchanged fields are left alone.
        db.collection("clubs").document("c").set(mapOf("title" to "Cooking", "description" to "Recipes", "creator" to me,
            "image" to "file:///data/firebasestorage/logo.png", "chatUserList" to listOf(me, "ken"), "clipUserList" to listOf(me),
            "tags" to listOf("food"), "countries" to listOf("SE"), "arraySearch" to listOf("stale"), "createdAt" to Date()))
        val main = openClubTab()
        openChat(main, "c").menu(R.id.edit)
        val form = main.screen() as CreateClubFragment
        val title = form.requireView().findViewById<EditText>(R.id.etClubTitle)
        assertEquals("Cooking", title.text.toString())
        title.setText("Baking")
        form.requireView().findViewById<View>(R.id.btnPost).performClick(); AppHost.idle()
        click(ShadowDialog.getLatestDialog(), R.id.btnOK)
        click(ShadowDialog.getLatestDialog(), R.id.btnEnter)
        val club = doc("clubs/c")
        assertEquals("Baking", club["title"]); assertEquals("Recipes", club["description"])
        // Members and arraySearch keep their stored values while only the title changes.
        assertEquals(listOf(me, "ken"), club["chatUserList"]); assertEquals(listOf("stale"), club["arraySearch"])
        assertEquals("Baking", (main.screen() as ClubChatFragment).requireView().findViewById<TextView>(R.id.tvClubTitle).text.toString())
    }

    @Test fun translateSpendsTheLastPointThenCachedNeverGoesBelowZero() {
        // Port 0 lets the system choose a free port; the client is pointed at the server through a
        // system property that finally clears, so other tests are unaffected.
        val server = TranslationStandInServer.start(0)
        System.setProperty(TranslationClient.BASE_URL_PROPERTY, server.baseUrl())
        try {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("translate_to", "en").commit()
            club("b", "Books", "ken", clip = listOf(me))
            // m1 already carries a cached English translation, while m2 has none and must go to
            // the server.
            message("b", "m1", "ken", "hola", 3000, mapOf("translations" to mapOf("en" to mapOf("text" to "HELLO", "userList" to listOf<String>()))))
            message("b", "m2", "ken", "ciao", 2000)
            // One mate point is enough for exactly one paid translation.
            val main = openClubTab(mapOf("matePoint" to 1, "setting" to mapOf("translateIntoLanguage" to "en"),
                "translationStatus" to mapOf("timesOnDay" to 30, "lastUsedAt" to Date())))
            val chat = openChat(main, "b")
            chat.row("ciao").performClick()
            AppHost.waitFor("the translation") { chat.texts().contains("ciao\n\n[en] CIAO") }
            assertEquals("[en] CIAO", ((doc("clubs/b/messages/m2")["translations"] as Map<*, *>)["en"] as Map<*, *>)["text"])
            // Firestore hands numbers back as Long, hence 0L; the single point is spent on m2.
            assertEquals(0L, doc("users/$me")["matePoint"])
            chat.row("hola").performClick(); AppHost.idle()
            // The cached translation of m1 is shown without a request and without spending, so the
            // points stay at 0 rather than going negative.
            assertTrue(chat.texts().contains("hola\n\nHELLO"))
            assertEquals(0L, doc("users/$me")["matePoint"])
        } finally {
            server.stop(); System.clearProperty(TranslationClient.BASE_URL_PROPERTY)
        }
    }

    @Test fun chatMenuClipShareMembersRulesUnclipAndLeave() {
        club("b", "Books", "ken", clip = listOf())
        // Ken and me are both members but nobody has clipped the club yet.
        db.document("clubs/b").update("chatUserList", listOf("ken", me))
        val main = openClubTab()
        val chat = openChat(main, "b")
        chat.requireView().findViewById<View>(R.id.ibClip).performClick(); AppHost.idle()
        assertEquals(listOf(me), doc("clubs/b")["clipUserList"])
        // Clipping also adds the club to the user's clubList with notifications on.
        assertEquals(true, ((doc("users/$me")["clubList"] as Map<*, *>)["b"] as Map<*, *>)["notification"])
        chat.menu(R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        chat.menu(R.id.members)
        val members = (chat.parentFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        assertEquals(setOf("Ken", "Mia"), (0 until members.listView.adapter.count).map { members.listView.adapter.getItem(it) }.toSet())
        members.dismiss()
        chat.menu(R.id.rules)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        chat.menu(R.id.unclip)
        ((chat.parentFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick(); AppHost.idle()
        assertEquals(listOf<String>(), doc("clubs/b")["clipUserList"])
        // Unclipping removes both the clip and the user's clubList entry for the club.
        assertEquals(null, (doc("users/$me")["clubList"] as Map<*, *>)["b"])
        chat.menu(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick(); AppHost.idle()
        // Delete by a non-creator only removes me from the members and returns to the list;
        // compare creatorDeletesClubFromMenu, where the document itself goes.
        assertEquals(listOf("ken"), doc("clubs/b")["chatUserList"])
        assertTrue(main.screen() is MateClubFragment)
    }

    @Test fun createClubValidationAndCjkLimits() {
        val main = openClubTab()
        main.screen().requireView().findViewById<View>(R.id.iv_add_club).performClick(); AppHost.idle()
        val form = main.screen() as CreateClubFragment
        val v = form.requireView()
        val error = v.findViewById<TextView>(R.id.tvErrorMessage)
        v.findViewById<View>(R.id.btnPost).performClick(); AppHost.idle()
        // With nothing filled in, the missing logo is reported first.
        assertEquals(form.getString(R.string.club_no_image), error.text.toString())
        pickLogo(main, form)
        v.findViewById<View>(R.id.btnPost).performClick()
        // Once a logo is set, the title check runs asynchronously, so the test waits for its
        // message.
        AppHost.waitFor("the title error") { error.text.toString() == form.getString(R.string.title_error) }
        assertEquals(form.getString(R.string.title_error), v.findViewById<TextInputLayout>(R.id.tilClubTitle).error)
        val title = v.findViewById<EditText>(R.id.etClubTitle)
        title.setText("日本")
        // Thirty CJK characters are cut to 20, and the counter limit becomes 20; Latin text
        // restores the limit of 40.
        title.setText("日本語".repeat(10))
        assertEquals(20, title.text.length)
        assertEquals(20, v.findViewById<TextInputLayout>(R.id.tilClubTitle).counterMaxLength)
        title.setText("Jazz")
        assertEquals(40, v.findViewById<TextInputLayout>(R.id.tilClubTitle).counterMaxLength)
        v.findViewById<EditText>(R.id.etClubDescription).setText("x".repeat(100))
        // A description of 100 characters is cut to 90.
        assertEquals(90, v.findViewById<EditText>(R.id.etClubDescription).text.length)
        v.findViewById<EditText>(R.id.etClubDescription).setText("")
        v.findViewById<View>(R.id.btnPost).performClick(); AppHost.idle()
        assertEquals(form.getString(R.string.description_error), error.text.toString())
        // None of the failed posts wrote a club.
        assertTrue(db.collection("clubs").get().also { AppHost.idle() }.result!!.isEmpty)
        main.onBackPressed(); AppHost.idle(8) // the error's 7 s timer runs after the form is gone
        assertTrue(main.screen() is MateClubFragment)
    }

    @Test fun firstMessageOfNonMemberJoinsClubAndIsSent() {
        club("a", "Anime", "ken")
        val main = openClubTab()
        val chat = openChat(main, "a")
        chat.send("konnichiwa")
        assertEquals(listOf("ken", me), doc("clubs/a")["chatUserList"])
        // Exactly one copy is expected, so joining and sending must not post the message twice.
        assertEquals(1, messages("a").count { it["sender"] == me && it["content"] == "konnichiwa" })
        assertEquals(listOf("konnichiwa"), chat.texts())
    }

    @Test fun firstPhotoOfNonMemberJoinsClub() {
        club("a", "Anime", "ken")
        val main = openClubTab()
        // Sending a photo as a non-member joins the club the same way a text does.
        sendPhoto(main, openChat(main, "a"), "a")
        assertEquals(listOf("ken", me), doc("clubs/a")["chatUserList"])
    }

    @Test fun cardTranslationLandsOnTheTappedClubAfterTheListMoves() {
        val server = TranslationStandInServer.start(0)
        System.setProperty(TranslationClient.BASE_URL_PROPERTY, server.baseUrl())
        try {
            // Anime is an hour old so the club added below sorts above it.
            club("a", "Anime", "ken", createdAt = Date(System.currentTimeMillis() - 3600_000))
            val list = openClubTab().screen().requireView().findViewById<RecyclerView>(R.id.rvMateClubList)
            list.card(0).findViewById<View>(R.id.ivTranslateClub).performClick()
            club("n", "News", "ken"); AppHost.idle() // newer, so Anime moves down before the answer
            AppHost.waitFor("the translation") { !TranslateRepository.isTranslating }
            // The second tap is at position 1, where Anime now sits; the expected titles show the
            // translation on Anime with News untouched.
            list.card(1).findViewById<View>(R.id.ivTranslateClub).performClick(); AppHost.idle()
            assertEquals(listOf("News", "[en] ANIME"), list.titles())
        } finally {
            server.stop(); System.clearProperty(TranslationClient.BASE_URL_PROPERTY)
        }
    }

    @Test fun notificationToggleFlipsClubListSetting() {
        club("b", "Books", "ken", clip = listOf(me))
        val main = openClubTab(mapOf("clubList" to mapOf("b" to mapOf("notification" to true))))
        val chat = openChat(main, "b")
        // Checks the dialog's wording for the current state, then confirms it so the clubList
        // setting flips.
        fun toggle(expectedMessage: Int) {
            chat.menu(R.id.notifications)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(chat.getString(expectedMessage), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(Dialog.BUTTON_POSITIVE).performClick(); AppHost.idle()
        }
        // Notifications start on, so the first dialog offers to disable them.
        toggle(R.string.disable_notifications)
        assertEquals(false, ((doc("users/$me")["clubList"] as Map<*, *>)["b"] as Map<*, *>)["notification"])
        toggle(R.string.enable_notifications)
        assertEquals(true, ((doc("users/$me")["clubList"] as Map<*, *>)["b"] as Map<*, *>)["notification"])
    }

    @Config(shadows = [ChatTest.RecorderLeavingAFile::class])
    @Test fun recordAndSendVoiceMessageInClub() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        club("b", "Books", "ken", clip = listOf(me))
        val chat = openChat(openClubTab(), "b")
        val fab = chat.requireView().findViewById<View>(R.id.fabSendMessage)
        // Holding the button down starts a recording that ends on ACTION_UP.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        Thread.sleep(1100) // the recorder times the press by the wall clock
        AppHost.idle(1)
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        AppHost.waitFor("the voice message") { messages("b").any { it["kind"] == "voice" } }
        val voice = messages("b").single { it["kind"] == "voice" }
        assertEquals(me, voice["sender"])
        // The stored voice path contains the club and sender, clubs/b/<uid>/voices/; the content
        // string is passed as the failure message.
        assertTrue(voice["content"].toString(), voice["content"].toString().contains("clubs/b/$me/voices/"))
        // The duration covers the press held for over a second.
        assertTrue((voice["duration"] as Number).toLong() >= 1000)
    }

    @Test fun creatorDeletesClubFromMenu() {
        club("c", "Cooking", me, clip = listOf(me))
        club("a", "Anime", "ken")
        val main = openClubTab(mapOf("clubList" to mapOf("c" to mapOf("notification" to true))))
        val chat = openChat(main, "c")
        chat.menu(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick(); AppHost.idle()
        // The creator's delete removes the club document itself, so doc returns an empty map.
        assertEquals(emptyMap<String, Any?>(), doc("clubs/c"))
        val list = (main.screen() as MateClubFragment).requireView().findViewById<RecyclerView>(R.id.rvMateClubList)
        AppHost.idle()
        assertEquals(listOf("Anime"), list.titles())
    }

    @Test fun replyToClubMessageIsStoredWithTheSentMessage() {
        club("b", "Books", "ken", clip = listOf(me))
        message("b", "m1", "ken", "any tips?", 60_000)
        val chat = openChat(openClubTab(), "b")
        chat.row("any tips?").performLongClick(); AppHost.idle()
        val actions = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The first entry of the long-press actions dialog is chosen, which opens the reply card.
        actions.performItemClick(actions.adapter.getView(0, null, actions), 0, 0); AppHost.idle()
        assertEquals(View.VISIBLE, chat.requireView().findViewById<View>(R.id.cvReply).visibility)
        chat.send("read Dune")
        val sent = messages("b").single { it["content"] == "read Dune" }
        // The sent message stores the replied-to message under reply, with its content copied.
        assertEquals("any tips?", (sent["reply"] as Map<*, *>)["content"])
        // Sending hides the reply card again.
        assertEquals(View.GONE, chat.requireView().findViewById<View>(R.id.cvReply).visibility)
    }
}
