/*
 * Publishes through newNewsNumber how many notices have a createdAt later than the stored readAt.
 * readAt is read once at construction and the notices are fetched once. resetNewNewsNumber only
 * zeroes the published count and stores nothing.
 */
package com.nornevik.nornevik.ui.me.settingsScreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nornevik.nornevik.model.Notices
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil

/**
 * Counts the notices published after the news list was last opened (SharedPreferencesUtil.readAt).
 */
class InfoFragmentViewModel(application: Application) : AndroidViewModel(application) {

    private val _newNewsNumber = MutableLiveData<Int>()
    val newNewsNumber: LiveData<Int> = _newNewsNumber

    init {
        val readAt = SharedPreferencesUtil.getInstance(application).getReadAt()
        // The count takes only notices strictly later than readAt: with readAt 1000 and notices at
        // 900, 1000 and 1500, the count is 1.
        FirebaseFirestoreUtils.getInstance()?.getNotices { snapshot ->
            _newNewsNumber.value = snapshot.toObjects(Notices::class.java).count { it.createdAt.time > readAt }
        }
    }

    fun resetNewNewsNumber() {
        _newNewsNumber.value = 0
    }
}
