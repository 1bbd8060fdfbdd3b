/*
 * Uploads a recorded voice file to Firebase Storage and reports back through a
 * VoiceUploadListener. Both uploadFromUri overloads build a folder from a scope id and the user
 * id, name the object by the current time in milliseconds plus the file's name, call putFile, then
 * fetch the object's download URL. The listener gets onVoiceUploadSuccess with that URL and the
 * caller's duration, or onVoiceUploadFailure if the upload, the URL lookup or the URL itself
 * fails. Errors are logged and recorded in Crashlytics, and the overloads share only the storage
 * instance.
 */
package com.nornevik.nornevik.repository

import android.app.Activity
import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import java.io.File
import java.util.Date

class VoiceUploadRepository {

    companion object {
        /**
         * One FirebaseStorage instance is created when the companion is first used and is shared
         * by both overloads.
         */
        private val storage = FirebaseStorage.getInstance()

        /**
         * Uploads under clubs/<club id>/<user id>/voices/, where fileName is a local file path
         * rather than a URI string.
         */
        fun uploadFromUri(
            context: Activity,
            clubs: Clubs?,
            user: User,
            fileName: String,
            duration: Long,
            listener: VoiceUploadListener
        ) {
            // Without a club there is no folder to build, so the listener is told of failure at
            // once and nothing is uploaded.
            clubs ?: run {
                listener.onVoiceUploadFailure()
                return
            }

            val file = File(fileName)
            val date = Date()

            Log.d("VoiceUploadRepository", "uploadFromUri:dst:" + file.path)

            val ref = storage.reference.child(
                String.format(
                    "clubs/%s/%s/voices/",
                    clubs.id,
                    user.id
                )
            )
            // Upload file to Firebase Storage
            val dstRef = ref.child(date.time.toString() + "_" + file.name)
            Log.d("VoiceUploadRepository", "uploadFromUri:dst:" + dstRef.path)
            // Example: club c1, user u1, time 1700000000000 and fileName /data/rec.m4a give
            // clubs/c1/u1/voices/1700000000000_rec.m4a. The success and failure listeners on this
            // task are bound to the Activity, so they are removed when it stops and no callback
            // reaches the listener after that.
            dstRef.putFile(Uri.fromFile(file))
                .addOnSuccessListener(context) {
                    Log.d("VoiceUploadRepository", "uploadFromUri:onSuccess")
                    // Get a URL to the uploaded content
                    dstRef.downloadUrl
                        .addOnSuccessListener { downloadUrl ->
                            downloadUrl?.let {
                                // Duration is not measured here; the value passed in is handed
                                // back with the URL.
                                listener.onVoiceUploadSuccess(it.toString(), duration)
                            } ?: run {
                                listener.onVoiceUploadFailure()
                            }
                        }
                        .addOnFailureListener {
                            // This inner listener is not bound to the Activity, so it can still
                            // fire after the Activity has stopped.
                            Log.w("VoiceUploadRepository", "downloadUrl:onFailure", it)
                            FirebaseCrashlytics.getInstance().recordException(it)
                            listener.onVoiceUploadFailure()
                        }

                }
                .addOnFailureListener(context) {
                    Log.w("VoiceUploadRepository", "uploadFromUri:onFailure", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    listener.onVoiceUploadFailure()
                }
        }

        /**
         * Same flow as the club overload, but under rooms/<roomId>/<user id>/voices/ and with no
         * early return.
         */
        fun uploadFromUri(
            context: Activity,
            user: User,
            roomId: String?,
            fileName: String,
            duration: Long,
            listener: VoiceUploadListener
        ) {
            val file = File(fileName)
            val date = Date()

            Log.d("VoiceUploadRepository", "uploadFromUri:dst:" + file.path)

            val ref = storage.reference.child(
                String.format(
                    "rooms/%s/%s/voices/",
                    roomId,
                    user.id
                )
            )
            // Upload file to Firebase Storage
            val dstRef = ref.child(date.time.toString() + "_" + file.name)
            Log.d("VoiceUploadRepository", "uploadFromUri:dst:" + dstRef.path)
            // The millisecond timestamp prefix keeps two uploads of the same file name by one user
            // in a room from sharing an object name unless they start in the same millisecond.
            dstRef.putFile(Uri.fromFile(file))
                .addOnSuccessListener(context) {
                    Log.d("VoiceUploadRepository", "uploadFromUri:onSuccess")
                    // Get a URL to the uploaded content
                    dstRef.downloadUrl
                        .addOnSuccessListener { downloadUrl ->
                            downloadUrl?.let {
                                listener.onVoiceUploadSuccess(it.toString(), duration)
                            } ?: run {
                                listener.onVoiceUploadFailure()
                            }
                        }
                        .addOnFailureListener {
                            Log.w("VoiceUploadRepository", "downloadUrl:onFailure", it)
                            FirebaseCrashlytics.getInstance().recordException(it)
                            listener.onVoiceUploadFailure()
                        }

                }
                .addOnFailureListener(context) {
                    Log.w("VoiceUploadRepository", "uploadFromUri:onFailure", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    listener.onVoiceUploadFailure()
                }
        }
    }
}
