/*
 * Shows the user's point balance and sells one in-app product through Google Play Billing. Once
 * the user is loaded, the fragment wires up the toolbar and buy button, builds a BillingClient and
 * connects. After the connection is ready, it queries the product details, stores them in skuList
 * and shows the price. Tapping buy launches the billing flow for the first SKU. The purchases
 * listener sends a completed purchase to handlePurchase, which consumes it and then credits 500
 * points in Firestore, on the cached user and through the view model. skuList stays null until the
 * query answers, so taps before then do nothing.
 */
package com.nornevik.nornevik.ui.builling

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingInfoFragment : BaseFragment(R.layout.fragment_billing_info) {
    /**
     * Filled by sdrListener and null until the product query succeeds, which makes startPurchase
     * do nothing before then.
     */
    private var skuList: List<SkuDetails>? = null
    private val viewModel: BuillingViewModel by viewModels()
    /**
     * Built in initBillingFragment and ended in onDetach. The null-safe calls skip billing work
     * while it is still null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Parent of every coroutine launched through coroutineScope.
     */
    private val parentJob = Job()
    // Reports uncaught coroutine failures to Crashlytics.
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        coroutineScope.launch(Dispatchers.Main) {
        }
        GlobalScope.launch {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
    /**
     * Uses the main dispatcher so launched work can touch views, and sends uncaught failures to
     * the handler above.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + parentJob + coroutineExceptionHandler)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // Billing setup waits for the getUser callback, so nothing is wired up until the user
       // lookup answers.
       TMApplication.getInstance().getUser {
           initBillingFragment()
       }
    }

    private fun initBillingFragment() {

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationOnClickListener { findNavController().popBackStack() }

        TMApplication.getInstance().getUser {
            val ownedAmount =
                requireView().findViewById<TextView>(R.id.tvOwnedPoints)

            ownedAmount?.text = it?.matePoint.toString()
        }

        requireView().findViewById<TextView>(R.id.tvGetPoints)
            .setOnClickListener { startPurchase(0) }

        billingClient = BillingClient.newBuilder(requireActivity())
            .setListener(purchasesUpdateListener)
            .enablePendingPurchases()
            .build()
        // Must come after the client is built, since it calls startConnection on billingClient.
        startBillingConnection()
    }

    /**
     * item is an index into skuList. The size check turns a tap before the query, or on an empty
     * list, into a silent no-op.
     */
    private fun startPurchase(item: Int) {
        skuList?.let { list ->
            if (list.size > item) {
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list[item])
                    .build()

                // This result only says whether the flow started. The purchase outcome arrives
                // later in purchasesUpdateListener.
                val responseCode = billingClient?.launchBillingFlow(requireActivity(), flowParams)
                Log.d("BillingInfoFragment", responseCode?.responseCode.toString())
            }
        }
    }

    private val purchasesUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
                // Handles purchases[0]. An OK code with a null list falls through to the generic
                // error branch.
                handlePurchase(purchases[0])
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                showErrorSnack(getString(R.string.inapp_purchase_cancel))
            } else {
                // Handle any other error codes.
                showErrorSnack(getString(R.string.inapp_purchase_error))
            }
        }

    fun startBillingConnection() {
        // Setup is asynchronous, and its outcome arrives through the listener object below.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; load the product details.
                    coroutineScope.launch(Dispatchers.Main) {
                        querySkuDetails()
                    }
                }
            }

            // Calls this method again, which starts a new connection attempt with a fresh
            // listener.
            override fun onBillingServiceDisconnected() {
                // Reconnect right away.
                startBillingConnection()
            }
        })
    }

    /**
     * Requests details for the single product id. The answer arrives in sdrListener, not as a
     * return value.
     */
    suspend fun querySkuDetails() {
        val skuList = ArrayList<String>()
        skuList.add("mate_point_500")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        withContext(Dispatchers.IO) {
            billingClient?.querySkuDetailsAsync(params.build(), sdrListener)
        }
    }

    private var sdrListener: SkuDetailsResponseListener =
        SkuDetailsResponseListener { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.i("BillingInfoFragment", list.toString())
                // Stored for startPurchase. Index 0 here is the same item that startPurchase(0)
                // buys.
                skuList = list
                skuList?.let {
                    if (it.isNotEmpty()) {
                        val price =
                            requireView().findViewById<TextView>(R.id.tvPrice)
                        // Shows the store's formatted price string for the first product.
                        price.text = it[0].price
                    }
                }
            }

        }

    private fun purchaseSuccess(purchase: Purchase) {
        // Dispatches on the purchase's first product id. Any other id is ignored.
        when (purchase.skus[0]) {
            "mate_point_500" -> {
                TMApplication.getInstance().getUser {
                    it?.let { user ->
                        FirebaseFirestoreUtils.getInstance()
                            ?.updateMultiplyFields(user, mapOf("matePoint" to FieldValue.increment(500)), {}, {})
                        user.matePoint += 500
                        val ownedAmount =
                            requireView().findViewById<TextView>(R.id.tvOwnedPoints)
                        ownedAmount?.text = user.matePoint.toString()
                        viewModel.updatePurchaseInformation(user, purchase)

                    }
                }

            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases return here, so points are credited only once payment
        // has completed.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // Consuming lets the product be bought again, and points are credited only when the
        // consume call reports OK.
        billingClient?.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                //Purchase is successful, update user's Matepoint
                purchaseSuccess(purchase)
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Releases the billing connection when the fragment detaches from its activity.
        billingClient?.endConnection()
    }

}
