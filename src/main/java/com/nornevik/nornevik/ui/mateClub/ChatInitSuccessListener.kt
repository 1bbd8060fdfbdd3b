/*
 * Handles a successful read of a club document when the chat screen opens. It maps the snapshot
 * onto the fragment's club and starts loading message history. For a clipped club it refreshes the
 * user's last-read time. It then points the fragment's image storage reference at this club and
 * user, builds the views and hides the progress indicator. All state lives on the fragment, so
 * clubs and its id must be set before the later steps read them.
 */
package com.nornevik.nornevik.ui.mateClub

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

internal class ChatInitSuccessListener : OnSuccessListener<DocumentSnapshot> {
    constructor(clubId: String, fragment: ClubChatFragment) {
        this.clubId = clubId
        this.fragment = fragment
    }

    private val fragment: ClubChatFragment
    private val clubId: String
    override fun onSuccess(documentSnapshot: DocumentSnapshot) {
        fragment.clubs = documentSnapshot.toObject(
            Clubs::class.java)
        // toObject does not fill in the document id, so the id is copied here; if clubs is null,
        // the safe calls skip this.
        fragment.clubs?.id = documentSnapshot.id
        fragment.loadMessageHistories()
        val clipUserList: List<String>? = fragment.clubs?.clipUserList
        // A clipped club gets its last-read time refreshed on open
        if (clipUserList != null && clipUserList.contains(fragment.loginUser?.id)) {
            fragment.loginUser?.let {
                FirebaseFirestoreUtils.getInstance()?.updateUserClubListLastReadAt(clubId, it)
            }
        }
        // Club c1 and user u1 give clubs/c1/u1/images/; a null id is formatted as the text null.
        val imagesRefString =
            java.lang.String.format("clubs/%s/%s/images/", fragment.clubs?.id, fragment.loginUser?.id)
        fragment.imagesRef = fragment.storage.reference.child(imagesRefString)
        // Views are built only after clubs and imagesRef are set, since they may read both.
        fragment.initViews()
        fragment.hideProgressView()
    }
}
