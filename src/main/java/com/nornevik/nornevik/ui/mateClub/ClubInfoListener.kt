/*
 * Reacts to live updates of a club document. Errors are reported to Crashlytics and dropped, and a
 * missing document is only logged. A present document replaces the fragment's club and reloads the
 * user list, whose completion callback sends any queued messages. The participant count label is
 * then refreshed.
 */
package com.nornevik.nornevik.ui.mateClub

import android.util.Log
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.nornevik.nornevik.R
import com.nornevik.nornevik.ui.mateClub.model.Clubs

internal class ClubInfoListener(val fragment: ClubChatFragment) :
    EventListener<DocumentSnapshot> {
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
            return
        }
        if (value != null && value.exists()) {
            fragment.clubs = value.toObject(Clubs::class.java)
            fragment.clubs?.id = value.id
            fragment.getUsersList(ClubInfoListenerCallback(this))
            val textView: TextView? =
                fragment.requireView().findViewById(R.id.tvClubParticipants)
            // When the club or its chat user list is null, the label falls back to 1.
            textView?.text = fragment.clubs?.chatUserList?.size?.toString() ?: "1"
        } else {
            Log.d("TAGGGER", "Current data: null")
        }
    }

}
