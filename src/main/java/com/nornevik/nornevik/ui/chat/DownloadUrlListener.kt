package com.nornevik.nornevik.ui.chat

import android.net.Uri
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

class DownloadUrlListener(private val outer : UploadFromUriListener) : OnSuccessListener<Uri> {
    override fun onSuccess(downloadPhotoUrl: Uri) {
        // Without a room id, the room is created first. The real-time listener and the image
        // message follow only if creation succeeds.
        if (outer.fragment.roomId == null) {
            // A null task here means nothing is sent.
            outer.fragment.createRoomTask()
                ?.addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            outer.fragment.realTimeMessageListener()
                            outer.fragment.sendImageMessage(downloadPhotoUrl.toString(), outer.message)
                        }
                    }
                })
        } else {
            outer.fragment.sendImageMessage(downloadPhotoUrl.toString(), outer.message)
        }
    }
}
