package com.nornevik.nornevik.model

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * A user_report document: who was reported, by whom, and the chosen reason.
 */
data class UserReport(
    val reportedId: String?,
    val reporterId: String?,
    val reason: String
) {
    @ServerTimestamp
    var createdAt: Date? = null
}
