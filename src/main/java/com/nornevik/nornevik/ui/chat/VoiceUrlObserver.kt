/*
 * Observes a pending voice recording as a string-and-Long pair and sends it: with a logged-in user
 * it shows progress, then uploads at once if the room exists, or creates the room first and leaves
 * the upload to VoiceUploadCompleteListener.
 */
package com.nornevik.nornevik.ui.chat

import androidx.lifecycle.Observer
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.VoiceUploadRepository

class VoiceUrlObserver(val fragment: ChatMessageFragment) : Observer<Pair<String, Long>> {
    override fun onChanged(pair: Pair<String, Long>?) {
        // A null pair or a missing login user ends the call before any progress view is shown.
        if (pair == null) return
        val user: User = fragment.loginUser ?: return

        fragment.showProgressView()

        if (fragment.roomId == null) {
            fragment.createRoomTask()?.addOnCompleteListener(
                    VoiceUploadCompleteListener(
                            user,
                            pair,
                            this
                    )
            )
        } else {
            VoiceUploadRepository.uploadFromUri(
                    fragment.requireActivity(),
                    user,
                    fragment.roomId,
                    pair.first,
                    pair.second,
                    fragment
            )
            // Clearing the value marks the pair as handled; the null this triggers hits the early
            // return above.
            fragment.chatViewModel.voiceUrl.value = null
        }
    }
}
