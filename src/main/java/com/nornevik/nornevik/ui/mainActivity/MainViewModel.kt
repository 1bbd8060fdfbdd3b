package com.nornevik.nornevik.ui.mainActivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.BaseMessage
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.model.UserActivitys
import com.nornevik.nornevik.utils.AppReviewUtils
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.RemoteConfigUtils
import java.util.Date

/**
 * Activity-scoped state of MainActivity, shared with the chat screens: the message being replied
 * to, the unread count of the user's clubs (club tab badge) and the in-app review trigger.
 */
class MainViewModel : ViewModel() {

    private val _shouldShowReviewDialog = MutableLiveData<Boolean>()
    val shouldShowReviewDialog: LiveData<Boolean> = _shouldShowReviewDialog

    private val _unreadMessages = MutableLiveData<Int?>()
    val unreadMessages: LiveData<Int?> = _unreadMessages

    val replyMessage = MutableLiveData<BaseMessage?>()

    // club id -> (read mark the listener counts from, its listener)
    private val clubListeners = HashMap<String, Pair<Date?, ListenerRegistration?>>()
    private val unreadCounts = HashMap<String, Int>()
    private var userListener: ListenerRegistration? = null

    init {
        // The user document carries clubList and its lastReadAt marks, so the counts follow it.
        TMApplication.getInstance().getUser { user ->
            setUserClubList(user)
            userListener = FirebaseFirestoreUtils.getInstance()?.getUserRef(user)
                ?.addSnapshotListener { snapshot, _ ->
                    snapshot?.toObject(User::class.java)?.let { setUserClubList(it) }
                }
        }
    }

    /**
     * Counts, for every club in user.clubList, the messages of other members sent after the
     * user's last read (or entry) time, and publishes the sum to unreadMessages.
     */
    fun setUserClubList(user: User) {
        val clubList = user.clubList ?: emptyMap()
        // Clubs the user left
        (clubListeners.keys - clubList.keys.filterNotNull()).forEach { clubId ->
            clubListeners.remove(clubId)?.second?.remove()
            unreadCounts.remove(clubId)
        }
        clubList.forEach { (clubId, content) ->
            if (clubId == null) return@forEach
            val readMark = content?.lastReadAt ?: content?.entryAt
            val current = clubListeners[clubId]
            if (current != null && current.first == readMark) return@forEach
            current?.second?.remove()
            var query: Query = FirebaseFirestoreUtils.getInstance()?.getClubMessagesCollection(clubId)
                ?: return@forEach
            if (readMark != null) query = query.whereGreaterThan("createdAt", readMark)
            clubListeners[clubId] = Pair(readMark, query.addSnapshotListener { snapshot, _ ->
                if (snapshot != null) {
                    unreadCounts[clubId] = snapshot.documents.count { it.getString("sender") != user.id }
                    publishUnread()
                }
            })
        }
        publishUnread()
    }

    private fun publishUnread() {
        _unreadMessages.value = unreadCounts.values.sum()
    }

    /**
     * Called after each successful translation. Counts it in user_activitys/{id}.translationCount;
     * once the remote-config threshold is reached (and review is enabled and not yet shown), the
     * review dialog is asked for.
     */
    fun displayReviewDialog(user: User) {
        if (!RemoteConfigUtils.getReviewEnabled() || AppReviewUtils.dialogWasDisplayed) return
        val activitiesDoc = FirebaseFirestoreUtils.getInstance()?.getUsersActivitiesDoc(user) ?: return
        activitiesDoc.get().addOnSuccessListener { snapshot ->
            val activitys = snapshot.toObject(UserActivitys::class.java) ?: UserActivitys()
            val count = (activitys.translationCount ?: 0) + 1
            activitys.translationCount = count
            activitiesDoc.set(activitys)
            if (count >= RemoteConfigUtils.getTranslationCount()) {
                _shouldShowReviewDialog.value = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        userListener?.remove()
        clubListeners.values.forEach { it.second?.remove() }
        clubListeners.clear()
    }
}
