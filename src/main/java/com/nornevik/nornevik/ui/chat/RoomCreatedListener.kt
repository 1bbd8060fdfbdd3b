/*
 * After the room document write succeeds, points the fragment's room reference at roomId and its
 * message collection at that room's "messages" subcollection, so later message writes go to the
 * new room.
 */
package com.nornevik.nornevik.ui.chat

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

internal class RoomCreatedListener(
        private val roomId: String, private val fragment: ChatMessageFragment

) :
        OnSuccessListener<Void> {
    override fun onSuccess(aVoid: Void?) {
        Log.d(ChatMessageFragment.TAG, "DocumentSnapshot successfully written!")
        fragment.roomReference = fragment.roomsReference?.document(roomId)
        fragment.messageCollection = fragment.roomReference?.collection("messages")
    }

}
