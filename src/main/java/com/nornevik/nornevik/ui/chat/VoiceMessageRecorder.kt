/*
 * Records microphone audio into one fixed cache file and plays audio from a URL, holding one
 * MediaRecorder and one MediaPlayer reference. onRecord(true) builds and starts a recorder, and
 * onRecord(false) stops it; the recording flag links these two calls, so a path is handed back
 * only if the start succeeded. Starting playback releases the current player first, and the
 * callback runs on completion or on a setup IOException. onStop releases both objects without
 * stopping the recorder.
 */
package com.nornevik.nornevik.ui.chat

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.TMApplication
import java.io.IOException

private const val LOG_TAG = "AudioRecordTest"

class VoiceMessageRecorder {
    private var player: MediaPlayer? = null
    private var recorder: MediaRecorder? = null
    private var recording: Boolean = false
    private var fileName: String = ""

    init {
        // Every recording writes to this same path, so each new recording overwrites the previous
        // file.
        fileName = TMApplication.instance.externalCacheDir?.absolutePath + "/audiorecordtest.amr"
    }

    /**
     * Returns an empty string when starting, and the recorded file path when stopping, or an
     * empty string when stopping if the recording never started.
     */
    fun onRecord(start: Boolean) = if (start) {
        startRecording()
        ""
    }else {
        // The flag is read before stopping so that the result reflects whether startRecording
        // reached start().
        val recorded = recording
        stopRecording()
        if (recorded) fileName else ""
    }

    /**
     * The recorder is stopped and released like a normal stop, but the path is dropped and
     * whatever was written to fileName stays on disk.
     */
    fun cancelRecording(){
        stopRecording()
    }

    fun onPlay(url: String, func: () -> Unit) {
        startPlaying(url, func)
    }

    fun stopPlay() {
        stopPlaying()
    }

    private fun startPlaying(url: String, func: () -> Unit) {
        // The old player is released first so that two players never play at once and the old one
        // is not leaked.
        stopPlaying()
        player = MediaPlayer().apply {
            try {
                setDataSource(url)
                // prepareAsync returns at once, and playback begins later in the prepared listener
                // below.
                prepareAsync()
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(LOG_TAG, "prepare() failed")
                // On a bad data source the caller gets the same callback as on normal completion.
                func.invoke()
            }
            setOnPreparedListener { start() }
            setOnCompletionListener { func() }
        }
    }

    private fun stopPlaying() {
        player?.release()
        player = null
    }

    private fun startRecording() {
        // The flag is cleared first so that a failed prepare or start leaves it false, and
        // stopRecording then skips stop().
        recording = false
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            setOutputFile(fileName)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            try {
                prepare()
                start()
                recording = true
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(LOG_TAG, "prepare() failed")
            }

        }
    }

    private fun stopRecording() {
        recorder?.apply {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop follows start very quickly. The exception is reported, and release
            // still runs after it.
            if (recording) {
                try {
                    stop()
                } catch (e: RuntimeException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            release()
        }
        recorder = null
    }

    /**
     * Both objects are released directly without calling stop() on the recorder, and the recording
     * flag is left unchanged.
     */
    fun onStop(){
        recorder?.release()
        recorder = null

        player?.release()
        player = null
    }
}
