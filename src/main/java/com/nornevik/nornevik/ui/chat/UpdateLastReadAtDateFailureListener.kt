package com.nornevik.nornevik.ui.chat

import com.google.android.gms.tasks.OnFailureListener

// Don't do anything if fail to update date
object UpdateLastReadAtDateFailureListener : OnFailureListener {
    /**
     * Empty body: the exception is neither logged nor rethrown.
     */
    override fun onFailure(it: Exception) {

    }
}
