/*
 * Callback for image compression: a success result carrying caller context, or failure.
 */
package com.nornevik.nornevik.repository.compressRepository

import java.io.File

interface CompressListener {
    fun onCompressSuccess(file: File, isAvatarUpdate: Boolean, updatePositionList: List<Int>)
    fun onCompressFailed()
}
