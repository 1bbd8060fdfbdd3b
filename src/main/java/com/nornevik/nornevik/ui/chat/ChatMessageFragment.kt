/*
 * Runs a one-to-one chat screen backed by Firestore and Firebase Storage: it resolves the
 * logged-in user and the chat partner, finds or creates the room document, loads pages of messages
 * into a ChatKit adapter and listens for new ones. Startup follows a fixed order: the user
 * callback triggers initChat, which builds the adapter before the room document is read, and only
 * after that read does history load and then the realtime listener start, with both snapshot
 * cursors taken from the history page. Text, template, image and voice sends all end in a
 * ChatMessage added to the room's messages subcollection, and the text and image paths create the
 * room first when roomId is still null. Fragment fields such as roomId, messageCollection, the two
 * cursors, the reply held in the activity-scoped MainViewModel and the message being translated
 * tie these flows together. Tap-to-translate, long-press delete or reply, hold-to-record voice and
 * a set of first-run hints complete the screen.
 */
package com.nornevik.nornevik.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.frescoimageviewer.ImageViewer
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.commomHolders.message.IncomingImageMessageViewHolder
import com.nornevik.nornevik.commomHolders.message.IncomingTextMessageViewHolder
import com.nornevik.nornevik.commomHolders.message.IncomingVoiceMessageViewHolder
import com.nornevik.nornevik.commomHolders.message.OutcomingImageMessageViewHolder
import com.nornevik.nornevik.commomHolders.message.OutcomingTextMessageViewHolder
import com.nornevik.nornevik.commomHolders.message.OutcomingVoiceMessageViewHolder
import com.nornevik.nornevik.matisse.MyGlideEngine
import com.nornevik.nornevik.model.BaseMessage
import com.nornevik.nornevik.model.ChatMessage
import com.nornevik.nornevik.model.ChatRoom
import com.nornevik.nornevik.model.ChatRoomUser
import com.nornevik.nornevik.model.Message
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.TranslateListener
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.repository.VoiceUploadListener
import com.nornevik.nornevik.ui.mainActivity.MainViewModel
import com.nornevik.nornevik.ui.me.settingsScreen.SettingsActivity
import com.nornevik.nornevik.utils.Constants
import com.nornevik.nornevik.utils.CountdownVoiceHelper
import com.nornevik.nornevik.utils.DateUtil
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.MessageUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.TimerUtils
import com.nornevik.nornevik.utils.Utils
import com.nornevik.nornevik.utils.ViewAnimationUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import dagger.hilt.android.AndroidEntryPoint
import solvilia.country.Country
import solvilia.country.extension.image
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_custom_layout_messages.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The fragment implements the adapter, input, translation and voice-upload listener interfaces
 * itself, so those components call straight back into the methods below.
 */
