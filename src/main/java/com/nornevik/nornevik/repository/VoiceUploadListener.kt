/*
 * Upload callbacks: failure must be handled, and success does nothing unless overridden.
 */
package com.nornevik.nornevik.repository

interface VoiceUploadListener {
    fun onVoiceUploadSuccess(voiceUri: String, duration: Long) {}
    fun onVoiceUploadFailure()
}
