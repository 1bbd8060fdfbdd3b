/*
 * Robolectric tests of the chat screens, driven from the launcher as a user would drive them. Each
 * test resets AppHost, signs in as me and writes user documents, often with a room "r1" and its
 * messages. It then starts MainActivity past the splash, navigates, acts on real views, and checks
 * both what the screen shows and what Firestore stores. AppHost.idle runs after every write or tap
 * so that queued main-looper work, snapshot listeners included, finishes before an assertion. The
 * translation tests start a local server and point TranslationClient at it through a system
 * property, which tearDown clears.
 */
package com.nornevik.nornevik

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaRecorder
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nornevik.nornevik.model.ChatMessage
import com.nornevik.nornevik.model.Message
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.model.SysInfo
import com.nornevik.nornevik.model.TranslationStatus
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.ui.chat.ChatFragment
import com.nornevik.nornevik.ui.chat.ChatMessageFragment
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.utils.MessageUtils
import com.nornevik.nornevik.utils.TranslationClient
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import translation.TranslationStandInServer
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {
    /**
     * This is a getter, so each use fetches the instance after AppHost.reset has emptied the
     * store.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp from the signed-in user's uid; every room and message refers to it.
     */
    private lateinit var me: String
    /**
     * The fixed partner id, used as the partner's user document id and as the room's second
     * member.
     */
    private val leo = "leo"
    /**
     * Only the translation test starts a server; tearDown stops it when it is set.
     */
    private var server: TranslationStandInServer? = null

    /**
     * AppHost.reset runs first because it signs out; signing in after it gives the test its own
     * user. isTranslating is cleared so a value set in an earlier test in this process does not
     * carry over.
     */
    @Before fun setUp() {
        AppHost.reset()
        TranslateRepository.isTranslating = false
        // The signed-in uid becomes me, so the app's current user and the test's user documents
        // agree.
        me = FirebaseAuth.getInstance().signInForStandIn("mia@example.org").uid
        putUser(me, "Mia")
        putUser(leo, "Leo")
    }

    @After fun tearDown() {
        server?.stop()
        System.clearProperty(TranslationClient.BASE_URL_PROPERTY)
    }

    // ---- helpers ----

    private fun leoUser(edit: User.() -> Unit = {}) = User().apply {
        // edit runs after the defaults, so a caller can override any of them, for example
        // blockUserList.
        id = leo; name = "Leo"; avatar = ""; homeCountry = "SE"
        sysInfo = SysInfo().apply { appVer = "3.0"; osVer = "Android 13" }
        edit()
    }

    /**
     * Writes users/id and idles so the document exists before the next step reads it; edit runs
     * after the defaults.
     */
    private fun putUser(id: String, name: String, edit: User.() -> Unit = {}) {
        db.collection("users").document(id)
            .set(User().apply { this.id = id; this.name = name; avatar = ""; homeCountry = "SE"; edit() })
        AppHost.idle()
    }

    /**
     * For example, 5 gives the current time minus 300000 ms.
     */
    private fun minutesAgo(m: Int) = Date(System.currentTimeMillis() - m * 60_000L)

    /**
     * The receiver is always the other party: msg(leo, ...) goes from leo to me, and msg(me, ...)
     * goes from me to leo.
     */
    private fun msg(sender: String, text: String, at: Date, edit: ChatMessage.() -> Unit = {}) =
        ChatMessage(sender, if (sender == me) leo else me, "text", text).apply { createdAt = at; edit() }

    /** Room "r1" between me and leo with the given messages (the newest is its lastMessage). */
    private fun room(vararg messages: ChatMessage, meInRoom: Map<String, Any> = emptyMap()) {
        // users is keyed by uid, and meInRoom carries my per-room fields such as lastReadAt or
        // deletedAt. lastMessage is the message with the latest createdAt, or null when none is
        // given. Every message needs a createdAt, which msg always sets.
        val ref = db.collection("rooms").document("r1")
        ref.set(
            mapOf(
                "userIds" to listOf(me, leo),
                "users" to mapOf(me to meInRoom, leo to emptyMap<String, Any>()),
                "lastMessage" to messages.maxByOrNull { it.createdAt!! }
            )
        )
        // Document ids follow argument order, m0, m1 and so on, so a test can fetch, say, the
        // fifth message as m4.
        messages.forEachIndexed { i, m -> ref.collection("messages").document("m$i").set(m) }
        AppHost.idle()
    }

    /**
     * Idles first so the Task can complete; task.result throws when the task is still running or
     * has failed.
     */
    private fun <T> await(task: Task<T>): T {
        AppHost.idle()
        return task.result
    }


    /** From the launcher, as StartTest.storedUserGoesToMain: splash, start, main. */
    private fun startMain(): MainActivity {
        return AppHost.launchPastSplash() as MainActivity
    }

    /**
     * The fragment on top of the nav host's back stack; the !! fails the test when there is none.
     */
    private fun current(a: MainActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The chat as a profile's "message" button opens it: chatMessageFragment with the user. */
    private fun openChat(partner: User = leoUser()): Pair<MainActivity, ChatMessageFragment> {
        val main = startMain()
        // Navigates straight to the chat with the partner under "user", skipping the profile
        // screen.
        Navigation.findNavController(main, R.id.nav_host_fragment)
            .navigate(R.id.chatMessageFragment, bundleOf("user" to partner))
        AppHost.idle()
        return main to current(main) as ChatMessageFragment
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapter(f: ChatMessageFragment) =
        f.requireView().findViewById<RecyclerView>(R.id.messagesList).adapter as MessagesListAdapter<Message>

    /**
     * Reads the adapter's private items list through reflection and maps each item to its text. As
     * the assertions show, position 0 is the newest message.
     */
    private fun shownTexts(f: ChatMessageFragment): List<String?> {
        val a = adapter(f)
        val field = MessagesListAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }
        return (field.get(a) as List<Message>).map { it.text }
    }

    /**
     * Types the text into the input and then taps its send button, as a user would.
     */
    private fun send(f: ChatMessageFragment, text: String) {
        val input = f.requireView().findViewById<MessageInput>(R.id.input)
        input.inputEditText.setText(text)
        input.button.performClick()
        AppHost.idle()
    }

    /**
     * Ordered by createdAt ascending, so last() is the newest stored message.
     */
    private fun messagesIn(roomId: String): List<ChatMessage> =
        await(db.collection("rooms").document(roomId).collection("messages").orderBy("createdAt").get())
            .documents.map { it.toObject(ChatMessage::class.java)!! }

    /**
     * single() also asserts that exactly one room lists me.
     */
    private fun myRoomId(): String =
        await(db.collection("rooms").whereArrayContains("userIds", me).get()).documents.single().id

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Builds the row view for index and passes it to performItemClick, which fires the dialog's
     * item listener as a tap would.
     */
    private fun pickListItem(index: Int) {
        val list = latestAlert().listView
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        AppHost.idle()
    }

    /**
     * Material's snackbar text view; the result is null when no snackbar is shown.
     */
    private fun snackText(a: Activity): String? =
        a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    // ---- jobs ----

    @Test fun chatListShowsRoomsOpensAndDeletes() {
        // lastReadAt is 3 minutes ago, and only the message from 2 minutes ago is later, so the
        // unread bubble must show 1.
        room(msg(leo, "Hej Mia", minutesAgo(5)), msg(leo, "Are you there?", minutesAgo(2)),
            meInRoom = mapOf("lastReadAt" to minutesAgo(3)))
        val main = startMain()
        // Switches tabs through the bottom navigation, the way a tap would.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_chat
        AppHost.idle()
        var chat = current(main) as ChatFragment
        var list = chat.requireView().findViewById<RecyclerView>(R.id.dialogsList)
        AppHost.screenshot(main, "ChatList")
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Leo", row.findViewById<TextView>(R.id.dialogName).text.toString())
        assertEquals("Are you there?", row.findViewById<TextView>(R.id.dialogLastMessage).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.dialogUnreadBubble).text.toString())
        // messageLayout is the empty state, hidden while a room is listed.
        assertEquals(View.GONE, chat.requireView().findViewById<View>(R.id.messageLayout).visibility)

        // a tap opens the chat
        row.performClick()
        AppHost.idle()
        val f = current(main) as ChatMessageFragment
        // The opened chat lists the messages newest first.
        assertEquals(listOf("Are you there?", "Hej Mia"), shownTexts(f))
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()

        // long press -> confirm -> deletedAt for me; the owl empty state shows
        chat = current(main) as ChatFragment
        // Looked up again after going back, since the earlier references may belong to a view that
        // no longer exists.
        list = chat.requireView().findViewById(R.id.dialogsList)
        list.getChildAt(0).performLongClick()
        AppHost.idle()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.ok))
        // Deleting a chat marks only my entry in users with deletedAt; the room document stays.
        val users = await(db.collection("rooms").document("r1").get()).get("users") as Map<*, *>
        assertNotNull((users[me] as Map<*, *>)["deletedAt"])
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, chat.requireView().findViewById<View>(R.id.messageLayout).visibility)
        AppHost.screenshot(main, "ChatListEmpty")
    }

    /**
     * No room is written beforehand, so the first send must create one, which myRoomId then finds.
     */
    @Test fun sendTextCreatesRoomOnFirstMessage() {
        val (main, f) = openChat()
        AppHost.screenshot(main, "ChatMessage")
        send(f, "Hello Leo")
        val roomId = myRoomId()
        assertEquals(listOf("Hello Leo"), messagesIn(roomId).map { it.content })
        val last = await(db.collection("rooms").document(roomId).get()).get("lastMessage") as Map<*, *>
        assertEquals("Hello Leo", last["content"])
        assertEquals(listOf("Hello Leo"), shownTexts(f))
        // the partner answers: it appears live
        db.collection("rooms").document(roomId).collection("messages").add(msg(leo, "Hi Mia", Date()))
        AppHost.idle()
        assertEquals(listOf("Hi Mia", "Hello Leo"), shownTexts(f))
    }

    @Test fun sendTemplateFromTheAttachmentSheet() {
        val (_, f) = openChat()
        val input = f.requireView().findViewById<MessageInput>(R.id.input)
        // The attachment button is the MessageInput's first child.
        input.getChildAt(0).performClick() // attachment button
        AppHost.idle()
        val sheet = ShadowDialog.getLatestDialog() as QMUIBottomSheet
        // The sheet item tagged 3 leads to the template list that the next sheet shows.
        sheet.window!!.decorView.findViewWithTag<View>(3).performClick()
        AppHost.idle()
        val list = ShadowDialog.getLatestDialog() as QMUIBottomSheet
        // The first English template; the same string must arrive as the stored content.
        val first = TMApplication.getInstance().msgTemplates!!["en"]!![0]
        clickText(list.window!!.decorView, first)
        assertEquals(listOf(first), messagesIn(myRoomId()).map { it.content })
    }

    /**
     * Searches depth first for a TextView whose text equals label, then climbs to the nearest
     * clickable ancestor, because a dialog label often sits inside a clickable row. The !! fails
     * the test when no view shows the label.
     */
    private fun clickText(root: View, label: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == label) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v = find(root)!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        AppHost.idle()
    }

    @Test fun sendPhotoUploadsToTheRoomAndSendsAnImageMessage() {
        // The picker path is taken only with these permissions granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        room(msg(leo, "Hej Mia", minutesAgo(5)))
        val (main, f) = openChat()
        val input = f.requireView().findViewById<MessageInput>(R.id.input)
        input.getChildAt(0).performClick()
        AppHost.idle()
        (ShadowDialog.getLatestDialog() as QMUIBottomSheet).window!!.decorView.findViewWithTag<View>(0).performClick()
        AppHost.idle()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component!!.className)
        val photo = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "beach.png")
        photo.outputStream().use {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // An 800 by 600 PNG is written and returned as if it had been picked, through Matisse's
        // selection-path extra.
        val result = Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(photo.path))
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, result)
        // The upload completes off the main thread, so the test polls with waitFor instead of a
        // single idle.
        AppHost.waitFor { messagesIn("r1").any { it.kind == "image" } }
        val image = messagesIn("r1").single { it.kind == "image" }
        // The content holds the room's images path for me and is a file URI pointing to an
        // existing file.
        assertTrue(image.content, image.content.contains("rooms/r1/$me/images/"))
        assertTrue(File(java.net.URI(image.content)).isFile)

        // the photo sent in this visit: a reply quotes it, and delete reaches the stored message
        longPressAndPick(f, 0, 1)
        send(f, "Look!")
        assertEquals(image.content, messagesIn("r1").last().reply!!.content)
        longPressAndPick(f, 1, 0)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.ok))
        // Deleting my own message sets isDeletedBySender on the stored document and removes it
        // from the list.
        assertTrue(messagesIn("r1").single { it.kind == "image" }.isDeletedBySender)
        assertEquals(listOf("Look!", "Hej Mia"), shownTexts(f))
    }

    /** Robolectric's recorder, leaving what a microphone would: some bytes in the output file. */
    @Implements(MediaRecorder::class)
    class RecorderLeavingAFile : ShadowMediaRecorder() {
        @Implementation public override fun stop() {
            super.stop()
            // Writes 256 zero bytes, so the app finds a non-empty recording at the path it chose.
            File(outputPath).writeBytes(ByteArray(256))
        }
    }

    /**
     * The shadow is installed for this test only.
     */
    @Config(shadows = [RecorderLeavingAFile::class])
    @Test fun recordAndSendVoiceMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        room(msg(leo, "Hej Mia", minutesAgo(5)))
        val (_, f) = openChat()
        val fab = f.requireView().findViewById<View>(R.id.fabSendMessage)
        // Press and hold at (10, 10): more than a second of wall-clock time and one second of
        // looper time pass before the release.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        Thread.sleep(1100) // the recorder times the press by the wall clock
        AppHost.idle(1)
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        AppHost.waitFor { messagesIn("r1").any { it.kind == "voice" } }
        val voice = messagesIn("r1").single { it.kind == "voice" }
        assertTrue(voice.content, voice.content.contains("rooms/r1/$me/voices/"))
        // The held press must yield a duration of at least 1000 ms.
        assertTrue(voice.duration >= 1000)
    }

    @Test fun translatePartnerMessageThroughServerAndCount() {
        startTranslationServer()
        room(msg(leo, "Hej Mia", minutesAgo(5)))
        val (_, f) = openChat()
        clickMessage(f, 0)
        // The translation arrives from the server on another thread, so the test waits for it.
        AppHost.waitFor { shownTexts(f)[0]!!.contains("HEJ MIA") }
        // The expected text is the original, a blank line, the target language code in brackets,
        // and the server's answer.
        assertEquals("Hej Mia\n\n[en] HEJ MIA", shownTexts(f)[0])
        // original, then the stored translation again: no second request or count
        clickMessage(f, 0)
        assertEquals("Hej Mia", shownTexts(f)[0])
        clickMessage(f, 0)
        assertEquals("Hej Mia\n\n[en] HEJ MIA", shownTexts(f)[0])
        // timesOnDay being 1 after three taps shows that only the first tap made a counted
        // request.
        val status = await(db.collection("users").document(me).get()).toObject(User::class.java)!!.translationStatus!!
        assertEquals(1, status.timesOnDay)
    }

    private fun startTranslationServer() {
        // The server's URL is read back from it rather than fixed, and the client finds it through
        // the system property.
        server = TranslationStandInServer.start(0)
        System.setProperty(TranslationClient.BASE_URL_PROPERTY, server!!.baseUrl())
        // translate_to sets the target language, which gives the "[en]" tag.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("translate_to", "en").apply()
    }

    private fun clickMessage(f: ChatMessageFragment, position: Int) {
        val list = f.requireView().findViewById<RecyclerView>(R.id.messagesList)
        // The row must be laid out; the !! fails the test when the position has no view holder.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.idle()
    }

    private fun me(): User = await(db.collection("users").document(me).get()).toObject(User::class.java)!!

    private fun longPressAndPick(f: ChatMessageFragment, position: Int, action: Int) {
        val list = f.requireView().findViewById<RecyclerView>(R.id.messagesList)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        AppHost.idle()
        pickListItem(action)
    }

    private fun toolbarAction(f: ChatMessageFragment, id: Int) {
        // performIdentifierAction runs the menu item as a tap on it would.
        f.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        AppHost.idle()
    }

    // ---- rules ----

    @Test fun partnerWhoBlockedMeRefusesTextAndAttachments() {
        // The partner's blockUserList holds me, so every send path must refuse.
        val (main, f) = openChat(leoUser { blockUserList = mutableListOf(me) })
        send(f, "Hello?")
        assertEquals(app.getString(R.string.not_allowed_message), snackText(main))
        // The refused text stays in the input.
        assertEquals("Hello?", f.requireView().findViewById<MessageInput>(R.id.input).inputEditText.text.toString())
        val dialogs = ShadowDialog.getShownDialogs().size
        f.requireView().findViewById<MessageInput>(R.id.input).getChildAt(0).performClick()
        AppHost.idle()
        // The dialog count is unchanged, so the attachment tap opened no sheet.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // Nothing was written: no room exists.
        assertTrue(await(db.collection("rooms").get()).isEmpty)
    }

    @Test fun recycledReplyCardShowsOnlyTheNewReplysMedia() {
        // a message row's reply card, bound to a voice reply and then, recycled, to an image reply
        val card = android.view.LayoutInflater.from(app).inflate(R.layout.incomming_reply_layout, null)
        val photo = card.findViewById<ImageView>(R.id.photoReply)
        val voice = card.findViewById<LinearLayout>(R.id.llReplyPlayVoice)
        MessageUtils.setReplyMessage(app, Reply("file:///v.m4a", "voice", "Leo"), card.findViewById(R.id.textReply), photo, voice)
        assertEquals(View.VISIBLE, voice.visibility)
        MessageUtils.setReplyMessage(app, Reply("file:///p.png", "image", "Leo"), card.findViewById(R.id.textReply), photo, voice)
        assertEquals(View.VISIBLE, photo.visibility)
        // Binding an image reply must hide the voice player that the earlier voice reply showed.
        assertEquals(View.GONE, voice.visibility)
    }

    @Test fun historyHidesMessagesDeletedForMeAndDeleteReplyWork() {
        room(
            msg(leo, "Leo hid from me", minutesAgo(10)) { isDeletedByReceiver = true },
            msg(me, "I deleted", minutesAgo(9)) { isDeletedBySender = true },
            msg(me, "Leo deleted, I kept", minutesAgo(8)) { isDeletedByReceiver = true },
            msg(leo, "How are you?", minutesAgo(7)),
            msg(leo, "Still there?", minutesAgo(6))
        )
        val (main, f) = openChat()
        assertEquals(listOf("Still there?", "How are you?", "Leo deleted, I kept"), shownTexts(f))

        // delete for me: the partner's message gets deletedByReceiver and leaves the list
        longPressAndPick(f, 0, 0)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.ok))
        assertTrue(await(db.collection("rooms").document("r1").collection("messages").document("m4").get())
            .toObject(ChatMessage::class.java)!!.isDeletedByReceiver)
        assertEquals(listOf("How are you?", "Leo deleted, I kept"), shownTexts(f))

        // reply: the next message carries the replied one
        longPressAndPick(f, 0, 1)
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.cvReply).visibility)
        AppHost.screenshot(main, "ChatReply")
        send(f, "Fine!")
        val sent = messagesIn("r1").last()
        assertEquals("Fine!", sent.content)
        assertEquals("How are you?", sent.reply!!.content)
        // The reply card closes once the reply has been sent.
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.cvReply).visibility)
    }

    @Test fun afterDeletingTheChatOldMessagesStayHiddenAndNewOnesArriveLive() {
        // deletedAt is 20 minutes ago, so the messages from 30 and 25 minutes ago stay hidden.
        room(msg(leo, "Hej Mia", minutesAgo(30)), msg(me, "Hej Leo", minutesAgo(25)),
            meInRoom = mapOf("deletedAt" to minutesAgo(20)))
        val (_, f) = openChat()
        assertEquals(emptyList<String>(), shownTexts(f))
        db.collection("rooms").document("r1").collection("messages").add(msg(leo, "Back again", Date()))
        AppHost.idle()
        assertEquals(listOf("Back again"), shownTexts(f))
    }

    @Test fun reportAndBlockThePartner() {
        room(msg(leo, "Hej Mia", minutesAgo(5)))
        val (main, f) = openChat()
        toolbarAction(f, R.id.action_report)
        // Picking reason 1 must store the code at index 1 of report_user_reason_code, so the list
        // order follows that array.
        pickListItem(1)
        val report = await(db.collection("user_report").get()).documents.single()
        assertEquals(leo, report.get("reportedId"))
        assertEquals(me, report.get("reporterId"))
        assertEquals(app.resources.getStringArray(R.array.report_user_reason_code)[1], report.get("reason"))

        // The settings action opens the block confirmation, and its positive button blocks the
        // partner.
        toolbarAction(f, R.id.action_settings)
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertEquals(listOf(leo), me().blockUserList)
        assertEquals(app.getString(R.string.block_done), snackText(main))
    }

    @Test fun translationPastTheDailyLimitAsksToBuyThenOpensBilling() {
        // A count of 30 with lastUsedAt now is enough for the purchase dialog, not a translation,
        // to follow the tap.
        putUser(me, "Mia") {
            translationStatus = TranslationStatus().apply { timesOnDay = 30; lastUsedAt = Date() }
        }
        room(msg(leo, "Hej Mia", minutesAgo(5)))
        val (main, f) = openChat()
        clickMessage(f, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.findViewById(R.id.tvHonyakuPrice))
        dialog.findViewById<View>(R.id.btnPurchase).performClick()
        AppHost.idle()
        assertEquals(R.id.billingInfoFragment,
            Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test fun owlHiStickerSendsAnImageMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, f) = openChat()
        // With no room yet, the first-chat greeting shows.
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.llFirstChatHiMessage).visibility)
        f.requireView().findViewById<View>(R.id.btnSayHi).performClick()
        // Idles between the query and reading its result so the task has completed; the loop ends
        // once one room exists and holds a message.
        AppHost.waitFor { db.collection("rooms").get().also { AppHost.idle() }.result!!.size() == 1 && messagesIn(myRoomId()).isNotEmpty() }
        val image = messagesIn(myRoomId()).single()
        assertEquals("image", image.kind)
        // The image lives under the new room's images path for me and ends with the sticker's file
        // name.
        assertTrue(image.content, image.content.contains("rooms/${myRoomId()}/$me/images/") && image.content.endsWith("fukuro_hi.png"))
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.llFirstChatHiMessage).visibility)
    }

    @Test fun avatarOpensThePartnersProfile() {
        val (main, f) = openChat()
        f.requireView().findViewById<View>(R.id.imgAvatar).performClick()
        AppHost.idle()
        val profile = current(main)
        assertTrue(profile is com.nornevik.nornevik.ui.users.UserProfileFullscreenFragment)
        // The profile receives the partner under "user", the key UserProfileFullscreenFragmentArgs
        // reads.
        assertEquals(leo, (profile.requireArguments().getParcelable<User>("user"))!!.id)
    }
}
