/*
 * Feedback text tied to a user id. Firestore stamps createdAt on the server when it is null.
 */
package com.nornevik.nornevik.model

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class Feedback(
    val content : String,
    val userId : String
){
    @ServerTimestamp
    var createdAt : Date? = null
}
