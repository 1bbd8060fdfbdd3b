/*
 * Wraps one FirebaseFirestore handle and builds references to the users, clubs, rooms, notices and
 * related collections, along with the writes the app makes to them. Most writes are
 * fire-and-forget. The methods that take funcSuccess and funcFail log the outcome, send failures
 * to Crashlytics and call the matching callback. Dotted update keys address nested map fields, so
 * several methods each edit their own sub-map of one user document. Callers get an instance either
 * by injection or through the companion, which builds one lazily from
 * FirebaseFirestore.getInstance().
 */
package com.nornevik.nornevik.utils

import android.util.Log
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.nornevik.nornevik.model.Feedback
import com.nornevik.nornevik.model.MessageClub
import com.nornevik.nornevik.model.Translation
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.model.UserInAppPurchase
import com.nornevik.nornevik.model.UserReport
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import javax.inject.Inject

private const val LAST_USED_AT = "translationStatus.lastUsedAt"
private const val TIMES_ON_DAY = "translationStatus.timesOnDay"

private const val LAST_READ_AT = "lastReadAt"

private const val MATE_POINT = "matePoint"
private const val NOTIFICATION = "notification"

private const val TRANSLATIONS = "translations"

private const val CLUB_LIST = "clubList"

private const val FEEDBACKS = "feedbacks"

class FirebaseFirestoreUtils @Inject constructor(private val firebaseFirestore: FirebaseFirestore) {

    /**
     * A club without an id is skipped. Otherwise set() replaces the whole clubs/{id} document with
     * the club's fields.
     */
    fun addNewClub(club: Clubs) {
        club.id?.let {
            firebaseFirestore.collection("clubs")
                .document(it).set(club)
        }
    }

    fun getClubsCollectionRef(): CollectionReference = firebaseFirestore.collection("clubs")

    /**
     * Messages live in a subcollection under each club document, for example clubs/c1/messages.
     */
    fun getClubMessagesCollection(clubId: String): CollectionReference = firebaseFirestore.collection("clubs")
        .document(clubId)
        .collection("messages")

    fun updateOnMap(user: User) {
        // No listener is attached, so the outcome is not reported. update() on a user document
        // that does not exist fails instead of creating it.
        firebaseFirestore.collection("users").document(user.id).update("onMap", user.isOnMap)
    }

    fun updateCurrentCity(user: User) {
        firebaseFirestore.collection("users").document(user.id)
            .update("currentCity", user.currentCity)
    }

    fun updateWantToVisitCountries(user: User) {
        firebaseFirestore.collection("users").document(user.id)
    .update("wantVisitCountry", user.wantVisitCountry)
    }

    fun addFeedback(feedback: Feedback) {
        // add() creates a new document with a generated id on every call, so the same feedback
        // sent twice is stored twice.
        firebaseFirestore.collection("feedbacks").add(feedback)
    }

    /**
     * All three overloads resolve to users/{id}, taking the id from the FirebaseUser uid, a raw
     * string or User.id.
     */
    fun getUserRef(user: FirebaseUser): DocumentReference {
        return firebaseFirestore.collection("users").document(user.uid)
    }

    fun getUserRef(userId: String): DocumentReference {
        return firebaseFirestore.collection("users").document(userId)
    }

    fun getUserRef(user: User): DocumentReference {
        return firebaseFirestore.collection("users").document(user.id)
    }

    fun getUsersCollectionRef(): CollectionReference {
        return firebaseFirestore.collection("users")
    }

    fun getRoomsCollectionRef(): CollectionReference {
        return firebaseFirestore.collection("rooms")
    }

    /** Kotlin's `roomsCollectionRef` spelling of getRoomsCollectionRef(). */
    val roomsCollectionRef: CollectionReference
        /**
         * The getter is renamed on the JVM because its default name, getRoomsCollectionRef, would
         * clash with the function above.
         */
        @JvmName("roomsCollectionRefValue") get() = getRoomsCollectionRef()

    fun getMessagesCollectionRef(data: QueryDocumentSnapshot): CollectionReference {
        // Only the snapshot's document id is read, and it is used as the room id.
        return firebaseFirestore.collection("rooms")
            .document(data.id).collection("messages")
    }

    /**
     * Keys may be dotted field paths, so {sysInfo.osVer: v} changes only that nested field. The
     * document must already exist, or the failure branch runs.
     */
    fun updateMultiplyFields(
        user: User,
        fields: Map<String, Any?>,
        funcSuccess: () -> Unit,
        funcFail: () -> Unit
    ) {
        firebaseFirestore.collection("users").document(user.id).update(fields)
            .addOnSuccessListener {
                Log.d(TAG, "Document updating done!")
                // Called from the Task listener, which by default runs on the main thread.
                funcSuccess()
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
                e?.let { FirebaseCrashlytics.getInstance().recordException(e) }
                funcFail()
            }
    }

