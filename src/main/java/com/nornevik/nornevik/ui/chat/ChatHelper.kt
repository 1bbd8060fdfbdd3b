package com.nornevik.nornevik.ui.chat

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.android.material.badge.BadgeDrawable
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.ChatMessage
import com.nornevik.nornevik.model.ChatRoom
import com.nornevik.nornevik.model.ChatRoomUser
import com.nornevik.nornevik.model.Dialog
import com.nornevik.nornevik.model.Message
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsListAdapter

/**
 * Keeps the signed-in user's chat rooms (rooms whose userIds hold the user) live: one dialog per
 * room with the partner, the last message and the partner's messages newer than the user's
 * lastReadAt. A room deleted by the user (users.{me}.deletedAt) is listed again only once a newer
 * message arrives. The chat tab's badge shows the total unread count.
 */
class ChatHelper(private val application: TMApplication) {

    var chatBadge: BadgeDrawable? = null

    private var loginId: String? = null
    private val rooms = HashMap<String, ChatRoom>()
    private val roomIdsByPartner = HashMap<String, String>()
    private val unreadByRoom = HashMap<String, Int>()
    private val users = HashMap<String, User>()
    private var roomsListener: ListenerRegistration? = null

    private val dialogsAdapter = DialogsListAdapter<Dialog>(R.layout.item_custom_dialog, ImageLoader { imageView, url, _ ->
        Glide.with(application).load(url).placeholder(R.drawable.default_placeholder)
            .error(R.drawable.avatar_upload_error).into(imageView)
    })

    /** The room document as stored: ChatRoom plus the lastMessage written by the chat screen. */
    class RoomDocument {
        var userIds: List<String>? = null
        var users: Map<String, ChatRoomUser>? = null
        var lastMessage: ChatMessage? = null
    }

    init {
        application.getUser { user -> listenToRooms(user) }
    }

    fun getDialogsAdapter(): DialogsListAdapter<Dialog>? = dialogsAdapter

    fun getRoomByUserId(userId: String?): ChatRoom? = getRoomId(userId)?.let { rooms[it] }

    fun getRoomId(userId: String?): String? = userId?.let { roomIdsByPartner[it] }

    /** Hides the room for this user only (sets its deletedAt); the partner keeps it. */
    fun deleteChatRoom(roomId: String, activity: FragmentActivity) {
        val id = loginId ?: return
        FirebaseFirestoreUtils.getInstance()?.deleteChatRoom(roomId, id, {
            dialogsAdapter.deleteById(roomId)
            unreadByRoom.remove(roomId)
            updateBadge()
        }, {
            Toast.makeText(activity, activity.getString(R.string.error_retry_later), Toast.LENGTH_SHORT).show()
        })
    }

    private fun listenToRooms(user: User) {
        if (roomsListener != null) return
        loginId = user.id
        roomsListener = FirebaseFirestoreUtils.getInstance()?.getRoomsCollectionRef()
            ?.whereArrayContains("userIds", user.id)
            ?.addSnapshotListener { snapshots, e ->
                if (e != null || snapshots == null) return@addSnapshotListener
                for (dc in snapshots.documentChanges) {
                    when (dc.type) {
                        DocumentChange.Type.REMOVED -> removeRoom(dc.document.id)
                        else -> updateRoom(dc.document)
                    }
                }
            }
    }

    private fun removeRoom(roomId: String) {
        rooms.remove(roomId)
        roomIdsByPartner.values.remove(roomId)
        unreadByRoom.remove(roomId)
        dialogsAdapter.deleteById(roomId)
        updateBadge()
    }

    private fun updateRoom(document: QueryDocumentSnapshot) {
        val me = loginId ?: return
        val roomId = document.id
        val room = document.toObject(RoomDocument::class.java)
        val partnerId = room.userIds?.firstOrNull { it != me } ?: return
        rooms[roomId] = ChatRoom().apply {
            userIds = room.userIds
            users = room.users ?: HashMap()
        }
        roomIdsByPartner[partnerId] = roomId
        val meInRoom = room.users?.get(me)
        val last = room.lastMessage
        val deletedAt = meInRoom?.deletedAt
        if (last?.createdAt == null || (deletedAt != null && !last.createdAt.after(deletedAt))) {
            dialogsAdapter.deleteById(roomId)
            unreadByRoom.remove(roomId)
            updateBadge()
            return
        }
        getPartner(partnerId) { partner ->
            var query = FirebaseFirestoreUtils.getInstance()?.getMessagesCollectionRef(document)
                ?.orderBy("createdAt")
            val since = listOfNotNull(meInRoom?.lastReadAt, deletedAt).maxOrNull()
            if (since != null) query = query?.whereGreaterThan("createdAt", since)
            query?.get()?.addOnSuccessListener { result ->
                val unread = result.count {
                    val message = it.toObject(ChatMessage::class.java)
                    message.sender != me && !message.isDeletedByReceiver
                }
                showDialog(roomId, partner, last, unread)
            }
        }
    }

    private fun showDialog(roomId: String, partner: User, last: ChatMessage, unread: Int) {
        val me = loginId ?: return
        val sender = if (last.sender == me) application.user ?: partner else partner
        val text = when (last.kind) {
            "image" -> application.getString(R.string.photo)
            "voice" -> application.getString(R.string.last_msg_voice)
            else -> last.content
        }
        val dialog = Dialog(
            roomId, partner.avatar, partner.name, listOf(partner),
            Message("${roomId}_last", sender, text, last.createdAt, last.kind), unread
        )
        if (!dialogsAdapter.updateItemById(dialog)) dialogsAdapter.addItem(dialog)
        dialogsAdapter.sortByLastMessageDate()
        unreadByRoom[roomId] = unread
        updateBadge()
    }

    private fun getPartner(partnerId: String, func: (User) -> Unit) {
        users[partnerId]?.let { return func(it) }
        FirebaseFirestoreUtils.getInstance()?.getUserRef(partnerId)?.get()?.addOnSuccessListener { document ->
            val partner = document.toObject(User::class.java) ?: return@addOnSuccessListener
            partner.id = document.id
            if (partner.isDeleted) partner.name = application.getString(R.string.inactive_user)
            users[partnerId] = partner
            func(partner)
        }
    }

    private fun updateBadge() {
        val total = unreadByRoom.values.sum()
        chatBadge?.number = total
        chatBadge?.isVisible = total > 0
    }
}
