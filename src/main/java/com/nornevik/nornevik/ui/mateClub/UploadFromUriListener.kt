/*
 * Continues an image message after its file upload succeeds: it fetches the uploaded file's
 * download URL, then either sends the image at once or first joins the user to the club chat. When
 * joining, it adds the user to the local member list, writes that list through
 * FirebaseFirestoreUtils and stores the URL and message in the fragment's imageFirstMessage.
 */
package com.nornevik.nornevik.ui.mateClub

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.nornevik.nornevik.model.MessageClub
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

class UploadFromUriListener(
    private val fragment: ClubChatFragment,
    private val photoRef: StorageReference,
    private val message: MessageClub
) : OnSuccessListener<UploadTask.TaskSnapshot> {

    override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot) {
        photoRef.downloadUrl.addOnSuccessListener { downloadPhotoUrl: Uri ->
            if (fragment.clubs?.chatUserList != null && fragment.clubs?.chatUserList!!.contains(
                    fragment.loginUser?.id
                )
            ) {
                fragment.sendImageMessage(downloadPhotoUrl.toString(), message)
            } else {
                // Join the chat first; the image is sent once the member list is updated
                fragment.loginUser?.let {
                    fragment.clubs?.chatUserList?.add(it.id)
                    if (fragment.clubs != null) {
                        FirebaseFirestoreUtils.getInstance()
                            ?.updateClubChatListUser(fragment.clubs!!, it)
                        fragment.imageFirstMessage =
                            Pair(downloadPhotoUrl.toString(), message)
                    }
                }
            }
        }
    }
}