    fun updateMultiplyClubFields(
        clubId: String,
        fields: Map<String, Any?>,
        funcSuccess: () -> Unit,
        funcFail: () -> Unit
    ) {
        // Same flow as updateMultiplyFields, but against clubs/{clubId}.
        firebaseFirestore.collection("clubs").document(clubId).update(fields)
            .addOnSuccessListener {
                Log.d(TAG, "Document updating done!")
                funcSuccess()
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
                e?.let { FirebaseCrashlytics.getInstance().recordException(e) }
                funcFail()
            }
    }

    fun updateClubChatListUser(club: Clubs, user: User) {
        // arrayUnion adds the user id only if it is absent, so repeated calls leave one entry. A
        // club without an id is skipped.
        club.id?.let {
            firebaseFirestore.collection("clubs")
                .document(it).update("chatUserList", FieldValue.arrayUnion(user.id))
        }
    }

    fun updateClipChatListUser(club: Clubs, user: User) {
        club.id?.let {
            firebaseFirestore.collection("clubs")
                .document(it).update("clipUserList", FieldValue.arrayUnion(user.id))
        }
    }

    fun removeClipChatListUser(club: Clubs, user: User) {
        // arrayRemove drops every occurrence of the id and does nothing when the id is absent.
        club.id?.let {
            firebaseFirestore.collection("clubs")
                .document(it).update("clipUserList", FieldValue.arrayRemove(user.id))
        }
    }

    fun removeUserClub(club: Clubs, user: User) {
        club.id?.let {
            // Deletes this club's key from the user's clubList map and leaves the other clubs in
            // place.
            firebaseFirestore.collection("users")
                .document(user.id).update("clubList.${it}", FieldValue.delete())
        }
    }

    fun updateUserClubListLastReadAt(clubId: String, user: User) {
        // The server fills in the timestamp at commit time instead of taking it from the device
        // clock.
        firebaseFirestore.collection("users")
            .document(user.id).update(
                "clubList.${clubId}.lastReadAt",
                FieldValue.serverTimestamp()
            )
    }

    fun addUserReport(userReport: UserReport, funcSuccess: () -> Unit, funcFail: () -> Unit) {
        // document() without a path picks a random id, so every report becomes a new document.
        firebaseFirestore.collection("user_report").document().set(userReport)
            .addOnSuccessListener {
                Log.d(TAG, "Document updating done!")
                funcSuccess()
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
                e?.let { FirebaseCrashlytics.getInstance().recordException(e) }
                funcFail()
            }
    }

    fun updateOneMessage(user: User) {
        firebaseFirestore.collection("users").document(user.id).update("oneMessage", user.oneMessage)
    }

    fun addUserInAppPurchase(userInAppPurchase: UserInAppPurchase){
        firebaseFirestore.collection("user_inapp_purchase").add(userInAppPurchase)
    }

    fun putNewUser(user: User, funcSuccess: () -> Unit, funcFail: () -> Unit) {
        // set() overwrites the whole users/{id} document, so if it already existed, any stored
        // field not present on user is lost.
        firebaseFirestore.collection("users").document(user.id).set(user)
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully written!")
                funcSuccess()
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error writing document", e)
                FirebaseCrashlytics.getInstance().recordException(e)
                funcFail()
            }
    }

    fun getNotices(funcSuccess: (QuerySnapshot) -> Unit) {
        // Returns notices newest first. Only success is handled: on failure, funcSuccess is not
        // called and nothing is logged.
        firebaseFirestore.collection("notices")
            .orderBy("createdAt", Query.Direction.DESCENDING).get()
            .addOnSuccessListener { snapshot ->
                funcSuccess(snapshot)
            }
    }

    fun deleteChatRoom(roomId: String, loginId: String, funcSuccess: () -> Unit, funcFail: () -> Unit) {
        // Hides the room for one user only. For example, loginId u1 writes users.u1.deletedAt on
        // rooms/{roomId}, and the room document itself stays.
        firebaseFirestore.collection("rooms").document(roomId).update(
            String.format("users.%s.deletedAt", loginId),
            FieldValue.serverTimestamp()
        )
            .addOnSuccessListener { funcSuccess() }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
                // Here the callback runs before the exception is recorded, the reverse order of
                // the other failure handlers.
                funcFail()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
    }

    fun updateTranslationStatus(user: User) {
        val userRef = firebaseFirestore.collection("users").document(user.id)
        // The increment is applied on the server, so concurrent calls each add 1 without reading
        // the old value first.
        val updates = hashMapOf<String, Any>(
            "translationStatus.timesOnDay" to FieldValue.increment(1),
            "translationStatus.lastUsedAt" to FieldValue.serverTimestamp()
        )
        userRef.update(updates)
    }

    fun resetTranslationStatus(user: User) {
        val userRef = firebaseFirestore.collection("users").document(user.id)
        // Writes 1 rather than 0, the same count a single updateTranslationStatus call leaves when
        // starting from zero.
        val updates = hashMapOf<String, Any>(
            "translationStatus.timesOnDay" to 1,
            "translationStatus.lastUsedAt" to FieldValue.serverTimestamp()
        )
        userRef.update(updates)
    }

    fun updateMatePoint(user: User, incrementValue: Long) {
        val userRef = firebaseFirestore.collection("users").document(user.id)
        // Besides adding incrementValue to matePoint, this also counts one translation use. For
        // example, matePoint 10 with incrementValue 5 becomes 15 and timesOnDay rises by 1. A
        // negative value lowers the points.
        val updates = hashMapOf<String, Any>(
            "translationStatus.timesOnDay" to FieldValue.increment(1),
            "matePoint" to FieldValue.increment(
                incrementValue
            ),
        )
        userRef.update(updates)
    }

    fun updateNotifications(user: User, club: Clubs, enabled: Boolean) {
        // Stores the flag inside this club's entry of the user's clubList map.
        firebaseFirestore.collection("users").document(user.id)
            .update("clubList."+club.id+".notification", enabled)
    }

