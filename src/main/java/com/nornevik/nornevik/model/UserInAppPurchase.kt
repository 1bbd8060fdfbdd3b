/*
 * Describes one purchase made by a user, with Firestore setting the creation time on write.
 */
package com.nornevik.nornevik.model

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class UserInAppPurchase(
    val userId: String,
    val sku: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String,
) {
    /**
     * Declared in the body, so createdAt and appKind are left out of equals, hashCode and copy.
     */
    @ServerTimestamp
    var createdAt: Date? = null
    val appKind: String = "Android"

}
