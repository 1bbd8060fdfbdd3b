/*
 * Records a Play purchase for a user. It copies the user id, the first product id, the state, the
 * time and the token into a UserInAppPurchase and hands that to the Firestore helper.
 */
package com.nornevik.nornevik.ui.builling

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.billingclient.api.Purchase
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.model.UserInAppPurchase
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

class BuillingViewModel(application: Application) : AndroidViewModel(application) {
    fun updatePurchaseInformation(user: User, purchase: Purchase) {
        val userInAppPurchase = UserInAppPurchase(
            user.id,
            purchase.skus[0],
            purchase.purchaseState,
            purchase.purchaseTime,
            purchase.purchaseToken
        )
        // If the helper instance is null, the record is dropped without notice.
        FirebaseFirestoreUtils.getInstance()?.addUserInAppPurchase(userInAppPurchase)
    }
}
