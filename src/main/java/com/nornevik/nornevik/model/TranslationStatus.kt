/*
 * Holds a daily translation count and a last-use time that Firestore fills from server time when
 * left null.
 */
package com.nornevik.nornevik.model

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

class TranslationStatus {
    var timesOnDay: Int? = null
    @ServerTimestamp
    var lastUsedAt: Date? = null
}
