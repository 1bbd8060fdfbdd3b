package com.nornevik.nornevik.utils

import com.nornevik.nornevik.model.User
import java.util.Date

class TranslateUpdateUtils {

    companion object {

        /**
         * Update translation usage information and check if it is still valid
         */
        fun updateTimesOnDay(user: User) {

            val lastUsedAt = user.translationStatus?.lastUsedAt
            if (lastUsedAt != null) { // has already used
                val today = Date(System.currentTimeMillis())
                val isSameDay = Utils.isSameDay(today, lastUsedAt)
                if (isSameDay) {
                    // A missing count is treated as zero uses today.
                    val timesOnDay = user.translationStatus?.timesOnDay ?: 0
                    // Once today's limit is reached, each use costs one mate point. With no points
                    // left, it falls through to the normal status update.
                    if (timesOnDay >= RemoteConfigUtils.translationDayLimit && user.matePoint > 0) {
                        // exceed the limited count on a day so use matepoint if it is available
                        FirebaseFirestoreUtils.instance?.updateMatePoint(user, -1L)
                    } else {
                        FirebaseFirestoreUtils.instance?.updateTranslationStatus(user)
                    }
                } else {
                    // reset translation status
                    FirebaseFirestoreUtils.instance?.resetTranslationStatus(user)
                }
            } else { // never used
                FirebaseFirestoreUtils.instance?.updateTranslationStatus(user)
            }
        }

    }
}
