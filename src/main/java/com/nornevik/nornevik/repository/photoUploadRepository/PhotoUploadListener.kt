/*
 * Callbacks through which photo uploads report success, with or without a URL, or failure.
 */
package com.nornevik.nornevik.repository.photoUploadRepository

interface PhotoUploadListener {
    fun onPhotoUploadSuccess(){}
    fun onPhotoUploadSuccess(photoUri : String){}
    fun onPhotoUploadFailure()
}
