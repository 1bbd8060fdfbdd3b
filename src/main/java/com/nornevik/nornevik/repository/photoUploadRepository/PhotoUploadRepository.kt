/*
 * Uploads local image files to Firebase Storage and returns their download URLs to a
 * PhotoUploadListener. The profile overload of uploadFromUri keeps batch state in the companion
 * object. Each non-avatar call joins the batch keyed by the position list's reference and records
 * its start index. When every URL has arrived, the URLs are written into the caller's list at
 * those positions. An avatar upload can run alongside, and avatarUpdated lets whichever side
 * finishes last report success once. The club overload keeps no state, while uploadUserAvatar
 * clears the shared state after it succeeds.
 */
package com.nornevik.nornevik.repository.photoUploadRepository

import android.app.Activity
import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import java.io.File
import java.util.Date

class PhotoUploadRepository {

    companion object {
        private const val TAG = "PhotoUploadRepository"

        /**
         * The first flag marks that an avatar upload belongs to the current operation; the second
         * marks that its URL has arrived.
         */
        var avatarUpdated = Pair(false, false)
            /**
             * The renamed setter avoids a JVM signature clash with the explicit setAvatarUpdated
             * function below.
             */
            @JvmName("avatarUpdatedValue") set

        fun setAvatarUpdated(value: Pair<Boolean, Boolean>) { avatarUpdated = value }
        /**
         * Set once every URL of the current batch is written, so a later avatar callback can
         * report success.
         */
        private var photosUpdated = false
        private var startedPhotosCount = 0
        /**
         * The batch key, compared by reference, so every file of one batch must be passed the same
         * list instance.
         */
        private var currentBatch: List<Int>? = null
        /**
         * Parallel lists in completion order: a URL and the start index of the call that produced
         * it.
         */
        private val updatedPhotosList = mutableListOf<String>()
        private val updatedPhotoIndices = mutableListOf<Int>()

        private val storage = FirebaseStorage.getInstance()

        fun uploadFromUri(
            context: Activity,
            user: User,
            file: File,
            isAvatarUpdate: Boolean,
            updatePositionList: List<Int>,
            selectMoreStringList: MutableList<String>,
            listener: PhotoUploadListener
        ) {
            val currentDate = Date()
            // A different list instance, even one with equal contents, starts a new batch and
            // discards the progress of the previous one.
            if (!isAvatarUpdate && currentBatch !== updatePositionList) {
                resetPhotoFields()
                currentBatch = updatePositionList
            }
            // The avatar gets -1, which is never read because the avatar branch does not use the
            // index.
            val photoIndex = if (isAvatarUpdate) -1 else startedPhotosCount++

            Log.d(TAG, "uploadFromUri:dst:${file.path}")
            val destFolder = String.format("users/%s/photos/", user.id)
            val destPathReference = storage.reference.child(destFolder)
            // The millisecond timestamp prefix keeps same-named files uploaded at different
            // moments from sharing a path.
            val destPathFileReference = destPathReference.child("${currentDate.time}_${file.name}")

            Log.d(TAG, "uploadFromUri:dst:${destPathFileReference.path}")
            // Listeners bound to the Activity are removed when it stops, so neither callback runs
            // after that; the downloadUrl listeners are not bound.
            destPathFileReference.putFile(Uri.fromFile(file)).addOnSuccessListener(context) {
                Log.d(TAG, "uploadFromUri:onSuccess")
                destPathFileReference.downloadUrl.addOnSuccessListener { uri ->
                    if (isAvatarUpdate) {
                        user.avatar = uri.toString()
                        avatarUpdated = Pair(true, true)
                        // Wait for the pending photo uploads before reporting success
                        if (!(updatePositionList.isEmpty() || photosUpdated)) return@addOnSuccessListener
                        listener.onPhotoUploadSuccess()
                        resetFields()
                    }
                    else {
                        // Drops late URLs from a batch that was replaced or abandoned, so they
                        // cannot fill the current one.
                        if (currentBatch !== updatePositionList) return@addOnSuccessListener
                        updatedPhotosList.add(uri.toString())
                        updatedPhotoIndices.add(photoIndex)
                        // URLs pair with positions by start order. For example, positions [2,
                        // 0] with files started f1 then f2 give list[2]=url(f1) and list[0]=url(f2).
                        if (updatedPhotosList.size == updatePositionList.size) {
                            for ((index, photoUrl) in updatedPhotosList.withIndex()) {
                                selectMoreStringList[updatePositionList[updatedPhotoIndices[index]]] = photoUrl
                            }
                            user.photos = selectMoreStringList
                            photosUpdated = true
                            // Reports here if no avatar is pending or its URL is already in. For
                            // example, if a caller set (true, false) and the photos finish first,
                            // this returns, and the avatar callback later sees photosUpdated and
                            // reports.
                            if (!avatarUpdated.first || avatarUpdated.second) {
                                listener.onPhotoUploadSuccess()
                                resetFields()
                            }
                            else
                                return@addOnSuccessListener
                        }
                    }

                }.addOnFailureListener {
                    Log.w(TAG, "downloadUrl:onFailure", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    // Failure is reported per file; other uploads of the batch keep running but no
                    // longer count.
                    abandonBatch(isAvatarUpdate, updatePositionList)
                    // The listener is notified even when abandonBatch ignored a stale batch.
                    listener.onPhotoUploadFailure()
                }

            }.addOnFailureListener(context) {
                // Upload failed
                Log.w(TAG, "uploadFromUri:onFailure", it)
                FirebaseCrashlytics.getInstance().recordException(it)
                abandonBatch(isAvatarUpdate, updatePositionList)
                listener.onPhotoUploadFailure()
            }
        }

        /**
         * Each call stands alone: the file goes under the club's folder for this user, and the URL
         * is passed to the String overload of the success callback.
         */
        fun uploadFromUri(
            context: Activity,
            clubs: Clubs,
            user: User,
            file: File,
            listener: PhotoUploadListener
        ) {
            val currentDate = Date()

            Log.d(TAG, "uploadFromUri:dst:${file.path}")
            val destFolder = String.format("clubs/%s/%s/images/", clubs.id, user.id)
            val destPathReference = storage.reference.child(destFolder)
            val destPathFileReference = destPathReference.child("${currentDate.time}_${file.name}")

            Log.d(TAG, "uploadFromUri:dst:${destPathFileReference.path}")
            destPathFileReference.putFile(Uri.fromFile(file))
                .addOnSuccessListener(context) {
                Log.d(TAG, "uploadFromUri:onSuccess")
                destPathFileReference.downloadUrl.addOnSuccessListener { uri ->
                    if (uri != null) {
                        listener.onPhotoUploadSuccess(uri.toString())
                    } else {
                        listener.onPhotoUploadFailure()
                    }
                }
                    .addOnFailureListener {
                        Log.w(TAG, "downloadUrl:onFailure", it)
                        FirebaseCrashlytics.getInstance().recordException(it)
                        listener.onPhotoUploadFailure()
                    }

            }.addOnFailureListener(context) {
                // Upload failed
                Log.w(TAG, "uploadFromUri:onFailure", it)
                FirebaseCrashlytics.getInstance().recordException(it)
                listener.onPhotoUploadFailure()
            }
        }

        /**
         * Clears avatar and photo progress but keeps currentBatch; only abandonBatch clears the
         * key.
         */
        private fun resetFields() {
            avatarUpdated = Pair(false, false)
            resetPhotoFields()
        }

        /**
         * Clears the photo side only; a new photo batch keeps the avatar flag set before it.
         */
        private fun resetPhotoFields() {
            photosUpdated = false
            updatedPhotosList.clear()
            updatedPhotoIndices.clear()
            startedPhotosCount = 0
        }

        private fun abandonBatch(isAvatarUpdate: Boolean, updatePositionList: List<Int>) {
            // A failure from a stale batch leaves the current state alone, while an avatar failure
            // always resets. Clearing currentBatch makes the next call start afresh and the rest
            // of this batch's callbacks be dropped.
            if (!isAvatarUpdate && currentBatch !== updatePositionList) return
            resetFields()
            currentBatch = null
        }

        /**
         * Treats user.avatar as a local file path and uploads that file. It passes the URL to
         * FirebaseFirestoreUtils without any listener, and only logs and records failures.
         */
        fun uploadUserAvatar(
            context: Activity,
            user: User
        ) {
            val currentDate = Date()
            val srcFile = File(user.avatar)
            val destFolder = String.format("users/%s/photos/", user.id)
            val destPathReference = storage.reference.child(destFolder)
            val destPathFileReference = destPathReference.child("${currentDate.time}_${srcFile.name}")

            Log.d(TAG, "uploadFromUri:dst:${destPathFileReference.path}")
            destPathFileReference.putFile(Uri.fromFile(srcFile)).addOnSuccessListener(context) {
                Log.d(TAG, "uploadFromUri:onSuccess")
                destPathFileReference.downloadUrl.addOnSuccessListener { uri ->
                    FirebaseFirestoreUtils.getInstance()?.updateAvatar(user, uri.toString())
                    // Also clears any photo batch progress in the shared companion state.
                    resetFields()
                }.addOnFailureListener {
                    Log.w(TAG, "downloadUrl:onFailure", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }

            }.addOnFailureListener(context) {
                // Upload failed
                Log.w(TAG, "uploadFromUri:onFailure", it)
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }

    }
}