//    stores the translated text under the user's target language, e.g. {jp: {text, userList}}
    fun updateTranslations(
        mMessage: MessageClub?, user: User, translatedText: String,
        messageCollection: CollectionReference?
    ) {
        // When the message already has a map, this is that same map, so the changes below also
        // show on mMessage before the write.
        var translationMap = mMessage?.translations ?: hashMapOf()
        // Creates an entry with an empty user list when the target language has no entry or its
        // list is null.
        translationMap[user.setting.translateIntoLanguage]?.userList ?: run {
            translationMap[user.setting.translateIntoLanguage] =
                Translation(translatedText, mutableListOf())
        }
        // A user not yet listed is added, and only then is the text replaced. For example, target
        // jp with no entry ends as {jp: (text, [u1])}, while an already listed user leaves the
        // entry untouched.
        if (translationMap[user.setting.translateIntoLanguage]?.userList?.contains(user.id) != true) {
            translationMap[user.setting.translateIntoLanguage]?.userList?.add(user.id)
            translationMap[user.setting.translateIntoLanguage]?.text = translatedText
        }
        val messageMap = hashMapOf<String, Any>(
            "translations" to translationMap
        )

        mMessage?.translations = translationMap
        // The whole translations map is written, replacing the stored one. Nothing is written when
        // the message, its id or messageCollection is null.
        mMessage?.let { message ->
            message.id?.let { id ->
                messageCollection?.document(id)?.update(messageMap)
            }
        }
    }

    fun updateTranslationsUsersList(
        mMessage: MessageClub?, user: User,
        messageCollection: CollectionReference?
    ) {
        // The in-memory list changes only if an entry for the target language already exists.
        mMessage?.translations?.get(user.setting.translateIntoLanguage)?.userList?.add(user.id)
        mMessage?.let {
            // arrayUnion leaves the stored list unchanged when the id is already there.
            messageCollection?.document(mMessage.id)
                ?.update(
                    "translations.${user.setting.translateIntoLanguage}.userList",
                    FieldValue.arrayUnion(user.id)
                )
        }
    }

    fun getUsersActivitiesDoc(user: User): DocumentReference {
        // Activity data is kept in user_activitys, keyed by user id.
        return firebaseFirestore.collection("user_activitys").document(user.id)
    }

    fun updateAvatar(user: User, photoUri: String) {
        getUserRef(user).update("avatar", photoUri)
    }

    companion object {
        /**
         * Holds the companion's shared instance, filled by getInstance on first use.
         */
        private var firebaseFirestoreUtils: FirebaseFirestoreUtils? = null

        /** Kotlin's `instance` spelling of getInstance(). */
        val instance: FirebaseFirestoreUtils?
            @JvmName("instance") get() = getInstance()

        fun getInstance(): FirebaseFirestoreUtils? {
            // The first call builds the instance from the default Firestore, and later calls
            // return that same object.
            return firebaseFirestoreUtils ?: run {
                firebaseFirestoreUtils = FirebaseFirestoreUtils(FirebaseFirestore.getInstance())
                firebaseFirestoreUtils
            }
        }

        internal const val TAG = "FirebaseFirestoreUtils"
    }
}
