/*
 * Receives the uploaded image's download URL and sends it as an image message. When the fragment
 * has no roomId yet, it first creates the room. Only if that succeeds does it start the real-time
 * message listener and then send.
 */
package com.nornevik.nornevik.ui.chat

import android.net.Uri
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

class DownloadUrlListener(private val uploadListener : UploadFromUriListener) : OnSuccessListener<Uri> {
    override fun onSuccess(downloadPhotoUrl: Uri) {
        if (uploadListener.fragment.roomId == null) {
            // If createRoomTask returns null, the safe call skips the listener and nothing is
            // sent.
            uploadListener.fragment.createRoomTask()
                ?.addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            uploadListener.fragment.realTimeMessageListener()
                            uploadListener.fragment.sendImageMessage(downloadPhotoUrl.toString(), uploadListener.message)
                        }
                    }
                })
        } else {
            uploadListener.fragment.sendImageMessage(downloadPhotoUrl.toString(), uploadListener.message)
        }
    }
}
