/*
 * Compresses a list of image files with Luban and forwards each result to a CompressListener.
 * Paths are wrapped as Files; images below Luban's ignoreBy size and paths ending in .gif are not
 * compressed. Each result reaches onCompressSuccess together with the caller's isAvatarUpdate flag
 * and position list, unchanged. Errors are recorded in Crashlytics, then onCompressFailed is
 * called.
 */
package com.nornevik.nornevik.repository.compressRepository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.TMApplication
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

class CompressRepository {

    companion object {
        fun compressPhotoWithLuban(list: List<String>, isAvatarUpdate: Boolean, updatePositionList: List<Int>, listener: CompressListener) {
            val fileList = mutableListOf<File>()
            list.forEach {
                fileList.add(File(it))
            }
            // Luban runs with the application context, so the work is not tied to any Activity.
            Luban.with(TMApplication.instance)
                .load(fileList)
                .ignoreBy(80)
                // Compress only non-empty paths that are not GIFs
                .filter(CompressionPredicate { path: String ->
                    path.isNotEmpty() && !path.toLowerCase(Locale.ROOT).endsWith(".gif")
                }).setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(file: File) {
                        listener.onCompressSuccess(file, isAvatarUpdate, updatePositionList)
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        listener.onCompressFailed()
                    }
                }).launch()
        }
    }
}
