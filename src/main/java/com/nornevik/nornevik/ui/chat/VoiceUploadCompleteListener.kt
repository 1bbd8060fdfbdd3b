/*
 * Runs when room creation finishes for a pending voice message; on success it starts the
 * fragment's realtime message listener, uploads the pair's string and Long to the room, hides the
 * first-chat greeting view and clears the pending value, and on failure it does nothing.
 */
package com.nornevik.nornevik.ui.chat

import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.VoiceUploadRepository

internal class VoiceUploadCompleteListener(
        private val user: User,
        private val pair: Pair<String, Long>,
        private val voiceUrlObserver: VoiceUrlObserver
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            voiceUrlObserver.fragment.realTimeMessageListener()
            voiceUrlObserver.fragment.requireActivity().also {
                VoiceUploadRepository.uploadFromUri(
                        it,
                        user,
                        voiceUrlObserver.fragment.roomId,
                        pair.first,
                        pair.second,
                        voiceUrlObserver.fragment
                )
            }
            voiceUrlObserver.fragment.requireView().findViewById<LinearLayout?>(R.id.llFirstChatHiMessage)?.visibility =
                    View.GONE
            // Setting voiceUrl to null consumes the pair, and VoiceUrlObserver ignores the null it
            // then receives.
            voiceUrlObserver.fragment.chatViewModel.voiceUrl.value = null
        }
    }
}
