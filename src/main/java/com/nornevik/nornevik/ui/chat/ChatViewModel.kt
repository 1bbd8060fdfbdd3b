/*
 * Successive recordVoiceMessage calls toggle recording on and off. Each finished clip's string and
 * duration are published through voiceUrl, and playback calls pass straight to the recorder.
 */
package com.nornevik.nornevik.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChatViewModel(
    private val voiceMessageRecorder: VoiceMessageRecorder
) : ViewModel() {
    private var isRecording = false
    private var startTime: Long = 0
    val voiceUrl = MutableLiveData<Pair<String, Long>>()


    fun cancelRecording() {
        isRecording = false
        voiceMessageRecorder.cancelRecording()
    }

    fun recordVoiceMessage() {
        if (!isRecording) {
            startTime = System.currentTimeMillis()

            voiceMessageRecorder.onRecord(true)
            isRecording = true
        } else {
            val recordingDurationMs = System.currentTimeMillis() - startTime
            // Clips shorter than one second are discarded; stopping 800 ms after the start cancels
            // and posts nothing.
            if (recordingDurationMs < 1000) {
                cancelRecording()
                return
            }
            // Assigning value directly requires the main thread.
            voiceUrl.value = Pair(voiceMessageRecorder.onRecord(false), recordingDurationMs)

            isRecording = false
        }

    }

     fun playVoiceMessage(url: String, func: () -> Unit) {
        voiceMessageRecorder.onPlay(url, func)
    }

     fun cancelVoiceMessage() {
        voiceMessageRecorder.stopPlay()
    }
}
