/*
 * Runs a club group chat screen. Once the signed-in user arrives, it reads the club from the
 * navigation arguments and fills the header. It then loads the member profiles, builds the ChatKit
 * adapter and attaches Firestore reads and listeners for the club document and its messages
 * subcollection. History is read newest first in pages of 100, and a realtime listener then adds
 * only messages created after the newest loaded one, holding back a message from a member not
 * loaded yet. Text, hold-to-record voice and compressed image messages are written to that
 * subcollection, while a non-member's first message only joins them to chatUserList and is parked
 * in messageText. Taps translate other users' messages, long presses set up a reply, and the
 * listeners registered here are removed in onDestroyView.
 */
package com.nornevik.nornevik.ui.mateClub

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.FloatingActionButton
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
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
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
import com.nornevik.nornevik.model.ClubMessage
import com.nornevik.nornevik.model.ClubsContent
import com.nornevik.nornevik.model.MessageClub
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.TranslateListener
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.repository.VoiceUploadListener
import com.nornevik.nornevik.repository.VoiceUploadRepository
import com.nornevik.nornevik.ui.chat.ChatViewModel
import com.nornevik.nornevik.ui.mainActivity.MainViewModel
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.utils.Constants
import com.nornevik.nornevik.utils.CountdownVoiceHelper
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.MessageUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.TimerUtils
import com.nornevik.nornevik.utils.TranslateUpdateUtils
import com.nornevik.nornevik.utils.Utils
import com.nornevik.nornevik.utils.ViewAnimationUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