@AndroidEntryPoint
@RuntimePermissions
class ChatMessageFragment : Hilt_ChatMessageFragment(R.layout.fragment_custom_layout_messages),
    MessagesListAdapter.OnMessageClickListener<Message>,
    MessagesListAdapter.OnMessageLongClickListener<Message>,
    MessagesListAdapter.OnLoadMoreListener, MessageInput.InputListener,
    MessageInput.AttachmentsListener, MessageInput.TypingListener, TranslateListener,
    MessageHolders.ContentChecker<Message>, VoiceUploadListener, View.OnTouchListener {

    /**
     * Activity-scoped, so replyMessage and the review-dialog trigger are shared with other
     * fragments of the same activity; this is why onDestroyView resets replyMessage.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Fragment-scoped view model that records, cancels, plays and uploads voice messages and
     * publishes the uploaded voice URL.
     */
    internal val chatViewModel: ChatViewModel by viewModels()
    /**
     * Navigation arguments; args.user becomes chatToUser in initChat.
     */
    private val args: ChatMessageFragmentArgs by navArgs()

    /**
     * Null until chatHelper finds an existing room or createRoomTask assigns a generated id; a
     * null value makes onSubmit and uploadFromUri create the room before sending.
     */
    internal var roomId: String? = null
    internal var roomReference: DocumentReference? = null
    internal var roomsReference: CollectionReference? = null
    /**
     * The room's "messages" subcollection that every query and add goes through; while it is null,
     * the ?. calls on it do nothing.
     */
    internal var messageCollection: CollectionReference? = null
    private var imageLoader: ImageLoader? = null
    private var room: ChatRoom? = null
    private var loginUserId: String? = null
    private var imagesRef: StorageReference? = null
    internal var messagesAdapter: MessagesListAdapter<Message>? = null

    /**
     * When true, startCountDown schedules nothing.
     */
    internal var isShowedHint = false
    /**
     * X position of the ACTION_DOWN on the record button, compared with the release position to
     * detect a swipe-to-cancel.
     */
    private var touchDownX = 0f

    var loginUser: User? = null
    var chatToUser: User? = null
    /**
     * Holds only the delayed hint runnable; removeCallbacksAndMessages(null) in onStartTyping and
     * onStop clears everything pending on it.
     */
    internal var handler: Handler? = null

    /**
     * Snapshot of the newest loaded message (first document of the descending history page); the
     * realtime listener starts after it.
     */
    private var lastLoadedMessage: DocumentSnapshot? = null
    /**
     * Snapshot of the oldest loaded message (last document of a descending page); loadMessages
     * pages backwards from it.
     */
    private var firstLoadedMessage: DocumentSnapshot? = null

    private var realtimeListenerRegistration: ListenerRegistration? = null

    /**
     * This user's entry in the room's users map; its deletedAt hides every message created at or
     * before that moment.
     */
    private var me: ChatRoomUser? = null
    /**
     * Read once in initChat; changes made later through the translate dialog do not reach this
     * field until initChat runs again.
     */
    private var autoTranslate = false
    private var translatingMessage: Message? = null

    @Inject
    lateinit var storage: FirebaseStorage

    /**
     * The user callback can arrive after the fragment has left its activity, so setup only runs
     * while the fragment is still added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TMApplication.instance.getUser { user ->
            if (lifecycleActivity != null && isAdded) {
                loginUser = user
                startCountDown()
                initChat()
            }
        }
    }

    /**
     * Schedules ShowOwlHintRunnable 15000 ms (15 s) after this call; onStopTyping calls it again,
     * so the hint appears after 15 s without typing.
     */
    private fun startCountDown() {
        if (isShowedHint) return
        handler = Handler(Looper.getMainLooper())
        handler!!.postDelayed(ShowOwlHintRunnable(this), 15000)
    }

    /**
     * Ordering matters here: loginUserId must be set before initAdapter, because the adapter uses
     * it to tell outgoing from incoming messages.
     */
    private fun initChat() {
        loginUserId = loginUser?.id
        autoTranslate = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            .getBoolean("auto_translate", false)
        // Built with roomId as it stands at this point; uploadFromUri rebuilds this reference
        // before every upload.
        imagesRef = storage.reference.child(String.format("rooms/%s/%s/images/", roomId, loginUserId))
        roomsReference = FirebaseFirestoreUtils.instance?.roomsCollectionRef
        imageLoader = GlideImageLoader(Glide.with(this))
        initAdapter()
        initInput()
        chatToUser = args.user
        initToolsBar()
        // chatHelper resolves the existing room and its id from the partner's user id; both stay
        // null when the pair has never chatted.
        room = application.chatHelper?.getRoomByUserId(chatToUser?.id)
        roomId = application.chatHelper?.getRoomId(chatToUser?.id)
        if (room != null) {
            roomReference = if (roomId != null && roomsReference != null) roomsReference?.document(
                roomId!!
            ) else null
            messageCollection = roomReference?.collection("messages")
            // The room document is read first so that me, and with it the deletedAt cut-off, is
            // known before any history query is built.
            val task = roomReference?.get()
            task?.addOnSuccessListener { document ->
                val chatRoom = document.toObject(ChatRoom::class.java)
                me = chatRoom?.users?.get(loginUserId)
                loadMessageHistories()
            }
        } else {
            // With no room yet, only the "say hi" sticker offer is shown; no queries or listeners
            // are started.
            showOwlHiSticker()
        }
        setOnClicks()
        checkFirstStart()
        observeReplyMessage()
        observeVoiceUrl()
    }

    private fun initInput() {
        input?.setInputListener(this)
        input?.setTypingListener(this)
        input?.setAttachmentsListener(this)
        input?.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The record button shows only while the text field is empty, so typing swaps it for
            // the normal send action; a null sequence hides it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                fabSendMessage?.visibility = if (s != null && s.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Reveals the sticker panel; the button goes through the generated permission wrapper before
     * sendOwlHiSticker runs.
     */
    private fun showOwlHiSticker() {
        llFirstChatHiMessage?.visibility = View.VISIBLE

        btnSayHi?.setOnClickListener {
            sendOwlHiStickerWithPermissionCheck()
        }
    }

    /**
     * Decodes the owl drawable, writes it as a PNG into the app's external Pictures folder and
     * sends it through the normal image upload path. A write failure is recorded but the upload is
     * still attempted on the same file.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun sendOwlHiSticker() {
        llFirstChatHiMessage.visibility = View.GONE
        val bm = BitmapFactory.decodeResource(resources, R.drawable.owl_hi)
        val path = "${lifecycleActivity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/fukuro_hi.png"
        val imageFile = File(path)
        try {
            val os = FileOutputStream(imageFile)
            bm.compress(Bitmap.CompressFormat.PNG, 100, os)
            os.flush()
            os.close()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        uploadFromUri(imageFile)
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showDeniedForStorage() {
        showErrorSnack(getString(R.string.enable_permission_text_camera))
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun showDeniedForCamera() {
        showErrorSnack(getString(R.string.enable_permission_text_camera))
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun showDeniedForAudio() {
        showErrorSnack(getString(R.string.enable_permission_text_audio))
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun showNeverAskAgain() {
        showErrorSnack(getString(R.string.enable_permission_text_camera))
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun showNeverAskAgainAudio() {
        showErrorSnack(getString(R.string.enable_permission_text_audio))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Delegate to the generated permissions dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Drops the pending hint and has chatViewModel cancel the voice message, so neither carries on
     * while the fragment is stopped.
     */
    override fun onStop() {
        handler?.removeCallbacksAndMessages(null)
        chatViewModel.cancelVoiceMessage()
        super.onStop()
    }

    private fun setOnClicks() {
        llClubExpiration?.setOnClickListener(HideViewOnClickListener)
        img_avatar?.setOnClickListener {
            onClickLogo()
        }
        // Lets links inside the prohibited-acts text be tapped.
        tvProhibitedActs?.movementMethod = LinkMovementMethod.getInstance()
        flChatFirstHint?.setOnClickListener { v ->
            v.visibility = View.GONE
            ViewAnimationUtils.setStopAnimateChatOneHint(true)
            setBlurVisibility()
        }
        flChatSecondHint?.setOnClickListener { v ->
            v.visibility = View.GONE
            ViewAnimationUtils.setStopAnimateChatTwoHint(true)
            setBlurVisibility()
        }
        flChatThirdHint?.setOnClickListener { v ->
            v.visibility = View.GONE
            ViewAnimationUtils.setStopAnimateChatThreeHint(true)
            setBlurVisibility()
        }
        ivCloseProhibitedActs?.setOnClickListener {
            llProhibitedActs?.visibility = View.GONE
        }
        // A touch listener rather than a click listener, because recording needs both the press
        // and the release.
        fabSendMessage?.setOnTouchListener(this)
    }

    /**
     * Returning false leaves the event unconsumed. The partner check runs first, so a user who
     * cannot receive voice messages gets the toast on every touch event.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        chatToUser?.let {
            if (!Utils.canSendVoiceMessageTo(it)) {
                Toast.makeText(
                    requireActivity(), getString(R.string.cant_send_voice_message), Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        // Moves are ignored; the swipe distance is measured only once, at release.
        if (event?.action == MotionEvent.ACTION_MOVE) {
            return false
        }
        val id = v?.id
        if (id == fabSendMessage?.id) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The press records its x position, resets any running timer, shows the
                    // recording panel and starts recording through the RECORD_AUDIO permission
                    // wrapper.
                    touchDownX = event!!.x
                    TimerUtils.cancelTimer()
                    clVoiceRecording?.visibility = View.VISIBLE
                    recordVoiceMessageWithPermissionCheck(true)
                }
                // Example: pressed at x=400 and released at x=200 gives 200 > 150, so the
                // recording is cancelled; released at x=300 gives 100, so the recording is
                // finished instead.
                MotionEvent.ACTION_UP -> {
                    // Swiping left before release cancels the recording
                    if (touchDownX - event!!.x > 150) {
                        TimerUtils.cancelTimer()
                        clVoiceRecording?.visibility = View.GONE
                        chatViewModel.cancelRecording()
                    } else {
                        // With record false, recordVoiceMessage neither shows the panel nor starts
                        // the timer; it only calls chatViewModel.recordVoiceMessage() again.
                        recordVoiceMessageWithPermissionCheck(false)
                        TimerUtils.cancelTimer()
                        clVoiceRecording?.visibility = View.GONE
                    }
                }
            }
        }
        return true
    }

    /**
     * Opens the full-screen profile of chatToUser.
     */
    private fun onClickLogo() {
        if (chatToUser == null) {
            val userRef = chatToUser?.let { FirebaseFirestoreUtils.instance?.getUserRef(it) }
            if (userRef != null) {
                val userTask = userRef.get()
                userTask.addOnSuccessListener { document ->
                    chatToUser = document.toObject(User::class.java)
                    navigate(
                        ChatMessageFragmentDirections.actionChatMessageFragmentToUserProfileFullscreenFragment(
                            chatToUser
                        )
                    )
                }
            }
        } else {
            navigate(
                ChatMessageFragmentDirections.actionChatMessageFragmentToUserProfileFullscreenFragment(
                    chatToUser
                )
            )
        }
    }

    /**
     * The blur overlay goes away only once all three hints have been dismissed.
     */
    private fun setBlurVisibility() {
        if (flChatFirstHint?.visibility == View.GONE && flChatSecondHint?.visibility == View.GONE
            && flChatThirdHint?.visibility == View.GONE
        ) blueView?.visibility = View.GONE
    }

    /**
     * The "firstLunchChat" flag is written straight away, so the hints animate in only on the
     * first visit to a chat.
     */
    private fun checkFirstStart() {
        if (SharedPreferencesUtil.getInstance(requireContext())
                ?.isFirstLunch("firstLunchChat") == true
        ) {
            SharedPreferencesUtil.getInstance(requireContext())?.setFirstLunch("firstLunchChat")
            // Current y positions are read before the hints become visible and are handed to the
            // animations as their starting points.
            val firstHintY = flChatFirstHint?.y
            val secondHintY = flChatSecondHint?.y
            val thirdHintY = flChatThirdHint?.y
            firstHintY?.let { ViewAnimationUtils.moveUpChatFirstHint(flChatFirstHint, it) }
            secondHintY?.let { ViewAnimationUtils.moveDownChartSecondHint(flChatSecondHint, it) }
            thirdHintY?.let { ViewAnimationUtils.moveUpChatThirdHint(flChatThirdHint, it) }
            blueView?.visibility = View.VISIBLE
            flChatFirstHint?.visibility = View.VISIBLE
            flChatSecondHint?.visibility = View.VISIBLE
            flChatThirdHint?.visibility = View.VISIBLE
        }
    }

    /**
     * Consumes every item; the translate action is handled only by the toolbar listener in
     * setToolbarOnClicks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
            }
            R.id.action_report -> {
                showReportUserDialog()
            }
            R.id.action_settings -> {
                showBlockUserDialog()
            }
        }
        return true
    }

    private fun initToolsBar() {
        toolbar?.title = ""
        toolbar?.inflateMenu(R.menu.chat_messages_actions_menu)
        setToolbarOnClicks()
        // Shows the current time in the partner's configured time zone.
        val timeZone = chatToUser?.setting?.timeZone
        val nowTime = DateUtil.getNowTime(timeZone)
        localTime?.text = nowTime
        tvInterlocutorName?.text = chatToUser?.name
        Glide.with(this)
            .load(chatToUser?.avatar)
            .error(R.drawable.avatar_upload_error)
            .placeholder(R.drawable.default_placeholder)
            .into(img_avatar)

        // Country flag via the partner's home country mapped to an ISO3 code; any failure is
        // recorded and the flag is left unset.
        try {
            val locale = LocalUtil.getLocaleFromCountry(chatToUser?.homeCountry)
            val iso3Country = locale.isO3Country
            val country = Country(iso3Country, "")
            img_country?.setImageResource(country.image)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun setToolbarOnClicks() {
        toolbar?.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Returning true marks every menu click as handled, including ids with no branch.
        toolbar?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_report -> {
                    showReportUserDialog()
                }
                R.id.action_settings -> {
                    showBlockUserDialog()
                }
                R.id.action_translate -> showActionTranslateDialog()
            }
            true
        }
    }

    /**
     * Builds a room whose userIds and users map hold both participants with empty ChatRoomUser
     * entries, and writes it to a newly generated document. RoomCreatedListener runs on success;
     * on failure an error snackbar appears.
     */
    internal fun createRoomTask(): Task<Void>? {
        room = ChatRoom()

        val userIds: MutableList<String?> = ArrayList()
        userIds.add(loginUserId)
        userIds.add(chatToUser?.id)

        room?.userIds = userIds

        val users: MutableMap<String?, ChatRoomUser> = HashMap()
        users[loginUserId] = ChatRoomUser()
        users[chatToUser?.id] = ChatRoomUser()

        room?.users = users
        // document() with no path generates the id locally, so roomId is set right away, before
        // the write finishes; uploadFromUri relies on this when it builds the storage path
        // straight after the call.
        val ref = roomsReference?.document()
        roomId = ref?.id
        // Returns null when no id could be generated, and callers then skip their follow-up work.
        return if (roomId != null) {
            roomsReference?.document(roomId!!)
                ?.set(room!!)
                ?.addOnSuccessListener(RoomCreatedListener(roomId!!, this))
                ?.addOnFailureListener { e ->
                    Log.w(TAG, "Error writing document", e)
                    if (e != null) {
                        FirebaseCrashlytics.getInstance().recordException(e)

                    }
                    showErrorSnack(getString(R.string.error_retry_later))
                }
        } else null
    }

    /**
     * ChatKit clears the input when onSubmit returns true; returning false while blocked keeps the
     * typed text in the field.
     */
    override fun onSubmit(input: CharSequence): Boolean {
        if (isBlocked()) {
            return false
        }
        val text = input.toString()
        llFirstChatHiMessage?.visibility = View.GONE
        // For a first message the realtime listener and the send both wait for the room write to
        // succeed; on failure the text is not sent.
        if (roomId == null) {
            createRoomTask()
                ?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        realTimeMessageListener()
                        sendMessage(text, "text")
                    }
                }
        } else {
            sendMessage(text, "text")
        }
        return true
    }

    /**
     * Called through the generated wrapper once RECORD_AUDIO is granted; record true shows the
     * panel and starts the on-screen timer before the view model call.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun recordVoiceMessage(record: Boolean) {
        if (record) {
            clVoiceRecording?.visibility = View.VISIBLE
            TimerUtils.setTimer(lifecycleActivity, tvVoiceTimer)
        }
        chatViewModel.recordVoiceMessage()
    }

    /**
     * Bound to viewLifecycleOwner so the observer stops with the view.
     */
    private fun observeVoiceUrl() {
        chatViewModel.voiceUrl.observe(viewLifecycleOwner, VoiceUrlObserver(this))
    }

    /**
     * The uploaded voice URL goes out as the message text, with the recorded duration attached.
     */
    override fun onVoiceUploadSuccess(voiceUri: String, duration: Long) {
        sendMessage(voiceUri, "voice", duration)
        hideProgressView()
    }

    override fun onVoiceUploadFailure() {
        hideProgressView()
    }

    /**
     * True when the partner's block list contains the logged-in user id; the snackbar is shown as
     * a side effect of the check.
     */
    private fun isBlocked(): Boolean {
        chatToUser?.let {
            if (it.blockUserList?.contains(loginUserId) == true) {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content), R.string.not_allowed_message,
                    Snackbar.LENGTH_LONG
                ).setTextColor(ContextCompat.getColor(requireContext(), R.color.error)).show()
                return true
            }
        }
        return false
    }

    /**
     * Attaches any pending reply, which setReply consumes, and converts the optional Long duration
     * to Int. A failed add shows an error snackbar and nothing is retried.
     */
    private fun sendMessage(text: String, type: String, duration: Long? = null) {
        val chatMessage = ChatMessage(loginUserId, chatToUser?.id, type, text)
        chatMessage.reply = setReply()
        duration?.let { chatMessage.duration = it.toInt() }
        messageCollection?.add(chatMessage)?.addOnSuccessListener(
            SendMessageSuccessListener(this, chatMessage)
        )?.addOnFailureListener { e ->
            Log.w(TAG, "Error adding document", e)
            if (e != null) {
                FirebaseCrashlytics.getInstance().recordException(e)

            }
            showErrorSnack(getString(R.string.error_retry_later))
        }
    }

    /**
     * Turns the pending reply into a Reply and clears it, so a reply is attached to exactly one
     * outgoing message.
     */
    private fun setReply(): Reply? {
        var reply: Reply? = null
        viewModel.replyMessage.value?.let {
            reply = Reply(it.text, it.type, it.user.name)
            // Duration is copied only for voice replies with a non-zero duration.
            if (it.voice != null && it.voice.duration != 0) {
                reply!!.duration = it.voice.duration
            }
            // Setting null also fires observeReplyMessage, which hides the reply card.
            viewModel.replyMessage.value = null
        }
        return reply
    }


    /**
     * Blocked users cannot open the attachment sheet.
     */
    override fun onAddAttachments() {
        if (isBlocked()) {
            return
        }
        showAttachmentsBottomSheet()
    }

    /**
     * Item tags decide the action: 0 opens the photo picker, 1 and 2 only show a "Coming Soon"
     * toast and keep the sheet open, and 3 opens the template list.
     */
    private fun showAttachmentsBottomSheet() {
        val builder = QMUIBottomSheet.BottomGridSheetBuilder(requireContext())
        builder.setSkinManager(QMUISkinManager.defaultInstance(requireContext())).setAddCancelBtn(true)
            .setCancelText(resources.getString(R.string.close)).setAllowDrag(true)
            .setOnSheetItemClickListener { dialog, itemView ->
                val tag = itemView.tag as Int
                if (tag == 0) {
                    dialog.dismiss()
                    onAddPhoto()
                } else if (tag == 1 || tag == 2) {
                    Toast.makeText(
                        application.applicationContext, "Coming Soon", Toast.LENGTH_SHORT
                    ).show()
                } else if (tag == 3) {
                    dialog.dismiss()
                    showTemplateBottomSheet()
                }
            }
        builder.addItem(R.drawable.ic_photo_blue_100dp, getString(R.string.photo), 0, 0)
        builder.addItem(
            R.drawable.ic_baseline_videocam_100dp, Utils.setColoredText(
                getString(R.string.soon), R.color.colorPrimary
            ), 1, 0
        )
        builder.addItem(
            R.drawable.ic_baseline_stars_100dp, Utils.setColoredText(
                getString(R.string.soon), R.color.colorPrimary
            ), 2, 0
        )
        builder.addItem(R.drawable.ic_list_purple_100dp, getString(R.string.msg_template), 3, 0)
        builder.build().show()
    }

    private fun onAddPhoto() {
        selectImagesWithPermissionCheck()
    }

    /**
     * Templates are looked up by the device language code, for example "en"; when no list exists
     * for that language the sheet opens with no items.
     */
    private fun showTemplateBottomSheet() {
        val locale = Locale.getDefault()
        val language = locale.language
        val list = application.msgTemplates?.get(language)
        val builder = QMUIBottomSheet.BottomListSheetBuilder(requireContext())
        builder.setGravityCenter(false)
            .setSkinManager(QMUISkinManager.defaultInstance(requireContext()))
            .setTitle(resources.getString(R.string.select_template))
            .setAddCancelBtn(true)
            .setAllowDrag(true)
            .setNeedRightMark(false)
            .setOnSheetItemClickListener { dialog, view, position, tag ->
                dialog.dismiss()
                val msg = list?.get(position)
                msg?.let {
                    // Goes through onSubmit, so the block check and first-message room creation
                    // apply to templates as well.
                    onSubmit(it)
                }
            }
        list?.forEach {
            builder.addItem(it)
        }
        builder.build().show()
    }

    /**
     * Lets the user pick up to three images or take a photo saved through the app's FileProvider
     * authority; the result comes back in onActivityResult.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun selectImages() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .theme(R.style.Matisse_Dracula)
            .autoHideToolbarOnSingleTap(true)
            .maxSelectable(3)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true, "com.nornevik.nornevik.fileprovider"
                )
            )
            .forResult(REQUEST_CODE_CHOOSE_IMAGES)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Luban's ignoreBy(80) leaves files under 80 KB uncompressed, and onSuccess fires once per
        // file, so each picked image is uploaded as its own message.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGES && resultCode == Activity.RESULT_OK) {
            val selectedPaths = Matisse.obtainPathResult(data)
            Log.d("Matisse", "mSelected: $selectedPaths")
            val selectedFiles: MutableList<File> = ArrayList()
            selectedPaths.forEach {
                selectedFiles.add(File(it))
            }
            // Compress the selected images before uploading them
            Luban.with(requireContext()).load(selectedFiles).ignoreBy(80).filter(ImageCompressionFilter)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(file: File) {
                        uploadFromUri(file)
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        showErrorSnack(getString(R.string.error_retry_later))
                    }
                }).launch()
        }
    }

    /**
     * Shows a placeholder message at once, uploads the file to Storage, then sends the download
     * URL as an image message.
     */
    private fun uploadFromUri(file: File) {

        val currentDateTime = Date()
        val timestamp = currentDateTime.time.toString()
        // When no room exists it is created first; roomId is already set when the call returns, so
        // the storage path below uses the new id even before the write completes.
        if (roomId == null) createRoomTask()?.addOnSuccessListener { realTimeMessageListener() }
        imagesRef = storage.reference.child(String.format("rooms/%s/%s/images/", roomId, loginUserId))

        // The local id is the user id followed by the millisecond time, so user "u1" at time 1234
        // gives "u11234".
        val message = Message(
            "$loginUserId$timestamp", loginUser, "", "image"
        )
        // The placeholder points at the local file and is flagged as loading until the upload
        // finishes.
        message.image = BaseMessage.Image("file:" + file.path)
        message.imageLoading = true
        messagesAdapter?.addToStart(message, true)
        Log.d(TAG, "uploadFromUri:dst:" + file.path)
        // The object path is the room folder plus the millisecond time and file name, for example
        // rooms/r1/u1/images/1234_photo.jpg.
        val photoRef = imagesRef?.child("${currentDateTime.time}_${file.name}")
        Log.d(TAG, "uploadFromUri:dst:" + photoRef?.path)
        val task = photoRef?.putFile(Uri.fromFile(file))
        // Listeners scoped to the activity are removed when it stops. After the upload succeeds,
        // the download URL is fetched; an unsuccessful URL task returns quietly and only its
        // failure listener shows an error.
        task
            ?.addOnSuccessListener(
                requireActivity()
            ) { _: UploadTask.TaskSnapshot ->
                photoRef!!.downloadUrl.addOnCompleteListener { uri: Task<Uri?> ->
                    if (!uri.isSuccessful) return@addOnCompleteListener
                    Log.d(TAG, "uploadFromUri: " + uri.result.toString())
                    sendImageMessage(uri.result.toString(), message)
                }.addOnFailureListener { exception: Exception ->
                    Log.w(TAG, "uploadFromUri: failed to get downloadUrl", exception)
                    if (exception != null) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                    showErrorSnack(getString(R.string.error_retry_later))
                }
            }?.addOnFailureListener(
                requireActivity()
            ) { exception: Exception ->
                // Upload failed
                Log.w(TAG, "uploadFromUri:onFailure", exception)
                if (exception != null) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                showErrorSnack(getString(R.string.error_retry_later))
            }
    }

    /**
     * The reply is consumed before the add and handed to the success listener along with the
     * placeholder message.
     */
    internal fun sendImageMessage(url: String, message: Message) {
        val chatMessage = ChatMessage(loginUserId, chatToUser?.id, "image", url)
        val reply = setReply()
        chatMessage.reply = reply
        messageCollection?.add(chatMessage)?.addOnSuccessListener(
            SendImageMessageSuccessListener(this, chatMessage, message, reply)
        )?.addOnFailureListener { e ->
            Log.w(TAG, "Error adding document", e)
            if (e != null) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            showErrorSnack(getString(R.string.error_retry_later))
        }
    }

    private fun initAdapter() {
        val outcomingImagePayload = OutcomingImageMessageViewHolder.Payload()
        // Tapping an image opens a swipe-to-dismiss full-screen viewer for that single URL.
        outcomingImagePayload.imageClickListener = OutcomingImageMessageViewHolder.OnImageClickListener { url: String? ->
            val images = arrayOf(url)
            ImageViewer.Builder<String?>(context, images).setStartPosition(0).allowSwipeToDismiss(true)
                .show()
        }

        val incomingImagePayload = IncomingImageMessageViewHolder.Payload()
        incomingImagePayload.imageClickListener = IncomingImageMessageViewHolder.OnImageClickListener { url: String? ->
            val images = arrayOf(url)
            ImageViewer.Builder<String?>(context, images).setStartPosition(0).allowSwipeToDismiss(true)
                .show()
        }

        val outVoiceMsgPayload = OutcomingVoiceMessageViewHolder.Payload()

        // Starts the play animation on the tapped icon and plays the clip; the stop action object
        // is what runs when playback ends.
        outVoiceMsgPayload.voiceClickListener = (object : OutcomingVoiceMessageViewHolder.OnVoiceClickListener {
                override fun onVoiceClick(v: ImageView, message: BaseMessage) {
                    CountdownVoiceHelper.startAnimation(v)
                    chatViewModel.playVoiceMessage(message.voice.url, OutgoingVoiceStopAction)
                }

                override fun onVoiceLongClick(message: BaseMessage) {
                    // Long-pressing a voice bubble opens the same action dialog as other messages;
                    // the safe cast passes null for a non-Message.
                    doOnMessageLongClick(message as? Message)
                }

            })

        val inVoiceMsgPayload = IncomingVoiceMessageViewHolder.Payload()
        inVoiceMsgPayload.voiceClickListener = (object : IncomingVoiceMessageViewHolder.OnVoiceClickListener {
                override fun onVoiceClick(v: ImageView, message: BaseMessage) {
                    CountdownVoiceHelper.startAnimation(v)
                    chatViewModel.playVoiceMessage(message.voice.url, IncomingVoiceStopAction)
                }

                override fun onVoiceLongClick(message: BaseMessage) {
                    doOnMessageLongClick(message as? Message)
                }

            })

        // Content type Constants.CONTENT_TYPE_VOICE must match the check in hasContentFor.
        // Otherwise voice messages do not get the voice holders.
        val holdersConfig = MessageHolders().setIncomingTextConfig(
                IncomingTextMessageViewHolder::class.java, R.layout.item_custom_incoming_text_message
            ).setOutcomingTextConfig(
                OutcomingTextMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_text_message
            ).setIncomingImageConfig(
                IncomingImageMessageViewHolder::class.java, R.layout.item_custom_incoming_image_message,
                incomingImagePayload
            ).setOutcomingImageConfig(
                OutcomingImageMessageViewHolder::class.java, R.layout.item_custom_outcoming_image_message,
                outcomingImagePayload
            )
            .registerContentType(
                Constants.CONTENT_TYPE_VOICE,
                IncomingVoiceMessageViewHolder::class.java,
                inVoiceMsgPayload,
                R.layout.item_custom_incoming_voice_message,
                OutcomingVoiceMessageViewHolder::class.java,
                outVoiceMsgPayload,
                R.layout.item_custom_outcoming_voice_message,
                this
            )

        // loginUserId is the adapter's sender id, which is how ChatKit picks the outgoing holders
        // for the user's own messages.
        messagesAdapter = MessagesListAdapter(loginUserId, holdersConfig, imageLoader)
        messagesAdapter?.apply {
            setLoadMoreListener(this@ChatMessageFragment)
            setOnMessageClickListener(this@ChatMessageFragment)
            setOnMessageLongClickListener(this@ChatMessageFragment)
            // Tapping an avatar opens that message author's profile.
            registerViewClickListener(R.id.messageUserAvatar) { view, message ->
                navigate(
                    ChatMessageFragmentDirections.actionChatMessageFragmentToUserProfileFullscreenFragment(
                        message?.user
                    )
                )
            }
            // Plays the voice clip quoted in a reply, animating the play icon when one is found
            // inside the reply layout.
            registerViewClickListener(R.id.llReplyPlayVoice) { view, message ->
                message?.reply?.let {
                    it.content?.let { uri ->

                        val voicePlayIV = MessageUtils.getVoicePlayIV(view as LinearLayout)
                        if (voicePlayIV != null) {
                            CountdownVoiceHelper.startAnimation(voicePlayIV)
                        }
                        chatViewModel.playVoiceMessage(uri, ReplyVoiceStopAction)
                    }
                }

            }
        }
        messagesList?.setAdapter(messagesAdapter)
    }

    /**
     * A first page shorter than 100 items means there is no older history, so nothing is fetched.
     * Example: 40 loaded messages stop paging, while 100 trigger loadMessages.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        if (totalItemsCount >= TOTAL_MESSAGES_COUNT) {
            loadMessages()
        }
    }

    /**
     * Typing cancels the pending hint; onStopTyping schedules it again.
     */
    override fun onStartTyping() {
        handler?.removeCallbacksAndMessages(null)
        Log.v("Typing listener", getString(R.string.start_typing_status))
    }

    override fun onStopTyping() {
        startCountDown()
        Log.v("Typing listener", getString(R.string.stop_typing_status))
    }

    /**
     * Lists the report reasons; ShowReportUserDialogAction handles the choice.
     */
    private fun showReportUserDialog() {
        val reasons = resources.getStringArray(R.array.report_user_reason)
        Utils.selectorDialog(
            requireContext(), reasons, getString(R.string.report_reason), ShowReportUserDialogAction(this)
        )
    }

    /**
     * Asks for confirmation before ShowBlockUserDialogAction runs.
     */
    private fun showBlockUserDialog() {
        Utils.showDialog(
            requireContext(),
            getString(R.string.block),
            getString(R.string.block_user_sure),
            ShowBlockUserDialogAction(this)
        )
    }

    /**
     * Shows an ON/OFF choice for auto-translation preselected from the stored setting; with no
     * target language saved, Settings opens first but the dialog is still shown.
     */
    private fun showActionTranslateDialog() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val translateMessages = preferences.getBoolean("auto_translate", false)
        val translateTo = preferences.getString("translate_to", null)
        var checkedIndex = if (translateMessages) 1 else 0
        if (translateTo == null) {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
        // The items are ordered ON, OFF, so the index is flipped: auto_translate true gives 1 xor
        // 1 = 0, which checks "ON", and false gives 0 xor 1 = 1, which checks "OFF".
        checkedIndex = checkedIndex xor 1
        val items = arrayOf<CharSequence>("ON", "OFF")
        QMUIDialog.CheckableDialogBuilder(requireContext()).setTitle(R.string.auto_translate_switch)
            .setCheckedIndex(checkedIndex).setSkinManager(QMUISkinManager.defaultInstance(requireContext()))
            .addItems(items, ActionTranslateDialogClickListener(preferences))
            .show()
    }

    private fun loadMessages() {
        // Pages backwards from the oldest loaded message. firstLoadedMessage is only set once a
        // history page has loaded, so without it there is nothing to page from.
        val cursor = firstLoadedMessage ?: return
        // Descending order after the oldest loaded snapshot yields the next older page of up to
        // 100 messages.
        var query =messageCollection?.orderBy("createdAt", Query.Direction.DESCENDING)?.startAfter(
                cursor
            )?.limit(QUERY_MESSAGES_LIMIT.toLong())
        // Messages created at or before this user's deletedAt are excluded.
        if (me != null && me!!.deletedAt != null) {
            query = query?.whereGreaterThan("createdAt", me!!.deletedAt!!)
        }
        query?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // An empty page returns without moving the cursor.
                if (task.result.size() == 0) return@addOnCompleteListener
                val messages: MutableList<Message> = ArrayList()
                for (document in task.result) {
                    Log.d(TAG, document.id + " => " + document.data)
                    val chatMessage = document.toObject(ChatMessage::class.java)
                    // Each side has its own delete flag, so a message deleted by one participant
                    // stays visible to the other.
                    val delete =
                        if (loginUserId == chatMessage.sender) chatMessage.isDeletedBySender else chatMessage.isDeletedByReceiver
                    if (delete || chatMessage.createdAt == null) continue
                    messages.add(getMessageFromEntity(document.id, chatMessage))
                }
                // addToEnd adds older history, the opposite end from addToStart, which receives
                // new messages.
                messagesAdapter?.addToEnd(messages, false)
                // The cursor moves to the last document returned, including skipped deleted ones,
                // so they are not fetched again.
                firstLoadedMessage = task.result.documents[task.result.documents.size - 1]
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }
    }

    /**
     * Loads the newest page, then sets both cursors and starts the realtime listener; the read
     * marker is updated in both the empty and the non-empty case.
     */
    private fun loadMessageHistories() {
        var query =messageCollection?.orderBy("createdAt", Query.Direction.DESCENDING)?.limit(
                QUERY_MESSAGES_LIMIT.toLong()
            )
        if (me != null && me!!.deletedAt != null) {
            query = query?.whereGreaterThan("createdAt", me!!.deletedAt!!)
        }
        query?.get()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // An empty history returns before documents[0] is read: lastLoadedMessage stays
                    // null, and the realtime listener starts from the deletedAt cut-off instead.
                    if (task.result.size() == 0) { realTimeMessageListener(); updateLastReadAtDate(); return@addOnCompleteListener }
                    val messages: MutableList<Message> = ArrayList()
                    for (document in task.result) {
                        Log.d(TAG, document.id + " => " + document.data)
                        val chatMessage = document.toObject(ChatMessage::class.java)
                        val delete =
                            if (loginUserId == chatMessage.sender) chatMessage.isDeletedBySender else chatMessage.isDeletedByReceiver
                        if (delete || chatMessage.createdAt == null) continue
                        messages.add(getMessageFromEntity(document.id, chatMessage))
                    }
                    // Checked on the filtered list, before it is added to the adapter.
                    showHiStickerOnFirstMessageReceived(messages)
                    messagesAdapter?.addToEnd(messages, false)
                    // In descending order documents[0] is the newest and the last document the
                    // oldest, which fixes where the realtime listener and paging begin.
                    lastLoadedMessage = task.result.documents[0]
                    firstLoadedMessage = task.result.documents[task.result.documents.size - 1]
                    // Started only after lastLoadedMessage is set, so messages already on screen
                    // are not delivered again.
                    realTimeMessageListener()
                    updateLastReadAtDate()
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Offers the hi sticker when the only visible message came from the partner, shifting the
     * panel horizontally before showing it.
     */
    private fun showHiStickerOnFirstMessageReceived(messages: List<Message>) {
        if (messages.size == 1 && messages[0]?.user?.id == chatToUser?.id) {
            llFirstChatHiMessage?.let {
                it.x = Utils.dpToPixels(requireContext(), (it.x + 100).toInt()).toFloat()
                showOwlHiSticker()
            }
        }
    }

    /**
     * The sender is the partner for anything not sent by the logged-in user, and getUnknownUser is
     * used when that user object is null.
     */
    private fun getMessageFromEntity(messageId: String, chatMessage: ChatMessage): Message {
        var sender = if (chatMessage.sender != loginUserId) chatToUser else loginUser
        if (sender == null) {
            sender = getUnknownUser()
        }
        // sender is the same object as chatToUser or loginUser, so this rename applies to that
        // user everywhere it is shown.
        if (sender.isDeleted) sender.name = getString(R.string.inactive_user)
        return MessageUtils.getChatMessageFromEntity(messageId, chatMessage, sender)
    }

    /**
     * Ascending order after the newest loaded snapshot delivers only messages that arrive later.
     */
    internal fun realTimeMessageListener() {
        var query =messageCollection?.orderBy("createdAt")
        if (lastLoadedMessage != null) {
            query = query?.startAfter(lastLoadedMessage!!)
        } else if (me?.deletedAt != null) {
            // Nothing loaded after a chat delete: the listener keeps the same deletedAt cut-off.
            query = query?.whereGreaterThan("createdAt", me!!.deletedAt!!)
        }
        realtimeListenerRegistration = query?.addSnapshotListener(
            EventListener<QuerySnapshot> { snapshots, e ->
                if (e != null) {
                    Log.w(TAG, "listen:error", e)
                    return@EventListener
                }
                if (snapshots != null) {
                    for (dc in snapshots.documentChanges) {
                        when (dc.type) {
                            DocumentChange.Type.ADDED -> {
                                Log.d(TAG, "New message: " + dc.document.data)
                                val chatMessage = dc.document.toObject(
                                    ChatMessage::class.java
                                )
                                // The user's own messages are skipped here; continue moves on to
                                // the next change in the snapshot.
                                if (chatMessage.sender == loginUserId) continue
                                // A null createdAt ends handling of the whole snapshot, not just
                                // this change.
                                if (chatMessage.createdAt == null) return@EventListener
                                val message = getMessageFromEntity(
                                    dc.document.id, chatMessage
                                )
                                // New incoming messages go to the start of the list, are
                                // auto-translated when enabled and move the read marker forward.
                                messagesAdapter?.addToStart(message, true)
                                autoTranslateMessage(message)
                                updateLastReadAtDate()
                            }
                            DocumentChange.Type.MODIFIED -> {
                                Log.d(TAG, "Modified message: " + dc.document.data)
                            }
                            DocumentChange.Type.REMOVED -> {
                                Log.d(TAG, "Removed message: " + dc.document.data)
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
    }

    /**
     * Writes a server timestamp into the nested field path users.<id>.lastReadAt, for example
     * users.u1.lastReadAt, leaving the rest of the room document untouched.
     */
    private fun updateLastReadAtDate() {
        val updateTaskField = roomReference?.update(
            String.format("users.%s.lastReadAt", loginUserId), FieldValue.serverTimestamp()
        )
        updateTaskField?.addOnFailureListener (UpdateLastReadAtDateFailureListener)
    }

    /**
     * Only the partner's messages are translated on tap.
     */
    override fun onMessageClick(message: Message?) {
        if (message?.user?.id == loginUserId) return
        translateMessage(message)
    }


    /**
     * Runs only when the preference read in initChat was on.
     */
    private fun autoTranslateMessage(message: Message?) {
        if (!autoTranslate) return
        translateMessage(message)
    }

    private fun translateMessage(m: Message?) {
        // The message is kept in a field because the translation callback does not return it.
        // isTranslating allows one translation at a time, so the field is not overwritten
        // mid-request.
        // Nothing happens for empty text, image messages, or while another translation is running.
        if (m?.text.isNullOrEmpty() || TranslateRepository.isTranslating || m?.imageUrl != null) {
            return
        }
        translatingMessage = m
        // A second click on a translated message restores the original text
        m?.originalText?.let {
            m.text = m.originalText
            m.originalText = null
            messagesAdapter?.update(m)
            return
        }
        val translateTo = loginUser?.setting?.translateIntoLanguage
        // Translations cached on the message are keyed by the translateIntoLanguage setting,
        // the key they are written under. A hit avoids a network call.
        val cachedTranslation = m?.translations?.get(translateTo)
        // A cached translation is shown without a network call; for the text "Hola" with a cached
        // "Hello", the text becomes "Hola", an empty line, then "Hello".
        if (cachedTranslation != null) {
            m.originalText = m.text
            m.text = """
                ${m.text}
                
                $cachedTranslation
                """.trimIndent()
            messagesAdapter?.update(m)
        } else {
            // The result arrives in translateChatMessage, or translateFailed on error.
            m?.text?.let { TranslateRepository.translateChatMessage(it, this) }
        }
    }

    /**
     * Keeps the original text for restoring, appends the translation after a blank line and
     * refreshes the bubble.
     */
    override fun translateChatMessage(translatedText: String) {
        translatingMessage?.originalText = translatingMessage?.text
        translatingMessage?.text = """
            ${translatingMessage?.text}
            
            $translatedText
            """.trimIndent()
        messagesAdapter?.update(translatingMessage)
        // The map is created on the first translation and attached to the message, so later taps
        // find the cache.
        val translations: MutableMap<String?, String>? = if (translatingMessage?.translations == null) {
            HashMap<String?, String>().also { translatingMessage?.translations = it }
        } else {
            translatingMessage?.translations
        }
        // Stored under the same translateIntoLanguage key that translateMessage reads.
        translations?.put(loginUser?.setting?.translateIntoLanguage, translatedText)
        val updates: MutableMap<String?, Any?> = HashMap()
        if (translations != null) {
            updates["translations"] = translations
        }
        translatingMessage?.let {
            if (it.id != null) {
                // Saves only the translations field to the message document, so the cache is
                // available on later loads.
                messageCollection?.document(it.id)?.update(updates)
            }
        }
        // Each successful translation asks MainViewModel to consider showing the review dialog.
        showReviewDialog()
    }

    /**
     * Fetches the user again and ignores the result if the fragment has been detached meanwhile.
     */
    private fun showReviewDialog() {
        TMApplication.instance.getUser { user ->
            if (user != null && lifecycleActivity != null && isAdded) {
                viewModel.displayReviewDialog(user)
            }
        }
    }

    override fun translateFailed() {
        showErrorSnack(getString(R.string.error_translation_failed))
    }

    override fun onMessageLongClick(message: Message?) {
        doOnMessageLongClick(message)
    }

    /**
     * Index 0 of the action list deletes the message and index 1 starts a reply; any other index
     * does nothing.
     */
    private fun doOnMessageLongClick(message: Message?) {
        Utils.selectorDialog(
            requireContext(),
            TMApplication.instance.resources.getStringArray(R.array.message_actions),
            null
        ) { _: String, i: Int ->
            when (i) {
                0 -> deleteMessage(message)
                1 -> {
                    viewModel.replyMessage.value = message
                    replyMessage()
                }
            }
        }
    }

    /**
     * Clears and focuses the input, fills the reply card from the pending message and opens the
     * keyboard; voice messages get a fixed label instead of their text.
     */
    private fun replyMessage() {
        val message = viewModel.replyMessage.value
        if (message != null) {
            input?.inputEditText?.setText("")
            input?.inputEditText?.requestFocus()
            cvReply?.visibility = View.VISIBLE
            tvNameReply?.text = message.sender
            tvContentReply?.text = message.text
            showKeyboardForView(input.inputEditText)
            val reply =
                Reply(message.text, message.type, message.sender)
            if (message.type == "voice") {
                tvContentReply?.text = getString(R.string.last_msg_voice)
            }
            MessageUtils.setReplyMessage(
                requireContext(),
                reply,
                tvContentReply,
                ivPhotoReply,
                llReplyPlayVoice
            )
            // Clearing the pending reply lets observeReplyMessage hide the card.
            ivCloseReply?.setOnClickListener {
                viewModel.replyMessage.value = null
            }
        }
    }

    /**
     * Confirmation dialog; DeleteMessageClickListener does the deletion, and cancel only dismisses
     * the dialog.
     */
    private fun deleteMessage(message: Message?) {
        QMUIDialog.MessageDialogBuilder(requireContext())
            .setMessage(R.string.delete_sent_message)
            .addAction(
                R.string.cancel
            ) { dialog: QMUIDialog, _: Int -> dialog.dismiss() }
            .addAction(
                0, R.string.ok, 2, DeleteMessageClickListener(this, message)
            )
            .create(R.style.QMUI_Dialog).show()
    }

    /**
     * Shows the purchase dialog; confirming it navigates to the billing screen.
     */
    override fun navigateToPurchaseScreen() {
        Utils.showPurchaseDialog(requireContext()) {
            findNavController().navigate(R.id.billingInfoFragment)
        }
    }

    /**
     * Only null is handled: it hides the reply card and photo, while showing the card is done by
     * replyMessage.
     */
    private fun observeReplyMessage() {
        viewModel.replyMessage.observe(viewLifecycleOwner, Observer { message ->
            if (message == null) {
                ivPhotoReply?.visibility = View.GONE
                cvReply?.visibility = View.GONE
            }
        })
    }

    /**
     * Clears the shared reply so a new view does not show it, and removes the snapshot listener so
     * it stops updating the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.replyMessage.value = null
        realtimeListenerRegistration?.remove()
    }

    /**
     * Voice holders are used only for messages carrying a voice object with a non-empty URL; any
     * other content type returns false.
     */
    override fun hasContentFor(message: Message?, type: Byte): Boolean {
        if (type == Constants.CONTENT_TYPE_VOICE) {
            return (message?.voice != null) && (message.voice!!.url?.isNotEmpty() == true)
        }
        return false
    }

    companion object {
        internal val TAG = ChatMessageFragment::class.java.name
        private const val REQUEST_CODE_CHOOSE_IMAGES = 1

        /**
         * Page size for both the history and paging queries.
         */
        private const val QUERY_MESSAGES_LIMIT = 100
        /**
         * Threshold onLoadMore compares against; it equals the page size, so only a full first
         * page can lead to paging.
         */
        private const val TOTAL_MESSAGES_COUNT = 100
    }
}
