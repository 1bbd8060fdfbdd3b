/*
 * Keeps one process-wide Play Billing client in a companion object and uses it to fetch details
 * for the 500-point in-app product. initClient stores the activity, builds the client and
 * connects. Once setup reports OK, querySkuDetails runs on the shared Main scope, and the response
 * listener caches the details for getSkuList and then ends the connection. A lost connection
 * starts a fresh connect attempt. initClient must run first, because the other calls do nothing
 * while billingClient is null.
 */
package com.nornevik.nornevik.ui.builling

import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.BaseActivity

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val MATE_POINT_500 = "mate_point_500"

class BillingManager {
    companion object {
        private val parentJob = Job()
        internal var billingClient: BillingClient? = null
        private lateinit var activity: BaseActivity
        /**
         * Failures inside coroutineScope are recorded in Crashlytics from a separate GlobalScope
         * coroutine.
         */
        private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            coroutineScope.launch(Dispatchers.Main) {

            }
            GlobalScope.launch {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }

        internal val coroutineScope: CoroutineScope =
            CoroutineScope(Dispatchers.Main + parentJob + coroutineExceptionHandler)

        /**
         * Stays null until a query returns OK, so callers of getSkuList must handle null.
         */
        private var skuList: List<SkuDetails>? = null

        private var sdrListener =
            SkuDetailsResponseListener { billingResult, mutableList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, mutableList.toString())
                    skuList = mutableList
                    // The connection is ended after the first successful result, so a later query
                    // needs a new connection first.
                    if (billingClient != null) {
                        billingClient?.endConnection()
                    }
                }
            }

        fun getSkuList() = skuList

        fun initClient(activity: BaseActivity) {
            this.activity = activity
            billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases().setListener { _, _ -> }
                .build()
            startBillingConnection()
        }

        internal fun startBillingConnection() {
            billingClient?.startConnection(object : BillingClientStateListener {
                // Reconnects at once with the same client and no delay.
                override fun onBillingServiceDisconnected() {
                    startBillingConnection()
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        coroutineScope.launch(Dispatchers.Main) {
                            querySkuDetails()
                        }
                    }
                }

            })
        }

        suspend fun querySkuDetails() {
            val skuList = ArrayList<String>()
            skuList.add(MATE_POINT_500)
            val skuDetailsParams =
                SkuDetailsParams.newBuilder()
                    .setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            // querySkuDetailsAsync returns at once and reports through sdrListener, so this
            // function finishes before the details arrive.
            withContext(Dispatchers.IO) {
                billingClient?.querySkuDetailsAsync(
                    skuDetailsParams.build(),
                    sdrListener
                )
            }
        }
    }
}