@RuntimePermissions
@AndroidEntryPoint
class ClubChatFragment : Hilt_ClubChatFragment(R.layout.fragment_club_chat),
    MessagesListAdapter.OnMessageClickListener<MessageClub>, MessageInput.InputListener,
    MessageInput.AttachmentsListener, MessageInput.TypingListener, MessagesListAdapter.OnLoadMoreListener,
    MessagesListAdapter.OnMessageLongClickListener<MessageClub>, MessageHolders.ContentChecker<MessageClub>,
    TranslateListener, VoiceUploadListener, View.OnTouchListener {

    /**
     * Activity-scoped, so its state outlives this fragment's view; here it carries the pending
     * reply (replyMessage), the user's club list and the review-dialog trigger.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * Fragment-scoped; it owns voice recording and playback and publishes finished recordings
     * through voiceUrl.
     */
    private val chatViewModel by viewModels<ChatViewModel>()

    /**
     * args.club seeds clubs, and initChat takes the club id from args rather than from clubs.
     */
    private val args: ClubChatFragmentArgs by navArgs()
    @Inject
    lateinit var storage: FirebaseStorage

    /**
     * Starts as args.club and is replaced by a fresh object on each club snapshot that exists, so
     * lists changed locally (clipUserList, chatUserList) are overwritten by the next server state.
     */
    var clubs: Clubs? = null

    var loginUser: User? = null
    /**
     * Member profiles fetched by getUsersList, at most one entry per id; getFromUser resolves
     * senders against it, and its size is compared with chatUserList to spot senders not loaded
     * yet.
     */
    private var usersList: MutableList<User> = mutableListOf()

    /**
     * Null until initChat builds it; calls on it go through ?. so callbacks that arrive earlier
     * change nothing.
     */
    private var messagesAdapter: MessagesListAdapter<MessageClub>? = null
    /**
     * Index 0 of the first descending page, that is the newest loaded message; the realtime query
     * starts right after it.
     */
    private var lastLoadedMessage: DocumentSnapshot? = null // used after load first messages
    /**
     * The oldest message loaded so far; loadMessages pages past it and moves it back after each
     * non-empty page.
     */
    private var firstLoadedMessage: DocumentSnapshot? = null // used in loadMore
    /**
     * Document id and message of one incoming message whose sender is not in usersList yet; the
     * next successful getUsersList shows it and clears it.
     */
    private var newUserFirstMessage: Pair<String, ClubMessage>? = null
    var imageFirstMessage: Pair<String, MessageClub>? = null
    /**
     * Set by addUserAndSendMessage when a non-member sends; the Long is the voice duration and is
     * null for text.
     */
    var messageText: Pair<String, Long?>? = null // messageText - duration

    private var clubsReference: CollectionReference? = null
    private var usersCollection: CollectionReference? = null
    private var messageCollection: CollectionReference? = null
    private var clubReference: DocumentReference? = null
    /**
     * Parent storage location for uploaded images; while it is null, uploadFromUri shows its
     * placeholder but starts no upload.
     */
    var imagesRef: StorageReference? = null
    /**
     * Both registrations are removed in onDestroyView, so snapshots stop reaching a view that no
     * longer exists.
     */
    private var realtimeMessagesListener: ListenerRegistration? = null
    private var realtimeClubListener: ListenerRegistration? = null


    /**
     * Read once from default shared preferences in initClubChat; when true, incoming messages from
     * others are passed to translateMessage as they arrive.
     */
    private var autoTranslate = false
    private var imageLoader: ImageLoader? = null
    /**
     * The message a translation was started for; translateChatMessage and the stored-translation
     * path both write to it.
     */
    private var translatingMessage: MessageClub? = null

    /**
     * X of the last ACTION_DOWN on the record button, compared with the release point in onTouch.
     */
    private var touchDownX = 0f

    /**
     * Setup waits for the signed-in user because the adapter, the menu visibility and the send
     * paths all read loginUser; the isAdded and activity check skips setup if the fragment left
     * its activity before the callback arrived.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TMApplication.instance.getUser {
            loginUser = it
            if (getLifecycleActivity() != null && isAdded) {
                initClubChat()
            }

        }

    }


    /**
     * Order matters: clubs must be set before initViews fills the header, and clubsReference
     * before getUsersList, whose completion runs initChat and derives clubReference from it. If
     * the club has no chatUserList, getUsersList does nothing and initChat is not reached from
     * here.
     */
    private fun initClubChat() {

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        autoTranslate = prefs.getBoolean("auto_translate", false)
        clubs = args.club
        // The progress view stays up until the club document is read in initChat or the member
        // fetch fails.
        showProgressView()
        initViews()


        clubsReference = FirebaseFirestoreUtils.getInstance()?.getClubsCollectionRef()

        getUsersList { initChat() }

        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        // The menu exists only from here on, so the setMenuVisibility call made inside initViews
        // above finds no items; later calls from the club listener, addToClipped and
        // removeFromClipped set them.
        toolbar?.inflateMenu(R.menu.club_chat_menu)

        setOnClickListeners()
        checkFirstStart()
        observeReplyMessage()
        observeVoiceUrl()
    }



    /**
     * Runs at start and again on each club snapshot, so the header text, icon, clip button and
     * menu follow the latest club object.
     */
    internal fun initViews() {
        clubs?.let { club ->

            view?.findViewById<TextView>(R.id.tvClubTitle)?.text = club.title

            // The first request loads the full image; the second request into the same view
            // supersedes it in Glide, trying the thumbnail URI first, then the full image, then
            // the error drawable.
            view?.findViewById<ImageView>(R.id.ivClubIcon)?.let { clubIcon ->
                Glide.with(this)
                    .load(club.image)
                    .error(R.drawable.avatar_upload_error)
                    .into(clubIcon)

                Glide.with(this)
                    .load(Utils.getThumbnailOrImageUri(club.image ?: "", false))
                    .error(
                        Glide.with(this)
                            .load(club.image ?: "")
                            .placeholder(R.drawable.avatar_upload_error)
                            .error(R.drawable.avatar_upload_error)
                    )
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(clubIcon)
            }

            // The clip button disappears once the user is in clipUserList; with no user or no
            // list, contains is not true and the button stays visible.
            view?.findViewById<ImageButton>(R.id.ibClip)?.let {
                it.visibility =
                    if (club.clipUserList?.contains(loginUser?.id) == true) {
                        View.GONE
                    } else View.VISIBLE
            }

            setMenuVisibility()

            view?.findViewById<TextView>(R.id.tvClubDescription)?.text = club.description

        }
    }

    /**
     * Edit shows only for the creator; unclip and notifications show only for users in
     * clipUserList. Items not inflated yet are passed over by the ?. chain.
     */
    private fun setMenuVisibility() {
        view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.edit)?.isVisible =
            (loginUser?.id == clubs?.creator)

        view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.unclip)?.isVisible =
            (clubs?.clipUserList?.contains(loginUser?.id) == true)

        view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.notifications)?.isVisible =
            (clubs?.clipUserList?.contains(loginUser?.id) == true)

    }

    /**
     * The first-run hint is marked as seen as soon as it is shown, so it appears once even if the
     * user leaves without tapping it.
     */
    private fun checkFirstStart() {
        val sharedPreferencesUtil =
            SharedPreferencesUtil.getInstance(requireContext())
        if (sharedPreferencesUtil?.isFirstLunch("firstLunchClubChat") == true) {
            sharedPreferencesUtil.setFirstLunch("firstLunchClubChat")
            view?.findViewById<View>(R.id.blueView)?.visibility = View.VISIBLE
            val y = view?.findViewById<FrameLayout>(R.id.flClubChatHint)!!.y
            ViewAnimationUtils.moveUpPlaneHint(
                view?.findViewById<FrameLayout>(R.id.flClubChatHint)!!,
                y
            )
            view?.findViewById<FrameLayout>(R.id.flClubChatHint)?.visibility = View.VISIBLE
        }
    }


    private fun setOnClickListeners() {

        // Tapping the hint hides it, stops its animation and hides blueView, which was shown with
        // it.
        view?.findViewById<FrameLayout>(R.id.flClubChatHint)?.setOnClickListener {
            it.visibility = View.GONE
            ViewAnimationUtils.setStopAnimateClubChatHint(true)
            view?.findViewById<View>(R.id.blueView)?.visibility = View.GONE
        }


        // The toolbar arrow and the back handler below both return to the club screen, passing the
        // current club object.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(ClubChatFragmentDirections.actionClubChatFragmentToNavigationClub(clubs))
        }

        view?.findViewById<TextView>(R.id.tvProhibitedActs)?.movementMethod =
            LinkMovementMethod.getInstance()

        view?.findViewById<ImageButton>(R.id.ibClip)?.setOnClickListener {
            // A second tap after clipping is ignored because the user is already in clipUserList.
            if (clubs?.clipUserList?.contains(loginUser?.id) == true) return@setOnClickListener
            addToClipped()
            ChatAnimationUtil.moveClipRight(view?.findViewById<ImageButton>(R.id.ibClip)!!)
        }

        onBackClick {
            navigate(ClubChatFragmentDirections.actionClubChatFragmentToNavigationClub(clubs))
        }
        view?.findViewById<ImageView>(R.id.ivCloseProhibitedActs)?.setOnClickListener {
            view?.findViewById<LinearLayout>(R.id.llProhibitedActs)?.visibility = View.GONE
        }

        view?.findViewById<ImageView>(R.id.ivClubExpirationClose)?.setOnClickListener {
            view?.findViewById<LinearLayout>(R.id.llClubExpiration)?.visibility = View.GONE

        }

        // Returning true reports every item as handled, including ids that have no branch here.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener {
            val dialogFragmentManager: FragmentManager? = fragmentManager

            when (it.itemId) {
                R.id.edit -> {
                    navigate(
                        ClubChatFragmentDirections.actionClubChatFragmentToCreateClubFragment(emptyArray(),
                            clubs
                        )
                    )

                }

                // Resets the overflow icon before opening the image picker.
                R.id.attachClubPic -> {
                    setToolbarIcon(R.drawable.ic_club_base_black_100dp)
                    onAddPhoto()
                }

                R.id.notifications -> {
                    view?.findViewById<ConstraintLayout>(R.id.clClubNotifications)?.visibility =
                        View.VISIBLE
                    setToolbarIcon(R.drawable.ic_club_base_black_100dp)
                    ToolbarMenuClickListener(this).onMenuItemClick(it)
                }

                R.id.share -> {
                    Utils.shareClub(clubs?.id, requireActivity(), this)
                }

                // Shown through Utils.displaySingleton with the fragment manager captured above.
                R.id.members -> {
                    val dialog =
                        DisplayClubMembersFragment.newInstance(
                            clubs,
                            this
                        )
                    Utils.displaySingleton(dialog, dialogFragmentManager)
                }

                R.id.rules -> {
                    Utils.showNoActionDialog(requireContext(), getString(R.string.club_rules)) {}
                }

                // Deletion runs only after the user confirms the dialog.
                R.id.delete -> {
                    Utils.showDialog(requireContext(), getString(R.string.delete_club), getString(R.string.delete_club_sure)) { deleteClub() }
                }

                R.id.unclip -> {
                    setToolbarIcon(R.drawable.ic_club_base_black_100dp)
                    val dialog = ClipOutFragment.newInstance(this)
                    Utils.displaySingleton(dialog, dialogFragmentManager)
                }
            }
            true
        }
        // Tapping the icon toggles the description; tapping the description itself hides it again.
        view?.findViewById<CardView>(R.id.cvClubIcon)?.setOnClickListener {
            view?.findViewById<TextView>(R.id.tvClubDescription)?.apply {
                visibility =
                    if (view?.findViewById<TextView>(R.id.tvClubDescription)?.visibility == View.GONE)
                        View.VISIBLE else View.GONE
            }
        }

        view?.findViewById<TextView>(R.id.tvClubDescription)?.setOnClickListener {
            view?.findViewById<TextView>(R.id.tvClubDescription)?.visibility = View.GONE
        }


        // The send button is driven by onTouch, where press and release record a voice message.
        view?.findViewById<FloatingActionButton>(R.id.fabSendMessage)?.setOnTouchListener(this)
    }


    /**
     * ACTION_MOVE returns false at once; any other event returns true, so the button consumes
     * press and release. Example: down at x 420 and up at x 230 gives 190, more than 150, so the
     * recording is cancelled; up at x 300 gives 120, so it is finished.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) return false

        when (v?.id) {
            view?.findViewById<FloatingActionButton>(R.id.fabSendMessage)?.id -> {
                when (event?.action) {

                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.x
                        TimerUtils.cancelTimer()
                        view?.findViewById<ConstraintLayout>(R.id.clVoiceRecording)?.visibility = View.VISIBLE
                        // The generated wrapper asks for RECORD_AUDIO first and calls
                        // recordVoiceMessage only once it is granted.
                        recordVoiceMessageWithPermissionCheck(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        // sliding left before release cancels the recording
                        if ((touchDownX - event.x) > 150) {
                            TimerUtils.cancelTimer()
                            view?.findViewById<ConstraintLayout>(R.id.clVoiceRecording)?.visibility = View.GONE
                            chatViewModel.cancelRecording()
                        } else {
                            // The release goes through the same permission wrapper with false,
                            // which skips the panel and timer but calls
                            // chatViewModel.recordVoiceMessage a second time.
                            recordVoiceMessageWithPermissionCheck(false)
                            TimerUtils.cancelTimer()
                            view?.findViewById<ConstraintLayout>(R.id.clVoiceRecording)?.visibility = View.GONE
                        }
                    }
                }
            }

        }
        return true
    }

    /**
     * Subscribes the user to the club. The update key clubList.<club id> is a nested field path
     * carrying a ClubsContent with notification on, and the club's clip and chat user lists are
     * updated on the server. The local club and user objects change too, so the menu and the
     * shared view model show the change before any snapshot arrives.
     */
    private fun addToClipped() {
        val notify = ClubsContent()
        notify.notification = true
        val addClubMap = HashMap<String, Any>()
        loginUser?.let { user ->
            clubs?.id?.let {
                addClubMap["clubList.$it"] = notify
                FirebaseFirestoreUtils.getInstance()?.updateMultiplyFields(user, addClubMap, {}, {})

                clubs?.let { club ->
                    FirebaseFirestoreUtils.getInstance()?.updateClipChatListUser(club, user)
                    FirebaseFirestoreUtils.getInstance()?.updateClubChatListUser(club, user)
                }

                // Local mirror of the server change; the next club snapshot replaces it.
                clubs?.clipUserList?.add(user.id)

                user.clubList?.put(it, notify)
                viewModel.setUserClubList(user)
            }
            // Runs whenever loginUser is set, even if the club has no id.
            setMenuVisibility()

        }
    }

    /**
     * Used as menu items are chosen, to set the overflow icon back to the base club icon.
     */
    fun setToolbarIcon(icon: Int) {
        view?.findViewById<Toolbar>(R.id.toolbar)?.overflowIcon = ContextCompat.getDrawable(requireContext(), icon)
    }

    /** The creator deletes the club; any other member leaves it. */
    private fun deleteClub() {
        val user = loginUser ?: return
        val club = clubs ?: return
        // Creator and member both drop their clip subscription first.
        removeFromClipped()
        // The creator deletes the club document through clubReference, which is null before
        // initChat; anyone else is removed from chatUserList with arrayRemove, which drops every
        // occurrence of the id.
        if (club.creator == user.id) clubReference?.delete()
        else club.id?.let { FirebaseFirestoreUtils.getInstance()?.updateMultiplyClubFields(it, mapOf("chatUserList" to FieldValue.arrayRemove(user.id)), {}, {}) }
        // Navigates back with no club, since this one is gone or has been left.
        navigate(ClubChatFragmentDirections.actionClubChatFragmentToNavigationClub(null))
    }

    /**
     * Reverse of addToClipped: the club is removed from the user and the user from clipUserList on
     * the server, then the local list and the menu are updated.
     */
    internal fun removeFromClipped() {
        loginUser?.let { user ->
            clubs?.let {
                FirebaseFirestoreUtils.getInstance()?.removeUserClub(it, user)
                viewModel.setUserClubList(user)
                FirebaseFirestoreUtils.getInstance()?.removeClipChatListUser(it, user)

                it.clipUserList?.apply {
                    remove(user.id)
                }
            }
            setMenuVisibility()
        }
    }


    /**
     * Fetches each member document in chatUserList in parallel and merges the results into
     * usersList. With an empty list, whenAllSuccess completes at once with no results, so
     * funcCompleted still runs; with a null list nothing happens and funcCompleted is not called.
     */
    fun getUsersList(funcCompleted: () -> Unit) {
        clubs?.chatUserList?.let {
            usersCollection = FirebaseFirestoreUtils.getInstance()?.getUsersCollectionRef()
            // The view lifecycle owner at call time; the callbacks compare it with the current one
            // to detect a view that was destroyed or replaced.
            val viewOwner = viewLifecycleOwnerLiveData.value
            val tasks = mutableListOf<Task<DocumentSnapshot>>()
            for (member in it) {
                usersCollection?.document(member)?.get()?.let { task ->
                    tasks.add(
                        task
                    )
                }
            }

            // The success listener runs only when every user fetch succeeds, and it runs
            // asynchronously. The cached message and funcCompleted run in it, once the users are
            // loaded.
            Tasks.whenAllSuccess<DocumentSnapshot>(tasks)
                .addOnSuccessListener { snapshots ->
                    for (snapshot in snapshots) {
                        // A missing document gives null and is skipped.
                        val user = snapshot.toObject(User::class.java)
                        user?.let { member ->
                            member.id = snapshot.id
                            // Members already in usersList are not added again, so repeated
                            // fetches do not duplicate entries.
                            var userExist = false
                            usersList.forEachIndexed { _, u ->
                                if (u.id == member.id) {
                                    userExist = true
                                }
                            }
                            if (!userExist) usersList.add(member)
                        }
                    }

            // SHOW THE MESSAGE CACHED WHILE ITS NEW SENDER WAS NOT LOADED YET
            newUserFirstMessage?.let {
                // With usersList now filled, the cached message resolves to its sender, or to the
                // unknown user if that sender is still absent.
                val messageFromEntity = getMessageFromEntity(it.first, it.second)
                messagesAdapter?.addToStart(messageFromEntity, true)
                autoTranslateMessage(messageFromEntity)
                newUserFirstMessage = null
            }

            // funcCompleted runs only while the view that started the fetch still exists.
            if (viewOwner != null && viewOwner == viewLifecycleOwnerLiveData.value) funcCompleted()
                }
                .addOnFailureListener { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // whenAllSuccess fails if any single fetch fails, so one unreadable member
                    // leaves initChat unrun; only the error is shown.
                    if (viewOwner != null && viewOwner == viewLifecycleOwnerLiveData.value) {
                        hideProgressView()
                        showErrorSnack(getString(R.string.error_retry_later))
                    }
                }
        }
    }



    /**
     * initImageLoader must run before initAdapter, because the adapter takes imageLoader when it
     * is built.
     */
    internal fun initChat() {

        initImageLoader()

        val imageInPayload = inImagePayload()
        val imageOutPayload = outImagePayload()
        val voiceInPayload = inVoicePayload()
        val voiceOutPayload = outVoicePayload()


        initAdapter(
            getHoldersConfig(
                imageInPayload,
                imageOutPayload,
                voiceInPayload,
                voiceOutPayload
            )
        )

        initInputListener()

        // Runs only when the navigation argument carries a club id.
        args.club?.id?.let {
            clubReference = clubsReference?.document(it)
            // Every message read, write and listener below uses this subcollection.
            messageCollection = clubReference?.collection("messages")

            // One-shot read: it shows the list, hides the progress view and hands the snapshot to
            // ChatInitSuccessListener with the club id.
            clubReference?.get()?.addOnSuccessListener { documentSnapshot ->
                view?.findViewById<MessagesList>(R.id.messagesList)?.visibility = View.VISIBLE

                val club = documentSnapshot.toObject(Clubs::class.java)
                club?.id = it

                hideProgressView()
                ChatInitSuccessListener(it, this).onSuccess(documentSnapshot)
            }

            // The club listener is attached right away and does not wait for the read above.
            initClubListener()
        }
    }

    /**
     * Each existing snapshot rebuilds clubs from the server, restores its id from the document id
     * and refreshes the header before ClubInfoListener handles the same snapshot. Errors are
     * recorded and that event is dropped.
     */
    private fun initClubListener() {
        realtimeClubListener = clubReference?.addSnapshotListener { snapshot, e ->
            if (e != null) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return@addSnapshotListener
            }

            if (snapshot != null && snapshot.exists()) {
                clubs = snapshot.toObject(Clubs::class.java)
                clubs?.id = snapshot.id
                clubs?.apply {
                    initViews()
                }
                ClubInfoListener(this).onEvent(snapshot, e)
            }
        }
    }


    /**
     * Loads the newest 100 messages, newest first, then starts the realtime listener just after
     * them. A club with no messages starts the listener with no lower bound. On failure the error
     * is recorded and no listener starts.
     */
    internal fun loadMessageHistories() {
        messageCollection?.orderBy("createdAt", Query.Direction.DESCENDING)?.limit(100)
            ?.get()?.addOnCompleteListener {
                if (it.isSuccessful) {
                    if (it.result!!.size() == 0) {
                        realTimeMessageListener()
                        return@addOnCompleteListener
                    }
                    val messages = mutableListOf<MessageClub>()
                    for (document in it.result!!) {
                        val clubMessage = document.toObject(ClubMessage::class.java)
                        clubMessage.let {message->
                            if (message.createdAt != null /*pending server timestamps are null locally*/) {
                                messages.add(getMessageFromEntity(document.id, message))
                            }
                        }
                    }
                    // Newest-first order matches the adapter's order of newest at the start, so
                    // the page is added without reversing.
                    messagesAdapter?.addToEnd(messages, false)

                    // Example: 100 documents put the newest at index 0 and the oldest at index 99;
                    // with 37 documents the oldest is at index 36. Documents skipped for a null
                    // createdAt still count here.
                    lastLoadedMessage = it.result!!.documents[0]
                    firstLoadedMessage = it.result!!.documents[it.result!!.documents.size - 1]

                    realTimeMessageListener()
                } else {
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(it.exception))
                }
            }
    }

    /**
     * Listens in ascending createdAt order from just after the newest loaded message, so the first
     * snapshot reports only newer messages as ADDED and history is not repeated.
     */
    private fun realTimeMessageListener() {
        var query = messageCollection?.orderBy("createdAt")
        // LISTEN ONLY TO MESSAGES NEWER THAN THE LOADED HISTORY
        if (lastLoadedMessage != null) query = query?.startAfter(lastLoadedMessage!!)
        realtimeMessagesListener =
            query?.addSnapshotListener(EventListener<QuerySnapshot> { documentSnapshots, e ->
                if (e != null) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return@EventListener
                }

                if (documentSnapshots != null) {
                    // Changes arrive oldest first, and each addToStart puts the newer one ahead,
                    // so the newest ends at the start.
                    for (dc in documentSnapshots.documentChanges) {
                        when (dc.type) {
                            DocumentChange.Type.ADDED -> {
                                val clubMessage = dc.document.toObject(ClubMessage::class.java)
                                // The sender's own messages are skipped here because sendMessage
                                // adds them to the adapter once the write succeeds.
                                if (clubMessage.sender != loginUser?.id) {
                                    // INTERCEPT MESSAGE FROM NEW USER AND CACHE IT
                                    val fromNewUser = clubs?.chatUserList?.let {
                                        // While fewer users are loaded than chatUserList holds, an
                                        // incoming message from a sender not loaded yet is kept in
                                        // newUserFirstMessage. Only one message is held, and a
                                        // later one replaces it.
                                        usersList.size < it.size &&
                                                usersList.none { u -> u.id == clubMessage.sender }
                                    } == true
                                    // Example: chatUserList holds 5 ids and usersList holds 4; a
                                    // message from an id outside usersList is cached. Once
                                    // usersList holds 5 entries nothing is cached, and an
                                    // unmatched sender shows as the unknown user.
                                    if (fromNewUser) {
                                        newUserFirstMessage =
                                            Pair(dc.document.id, clubMessage)
                                        continue
                                    }

                                    // This return leaves the whole snapshot, so changes listed
                                    // after a message still waiting for its server timestamp are
                                    // not shown from this snapshot.
                                    if (clubMessage.createdAt == null) return@EventListener

                                    val item =
                                        getMessageFromEntity(dc.document.id, clubMessage)
                                    messagesAdapter?.addToStart(item, true)

                                    autoTranslateMessage(item)

                                }
                            }
                            // Edits and deletions are only logged; the adapter keeps its copy.
                            DocumentChange.Type.MODIFIED -> {
                                Log.i("TAGGER", "Modified message: " + dc.document.data)
                            }
                            DocumentChange.Type.REMOVED -> {
                                Log.i("TAGGER", "Removed message: " + dc.document.data)
                            }
                        }
                    }
                }
            })
    }



    /**
     * Applies translateMessage to incoming messages only when the auto_translate preference was on
     * at setup.
     */
    private fun autoTranslateMessage(message: MessageClub) {
        if (!autoTranslate) return
        translateMessage(message)
    }

    private fun translateMessage(message: MessageClub) {
        // translatingMessage is set after the early returns, and translateChatMessage writes its
        // result into translatingMessage, so a pending result still reaches the message it was
        // started for.
        // Empty text and image messages are skipped, and nothing starts while a translation is
        // already running.
        if (message.text.isNullOrEmpty() || TranslateRepository.isTranslating() || message.imageUrl != null) return
        translatingMessage = message
        // a second click restores the original text
        message.originalText?.let {
            message.text = message.originalText
            message.originalText = null
            messagesAdapter?.update(message)
            return
        }

        // translations is looked up by this code; without a stored entry the text goes to
        // TranslateRepository, whose result comes back through translateChatMessage or
        // translateFailed.
        val languageCode = loginUser?.setting?.translateIntoLanguage

        // A translation already stored for the chosen language is shown without a network request.
        // languageCode is null when the translateIntoLanguage setting is not set.
        if (message.translations != null && message.translations[languageCode] != null) {
            val translation = message.translations[languageCode]
            val translatedText = translation?.text
            message.originalText = message.text
            // trimIndent removes the shared indent, so the text Hello with the translation Hola
            // becomes Hello, an empty line, then Hola.
            message.text = """
            ${message.text}
            
            $translatedText
            """.trimIndent()
            messagesAdapter?.update(message)

            // If this user is already in the translation's userList, no counters or lists are
            // updated.
            if (translation?.userList?.contains(loginUser?.id) == true) return

            // Otherwise the daily translation count is updated and the user is added to the
            // translation's user list through messageCollection.
            TMApplication.getInstance().getUser {
                TranslateUpdateUtils.updateTimesOnDay(it)

                FirebaseFirestoreUtils.getInstance()?.updateTranslationsUsersList(
                    translatingMessage, it, messageCollection
                )
            }

        } else TranslateRepository.translateChatMessage(message.text!!, this)
    }




    /**
     * Reached only through recordVoiceMessageWithPermissionCheck. With record true it shows the
     * recording panel and starts the on-screen timer; press and release both call
     * chatViewModel.recordVoiceMessage.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun recordVoiceMessage(record: Boolean) {
        if (record) {
            view?.findViewById<ConstraintLayout>(R.id.clVoiceRecording)?.visibility = View.VISIBLE
            TimerUtils.setTimer(getLifecycleActivity(), view?.findViewById<TextView>(R.id.tvVoiceTimer))
        }

        chatViewModel.recordVoiceMessage()

    }

    /**
     * A finished recording arrives as a pair whose parts go to VoiceUploadRepository with the club
     * and user. The value is then reset to null, so an observer that is handed the latest value
     * again does not upload the same recording twice. Without a signed-in user nothing is uploaded
     * and the value stays.
     */
    private fun observeVoiceUrl() {
        chatViewModel.voiceUrl.observe(viewLifecycleOwner) {
            if (it != null) {
                loginUser?.let { user ->
                    showProgressView()
                    VoiceUploadRepository.uploadFromUri(
                        requireActivity(), clubs, user, it.first, it.second, this
                    )

                    chatViewModel.voiceUrl.value = null
                }
            }
        }
    }

    fun showDeniedForCamera() {
        showErrorSnack(getString(R.string.enable_permission_text_camera))

    }

    fun showDeniedForAudio() {
        showErrorSnack(getString(R.string.enable_permission_text_audio))

    }

    fun showNeverAskAgain() {
        showErrorSnack(getString(R.string.enable_permission_text_camera))

    }

    fun showNeverAskAgainAudio() {
        showErrorSnack(getString(R.string.enable_permission_text_audio))

    }

    /**
     * Members send the voice message directly; a non-member, or a club without chatUserList, is
     * added to the list instead, and the URL and duration are parked in messageText.
     */
    override fun onVoiceUploadSuccess(voiceUri: String, duration: Long) {
        clubs?.chatUserList?.let {
            if (it.contains(loginUser?.id)) sendMessage(voiceUri, "voice", duration)
            else addUserAndSendMessage(voiceUri, duration)
        } ?: addUserAndSendMessage(voiceUri, duration)
        hideProgressView()
    }

    override fun onVoiceUploadFailure() {
        hideProgressView()
    }

    /**
     * Content type Constants.CONTENT_TYPE_VOICE (3) is the voice type registered in
     * getHoldersConfig. It applies only to messages with a non-empty voice URL.
     */
    override fun hasContentFor(message: MessageClub?, type: Byte): Boolean {
        return when (type) {
            Constants.CONTENT_TYPE_VOICE -> {
                message?.voice != null && message.voice?.url != null && message.voice?.url?.length!! > 0
            }
            else -> {
                false
            }
        }
    }



    /**
     * Senders that are not found resolve to getUnknownUser, so every message gets a user object.
     */
    private fun getMessageFromEntity(messageId: String, clubMessage: ClubMessage): MessageClub {
        val fromUser = getFromUser(clubMessage) ?: getUnknownUser()
        return MessageUtils.getClubMessageFromEntity(messageId, clubMessage, fromUser)
    }

    /**
     * The signed-in user's own messages map to loginUser; others are searched in usersList by id.
     * For a deleted account, the shared User object's name is overwritten with the inactive-user
     * label, so later lookups see that name too.
     */
    private fun getFromUser(clubMessage: ClubMessage): User? {
        if (clubMessage.sender != loginUser?.id) {
            for (user in usersList) {
                if (user.id == clubMessage.sender) {
                    if (user.isDeleted) {
                        user.name = getString(R.string.inactive_user)
                    }
                    return user
                }
            }
        } else if (clubMessage.sender == loginUser?.id) {
            return loginUser
        }
        return null
    }


    /**
     * Registers this fragment for submit, typing and attachment events, and shows the record
     * button only while the input is empty; the first typed character hides it.
     */
    private fun initInputListener() {
        view?.findViewById<MessageInput>(R.id.input)?.setInputListener(this)
        view?.findViewById<MessageInput>(R.id.input)?.setTypingListener(this)
        view?.findViewById<MessageInput>(R.id.input)?.setAttachmentsListener(this)

        view?.findViewById<MessageInput>(R.id.input)?.inputEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                view?.findViewById<FloatingActionButton>(R.id.fabSendMessage)?.visibility =
                    if (s?.length == 0) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * Text and image messages use ChatKit's built-in slots; voice is a custom content type whose
     * holders are chosen when this fragment's hasContentFor returns true.
     */
    private fun getHoldersConfig(
        iimPayload: IncomingImageMessageViewHolder.Payload,
        oimPayload: OutcomingImageMessageViewHolder.Payload,
        ivmPayload: IncomingVoiceMessageViewHolder.Payload,
        ovmPayload: OutcomingVoiceMessageViewHolder.Payload
    ): MessageHolders {
        return MessageHolders()
            .setIncomingTextConfig(
                IncomingTextMessageViewHolder::class.java,
                R.layout.item_custom_incoming_text_message
            )
            .setOutcomingTextConfig(
                OutcomingTextMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_text_message
            )
            .setIncomingImageConfig(
                IncomingImageMessageViewHolder::class.java,
                R.layout.item_custom_incoming_image_message,
                iimPayload
            )
            .setOutcomingImageConfig(
                OutcomingImageMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_image_message,
                oimPayload
            ).registerContentType(
                Constants.CONTENT_TYPE_VOICE,
                IncomingVoiceMessageViewHolder::class.java,
                ivmPayload,
                R.layout.item_custom_incoming_voice_message,
                OutcomingVoiceMessageViewHolder::class.java,
                ovmPayload,
                R.layout.item_custom_outcoming_voice_message,
                this
            )
    }

    /**
     * ChatKit compares each message's user id with the sender id passed here, so loginUser's
     * messages use the outgoing holders. Tapping an avatar opens that user's profile; tapping a
     * reply's voice block plays the quoted voice.
     */
    private fun initAdapter(holdersConfig: MessageHolders) {
        messagesAdapter = MessagesListAdapter(loginUser?.id, holdersConfig, imageLoader)
        messagesAdapter?.setLoadMoreListener(this)
        messagesAdapter?.setOnMessageClickListener(this)
        messagesAdapter?.setOnMessageLongClickListener(this)
        messagesAdapter?.registerViewClickListener(R.id.messageUserAvatar) { _: View?, message ->

            navigate(
                ClubChatFragmentDirections.actionClubChatFragmentToUserProfileFullscreenFragment(
                    message.user
                )
            )

        }

        messagesAdapter?.registerViewClickListener(R.id.llReplyPlayVoice) { view: View?, message: MessageClub ->
            if (message.reply.content != null) {
                val imageView = MessageUtils.getVoicePlayIV(view as LinearLayout)

                imageView?.let { CountdownVoiceHelper.startAnimation(it) }
                chatViewModel.playVoiceMessage(message.reply.content!!, InitAdapterStopAnimation)
            }

        }

        view?.findViewById<MessagesList>(R.id.messagesList)?.setAdapter(messagesAdapter)
    }

    /**
     * Own messages are not translated; a tap on anyone else's message toggles its translation
     * through translateMessage.
     */
    override fun onMessageClick(message: MessageClub?) {
        if (message?.user?.id == loginUser?.id) return

        message?.let {
            translateMessage(message)
        }
    }

    override fun onMessageLongClick(message: MessageClub?) {
        doOnMessageLongClick(message)
    }

    /**
     * Avatars are told apart from chat images by the view id. Each load tries the URI from
     * Utils.getThumbnailOrImageUri first, then the full URL, and finally the avatar or square
     * error drawable; the decoded size is capped at 800 by 800.
     */
    private fun initImageLoader() {

        val glideRM = Glide.with(this)
        imageLoader = ImageLoader { imageView, url, _ ->

            if (url != null) {
                val avatarImage = imageView != null && imageView.id == R.id.messageUserAvatar

                val futureThumb = glideRM.load(Utils.getThumbnailOrImageUri(url, !avatarImage))

                if (imageView != null) {
                    futureThumb
                        .error(
                            Glide.with(this).load(url).placeholder(R.drawable.avatar_upload_error_square)
                                .error(
                                    if (avatarImage) R.drawable.avatar_upload_error
                                    else R.drawable.avatar_upload_error_square
                                )
                        )
                        .fitCenter()
                        .override(800, 800)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                }
            }
        }
    }



    /**
     * Tapping an outgoing image opens it alone in a full-screen viewer that can be swiped away.
     */
    private fun outImagePayload(): OutcomingImageMessageViewHolder.Payload {
        val payload = OutcomingImageMessageViewHolder.Payload()
        payload.imageClickListener = (object : OutcomingImageMessageViewHolder.OnImageClickListener {
            override fun onImageClick(url: String) {
                ImageViewer.Builder(context, arrayOf(url)).setStartPosition(0)
                    .allowSwipeToDismiss(true)
                    .show()
            }
        })
        return payload
    }

    /**
     * Same full-screen viewer for incoming images.
     */
    private fun inImagePayload(): IncomingImageMessageViewHolder.Payload {
        val payload = IncomingImageMessageViewHolder.Payload()
        payload.imageClickListener = (object : IncomingImageMessageViewHolder.OnImageClickListener {
            override fun onImageClick(url: String) {
                ImageViewer.Builder(context, arrayOf(url)).setStartPosition(0)
                    .allowSwipeToDismiss(true)
                    .show()
            }
        })
        return payload
    }

    /**
     * A voice tap animates the tapped icon and starts playback with the stop callback for outgoing
     * bubbles. A long press opens the same action menu as text messages, with a null message if
     * the cast fails.
     */
    private fun outVoicePayload(): OutcomingVoiceMessageViewHolder.Payload {
        val payload = OutcomingVoiceMessageViewHolder.Payload()
        payload.voiceClickListener = (object : OutcomingVoiceMessageViewHolder.OnVoiceClickListener {
            override fun onVoiceClick(imageView: ImageView, message: BaseMessage) {
                CountdownVoiceHelper.startAnimation(imageView)
                chatViewModel.playVoiceMessage(message.voice.url, OutVoiceStopAnimation)
            }

            override fun onVoiceLongClick(message: BaseMessage) {
                doOnMessageLongClick(message as? MessageClub)
            }
        })
        return payload
    }

    /**
     * Incoming counterpart of outVoicePayload; only the stop callback differs.
     */
    private fun inVoicePayload(): IncomingVoiceMessageViewHolder.Payload {
        val payload = IncomingVoiceMessageViewHolder.Payload()
        payload.voiceClickListener = (object : IncomingVoiceMessageViewHolder.OnVoiceClickListener {
            override fun onVoiceClick(imageView: ImageView, message: BaseMessage) {
                CountdownVoiceHelper.startAnimation(imageView)
                chatViewModel.playVoiceMessage(message.voice.url, InVoiceStopAnimation)
            }

            override fun onVoiceLongClick(message: BaseMessage) {
                doOnMessageLongClick(message as? MessageClub)
            }
        })
        return payload
    }

    /**
     * Result of a network translation for translatingMessage. The original is kept in
     * originalText so a second click can restore it.
     */
    override fun translateChatMessage(text: String) {
        translatingMessage?.originalText = translatingMessage?.text
        translatingMessage?.text = """
            ${translatingMessage?.text}
            
            $text
            """.trimIndent()
        // After the bubble is updated, the translation goes to FirebaseFirestoreUtils with the
        // message collection, and the review prompt check runs.
        messagesAdapter?.update(translatingMessage)
        loginUser?.let {
            FirebaseFirestoreUtils.getInstance()
                ?.updateTranslations(translatingMessage, it, text, messageCollection)
        }
        showReviewDialog()
    }

    override fun translateFailed() {
        showErrorSnack(getString(R.string.error_translation_failed))
    }

    /**
     * Asks the activity view model to consider a review prompt, only when a user is available.
     */
    private fun showReviewDialog() {
        TMApplication.instance.getUser {
            if (it != null) {
                viewModel.displayReviewDialog(it)
            }
        }
    }


    /**
     * Example: with 73 items loaded, no older page is requested; with 100 or more, loadMessages
     * fetches the next page.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        if (totalItemsCount < 100) return
        loadMessages()
    }

    /**
     * Confirming the purchase dialog opens the billing screen.
     */
    override fun navigateToPurchaseScreen() {
        Utils.showPurchaseDialog(requireContext()) {
            findNavController().navigate(R.id.billingInfoFragment)
        }
    }

    /**
     * Fetches the next 100 older messages after firstLoadedMessage, which loadMessageHistories
     * must already have set. An empty result leaves the cursor unchanged, so the same query is
     * sent on the next load-more.
     */
    private fun loadMessages() {
        val query = messageCollection?.orderBy("createdAt", Query.Direction.DESCENDING)
            ?.startAfter(firstLoadedMessage!!)?.limit(100)

        query?.get()?.addOnCompleteListener {
            if (it.isSuccessful) {
                if (it.result!!.size() == 0) return@addOnCompleteListener
                val messages = mutableListOf<MessageClub>()
                for (document in it.result!!) {
                    val clubMessage = document.toObject(ClubMessage::class.java)
                    clubMessage.let { message->
                        if (message.createdAt != null /*pending server timestamps are null locally*/) {
                            messages.add(getMessageFromEntity(document.id, message))
                        }
                    }
                }
                messagesAdapter?.addToEnd(messages, false)
                // Moves the cursor to the oldest document of this page.
                firstLoadedMessage = it.result!!.documents[it.result!!.documents.size - 1]
            } else {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(it.exception))
            }
        }
    }

    /**
     * Returning true lets ChatKit clear the input. Members send at once; anyone else goes through
     * addUserAndSendMessage, which joins the user and parks the text.
     */
    override fun onSubmit(input: CharSequence?): Boolean {
        val message = input.toString()
        clubs?.chatUserList?.let {
            if (it.contains(loginUser?.id)) sendMessage(message, "text")
            else addUserAndSendMessage(message, null)
        } ?: addUserAndSendMessage(message, null)
        return true
    }

    /**
     * Adds the user to chatUserList locally and on the server, so the next submit goes through
     * sendMessage, and keeps the text and duration in messageText; nothing is written to the
     * messages subcollection here.
     */
    private fun addUserAndSendMessage(text: String, duration: Long?) {
        loginUser?.let {
            // add user
            clubs?.chatUserList?.add(it.id)
            clubs?.let { chatClub ->
                FirebaseFirestoreUtils.getInstance()?.updateClubChatListUser(chatClub, it)
                messageText = Pair(text, duration)
            }

        }
    }


    /**
     * The new message is added to the adapter only after Firestore accepts the write, with
     * loginUser or the unknown user as author; the realtime listener ignores own messages, so it
     * appears once. Any pending reply is attached and then cleared.
     */
    internal fun sendMessage(text: String, kind: String, duration: Long? = null) {
        val clubMessage = ClubMessage(loginUser?.id, kind, text)

        clubMessage.reply = setReply()
        // Voice durations are stored as Int.
        duration?.let { clubMessage.duration = it.toInt() }

        messageCollection?.add(clubMessage)?.addOnSuccessListener { documentReference ->

            val messageEntity = MessageUtils.addClubMessageFromEntity(
                documentReference.id,
                clubMessage,
                loginUser ?: getUnknownUser()
            )

            messagesAdapter?.addToStart(messageEntity, true)
        }
            ?.addOnFailureListener {
                val error = getString(R.string.error_retry_later)
                it?.let { exception ->
                    FirebaseCrashlytics.getInstance()
                        .recordException(exception)
                }

                showErrorSnack(error)
            }
    }

    /**
     * Consumes the pending reply: it builds a Reply from the quoted message's text, type and user
     * name, copies a non-zero voice duration, then clears replyMessage, which hides the reply card
     * through observeReplyMessage.
     */
    private fun setReply(): Reply? {
        var reply: Reply? = null
        viewModel.replyMessage.value?.let { baseMessage ->
            reply = Reply(baseMessage.text, baseMessage.type, baseMessage.user.name)
            if (baseMessage.voice != null && baseMessage.voice.duration != 0)
                baseMessage.voice.duration.let { reply?.duration = it }
            viewModel.replyMessage.value = null
        }
        return reply
    }

    override fun onAddAttachments() {
        showAttachmentsBottomSheet()
    }

    /**
     * Three tiles keyed by tag: 0 closes the sheet and opens the photo picker, while 1 and 2 show
     * a coming-soon toast.
     */
    private fun showAttachmentsBottomSheet() {

        val builder = QMUIBottomSheet.BottomGridSheetBuilder(requireContext())

        builder.setSkinManager(QMUISkinManager.defaultInstance(requireContext()))
            .setAddCancelBtn(true)
            .setCancelText(resources.getString(R.string.close))
            .setAllowDrag(true)
            .setOnSheetItemClickListener { dialog, itemView ->
                when (itemView.tag) {
                    0 -> {
                        dialog.dismiss()
                        onAddPhoto()
                    }
                    1, 2 -> {
                        Toast.makeText(requireContext(), "Coming Soon", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        builder.addItem(
            R.drawable.ic_photo_blue_100dp,
            getString(R.string.photo),
            0,
            QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE
        )

        builder.addItem(
            R.drawable.ic_baseline_videocam_100dp,
            Utils.setColoredText(getString(R.string.soon), R.color.colorPrimary),
            1,
            QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE
        )

        builder.addItem(
            R.drawable.ic_baseline_stars_100dp,
            Utils.setColoredText(getString(R.string.soon), R.color.colorPrimary),
            2,
            QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE
        )

        builder.build().show()
    }

    /**
     * Only the first action, index 0, is handled: it stores the message as the pending reply and
     * opens the reply card.
     */
    private fun doOnMessageLongClick(message: MessageClub?) {
        val actionLabels = TMApplication.instance.resources.getStringArray(R.array.message_actions_club)
        Utils.selectorDialog(requireContext(), actionLabels, null) { _, which ->
            when (which) {
                0 -> {
                    viewModel.replyMessage.value = message
                    replyMessage()
                }
            }
        }
    }

    /**
     * Fills the reply card from the pending reply, clears the input and focuses it with the
     * keyboard; voice messages show the voice label instead of their text. The close button clears
     * the pending reply, which hides the card.
     */
    private fun replyMessage() {
        viewModel.replyMessage.value?.let { baseMessage ->
            view?.findViewById<MessageInput>(R.id.input)?.inputEditText?.text?.clear()

            view?.findViewById<MessageInput>(R.id.input)?.inputEditText?.requestFocus()
            view?.findViewById<CardView>(R.id.cvReply)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tvNameReply)?.text = baseMessage.sender
            view?.findViewById<TextView>(R.id.tvContentReply)?.text = baseMessage.text

            showKeyboardForView(view?.findViewById<MessageInput>(R.id.input)!!.inputEditText)

            val reply = Reply(baseMessage.text, baseMessage.type, baseMessage.sender)

            if (baseMessage.type == "voice") view?.findViewById<TextView>(R.id.tvContentReply)?.text =
                getString(R.string.last_msg_voice)

            MessageUtils.setReplyMessage(
                requireContext(), reply,
                view?.findViewById<TextView>(R.id.tvContentReply),
                view?.findViewById<ImageView>(R.id.ivPhotoReply),
                view?.findViewById<LinearLayout>(R.id.llReplyPlayVoice)
            )

            val closeReply = view?.findViewById<ImageView>(R.id.ivCloseReply)
            closeReply?.setOnClickListener {
                viewModel.replyMessage.value = null
            }
        }
    }

    /**
     * Hides the reply card and its photo whenever the pending reply becomes null; showing the card
     * is done in replyMessage.
     */
    private fun observeReplyMessage() {
        viewModel.replyMessage.observe(viewLifecycleOwner) {
            if (it == null) {
                view?.findViewById<ImageView>(R.id.ivPhotoReply)?.visibility = View.GONE
                view?.findViewById<CardView>(R.id.cvReply)?.visibility = View.GONE
            }

        }


    }




    /**
     * The pending reply lives in the activity view model, so it is cleared here to keep it from
     * coming back with the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.replyMessage.value = null
        realtimeMessagesListener?.remove()
        realtimeClubListener?.remove()
    }

    override fun onStopTyping() {
    }

    override fun onStartTyping() {
    }

    private fun onAddPhoto() {
        selectImagesWithPermissionCheck()
    }

    /**
     * Picks up to three images from the gallery or camera, with captures going through the given
     * file provider; the result returns with request code 3 in onActivityResult.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun selectImages() {
        Matisse.from(requireActivity())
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
                    true,
                    "com.nornevik.nornevik.fileprovider"
                )
            )
            .forResult(3)
    }

    /**
     * Luban leaves files not above 80 KB uncompressed and calls onSuccess once per file, so each
     * chosen image gets its own placeholder and upload. Empty paths are filtered out before
     * compression.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val imageUris = Matisse.obtainPathResult(data)
            Log.d("Matisse", "mSelected: $imageUris")
            val filesToCompress = mutableListOf<File>()

            for (uri in imageUris) {
                filesToCompress.add(File(uri))
            }

            Luban.with(requireContext()).load(filesToCompress)
                .ignoreBy(80)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(file: File?) {
                        file?.let { uploadFromUri(it) }
                    }

                    override fun onError(e: Throwable?) {
                        FirebaseCrashlytics.getInstance().recordException(e!!)
                        showErrorSnack(getString(R.string.error_retry_later))
                    }

                }).filter(CompressionPredicate { path ->
                    !TextUtils.isEmpty(path)
                })
                .launch()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated permission dispatcher, which calls recordVoiceMessage
        // or selectImages once permission is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun uploadFromUri(file: File) {
        val now = Date()
        val filename = now.time.toString()
        // local placeholder shown while the image uploads
        val placeholderMessage = MessageClub(loginUser?.id + filename, loginUser, "", "image")
        placeholderMessage.image = BaseMessage.Image("file:${file.path}")
        placeholderMessage.imageLoading = true

        messagesAdapter?.addToStart(placeholderMessage, true)

        val imageReference = imagesRef?.child("${now.time}_${file.name}")
        val uploadTask = imageReference?.putFile(Uri.fromFile(file))
        uploadTask?.addOnSuccessListener(requireActivity(), UploadFromUriListener(this, imageReference!!, placeholderMessage))
            ?.addOnFailureListener(requireActivity(), object : OnFailureListener {
                override fun onFailure(exception: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    showErrorSnack(getString(R.string.error_retry_later))
                }
            })
    }

    /**
     * Writes an image message with the given text and any pending reply. On success it marks the
     * existing placeholder bubble as loaded and gives it the same reply, instead of adding a new
     * bubble.
     */
    fun sendImageMessage(text: String, message: MessageClub) {
        val clubMessage = ClubMessage(loginUser?.id, "image", text)

        clubMessage.reply = setReply()

        messageCollection?.add(clubMessage)?.addOnSuccessListener {

            message.imageLoading = false
            message.reply = clubMessage.reply
            messagesAdapter?.update(message)

        }?.addOnFailureListener {
            val error = getString(R.string.error_retry_later)
            it?.let { exception -> FirebaseCrashlytics.getInstance().recordException(exception) }
            showErrorSnack(error)
        }
    }

}
