/*
 * Starts the image-send chain: after a successful upload it asks the storage reference for its
 * download URL and passes itself to DownloadUrlListener, which reads fragment and message from it
 * to send.
 */
package com.nornevik.nornevik.ui.chat

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.nornevik.nornevik.model.Message

class UploadFromUriListener(
    val fragment: ChatMessageFragment,
    private val photoRef: StorageReference,
    val message: Message
) :
    OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot?) {
        // Upload succeeded
        Log.d(ChatMessageFragment.TAG, "uploadFromUri:onSuccess")

        // Get the public download URL
        photoRef.downloadUrl
            .addOnSuccessListener(DownloadUrlListener(this))
    }
}
