/*
 * Links the league server's list of purchasable products to Google Play Billing and sends each
 * completed purchase back to the server for validation. start() fetches the product IDs and splits
 * them into item and subscription lists, then builds and connects the BillingClient. A successful
 * connection loads SKU details for items and then for subscriptions into skuDetailsMap, and after
 * that owned purchases are queried and processed. Purchases from onPurchasesUpdated or
 * queryPurchases are filtered by state and signature, validated by the server, then consumed
 * (items) or acknowledged (subscriptions). Per-SKU listener lists hear the outcome and are then
 * dropped, and start() must run before anything that touches the lateinit client.
 */
package com.tellarel.theleague.util.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.ProductType
import com.tellarel.theleague.db.PurchaseReceipt
import com.tellarel.theleague.db.PurchaseValidation
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.util.logging.AppEvent
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

/**
 * Implements both Play Billing listener interfaces, so the single instance receives purchase
 * results and connection events itself. The private constructor means instances only come from
 * getInstance.
 */
class PurchaseHelper private constructor(private val application: Application) : PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * Set when registerAllUnconsumedPurchases arrives before setup has finished;
     * handleSkuDetailsSetup replays that request once and clears the flag.
     */
    private var registerAllPending = false

    /**
     * Non-subscription product IDs from the server. processPurchases treats a purchase as
     * consumable only if its SKU is in this list.
     */
    private val itemSKUlist = ArrayList<String>()
    /**
     * Subscription product IDs from the server, used for the SUBS SKU details query.
     */
    private val subSKUlist = ArrayList<String>()
    /**
     * Every product ID from the server response, in response order.
     */
    private val allSKUlist = ArrayList<String>()

    /**
     * Assigned only in initBillingClient after the server has answered, so any earlier access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient

    /**
     * Keyed by SKU, so the listener receives details sorted by SKU string. querySkuDetails fills
     * it and each successful billing setup clears it first.
     */
    val skuDetailsMap: TreeMap<String, SkuDetails> = TreeMap()

    /**
     * Listeners waiting on each SKU. A SKU's list is removed after any success, failure, cancel or
     * already-owned notice, so a caller must register again for the next attempt.
     */
    private val purchaseListeners = HashMap<String, ArrayList<PurchaseListener>>()

    private var storeInteractionListener: StoreInteractionListener? = null

    private val appEventPresenter = "main.main"
    private val eventPurchaseCompleted = "purchase"
    private val eventPurchaseAttempted = "purchaseAttempt"

    /**
     * Set to true only in handleSkuDetailsSetup, once SKU details for both types have loaded.
     */
    var readyForPurchases = false
        private set

    /**
     * When true, notifyServerOfPurchase fails every pending listener instead of contacting the
     * server.
     */
    private var disableServerNotify = false

    /**
     * Lets onBillingSetupFinished chain the INAPP query into the SUBS query and react to either
     * failing.
     */
    private interface SkuQueryListener {
        fun onFailure()
        fun onSuccess()
    }

    /**
     * App-level observer for store setup. onSetupFinished is also what it hears when setup stops
     * early, while onError carries a failed billing connection.
     */
    interface StoreInteractionListener {
        fun onError(error: String)
        fun onSetupFinished()
        fun onSkuDetailsLoaded(availableItems: TreeMap<String, SkuDetails>)
    }

    /**
     * Per-purchase observer. onPurchaseStarted fires just before server validation is sent, and
     * onPurchaseSucceeded passes the server's validation body, which can be null.
     */
    interface PurchaseListener {
        fun onPurchaseSucceeded(
            itemDetails: SkuDetails,
            purchaseValidation: PurchaseValidation?
        )

        fun onPurchaseFailed(sku: String, error: String)
        fun onPurchaseCancelled(sku: String)
        fun onPurchaseAlreadyOwned(sku: String)
        fun onPurchaseStarted(itemDetails: SkuDetails)
    }

    companion object {
        private const val LOG_TAG = "LeaguePurchaseHelper"

        /**
         * Volatile so a thread reading INSTANCE outside the lock sees a fully built object. The
         * second null check inside synchronized stops two racing threads from each creating one.
         */
        @Volatile
        private var INSTANCE: PurchaseHelper? = null

        fun getInstance(application: Application): PurchaseHelper =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: PurchaseHelper(application)
                    .also { INSTANCE = it }
            }

        /**
         * Maps a server SKU to the Play Store naming by lowercasing with the default locale and
         * appending a suffix, e.g. "Gold" becomes "gold_a".
         */
        fun toAndroidSku(iOSSku: String): String {
            return "${iOSSku.lowercase(Locale.getDefault())}_a"
        }
    }

    /**
     * First step of setup. If the request fails, the listener gets onSetupFinished and no billing
     * client is ever built.
     */
    private fun fetchPurchasableProducts() {
        Timber.d("LeaguePurchaseHelper getPurchasableProducts called")
        itemSKUlist.clear()
        subSKUlist.clear()
        allSKUlist.clear()

        val call = CurrentSession.getAPIImpl().getPurchasableProductTypes("google")

        call.enqueue(object : LeagueCallback<List<ProductType>>() {
            override fun onRequestFailure(call: Call<List<ProductType>>, t: Throwable) {
                Timber.e("getPurchasableProducts onRequestFailure - ${t.message}")
                Timber.e("LeaguePurchaseHelper getPurchasableProducts onRequestFailure - ${t.message}")
                LeagueApp.analyticsLogger
                    .reportError("getPurchasableProducts onRequestFailure", "leagueServer")
                storeInteractionListener?.onSetupFinished()
            }

            override fun onRequestResponse(
                call: Call<List<ProductType>>,
                response: Response<List<ProductType>>
            ) {
                // Cleared again here because a later start call may have issued another request;
                // each response rebuilds the lists instead of appending to earlier results.
                itemSKUlist.clear()
                subSKUlist.clear()
                allSKUlist.clear()
                Timber.d("LeaguePurchaseHelper getPurchasableProducts (League SKUs):")
                // The ?: branch runs only when the body is null, since forEach yields Unit
                // otherwise. In that case setup stops here: no billing client is built, and
                // onSetupFinished tells the listener so. An empty list still goes on to connect.
                response.body()?.forEach {
                    // The server's subscription flag decides which Play SKU type the ID is queried
                    // under later.
                    if (it.isSubscription()) {
                        subSKUlist.add(it.product_id)
                    } else {
                        itemSKUlist.add(it.product_id)
                    }
                    allSKUlist.add(it.product_id)
                } ?: run {
                    storeInteractionListener?.onSetupFinished()
                    return
                }
                Timber.d(
                    "LeaguePurchaseHelper Subs (${subSKUlist.size}): \n${subSKUlist.joinToString(
                        ",\n"
                    )}"
                )
                Timber.d(
                    "LeaguePurchaseHelper Items (${itemSKUlist.size}): \n${itemSKUlist.joinToString(
                        ",\n"
                    )}"
                )

                Timber.d(
                    "LeaguePurchaseHelper getPurchasableProducts success - items found ${itemSKUlist.toTypedArray()}"
                )
                // Runs on every successful response, so each call of start builds a fresh
                // BillingClient.
                initBillingClient()
            }
        })
    }

    /**
     * Consuming lets the item be bought again. On success that SKU's listeners get the server
     * validation; on failure they get the Play debug message as the error.
     */
    private fun handleConsumablePurchase(
        consumable: Purchase,
        skuDetails: SkuDetails,
        purchaseValidation: PurchaseValidation?
    ) {
        Timber.d("LeaguePurchaseHelper handleConsumablePurchasesAsync called for ${consumable.sku}")
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(consumable.purchaseToken)

        playStoreBillingClient.consumeAsync(consumeParams.build()) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("LeaguePurchaseHelper handleConsumablePurchasesAsync for ${consumable.sku} was a SUCCESS")
                notifyPurchaseSucceeded(consumable, skuDetails, purchaseValidation)
            } else {
                Timber.e("LeaguePurchaseHelper handleConsumablePurchasesAsync for ${consumable.sku} FAILED: ${billingResult.debugMessage}")
                notifyConsumptionFailed(consumable.sku, billingResult.debugMessage)
            }
        }
    }

    /**
     * enablePendingPurchases lets Play deliver PENDING purchases, which processPurchases then
     * skips. setListener routes purchase results to onPurchasesUpdated.
     */
    private fun initBillingClient() {
        Timber.d("LeaguePurchaseHelper instantiateAndConnectToPlayBillingService")
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * Checks the purchase JSON against its signature using BillingSecurity's key; only purchases
     * that pass are sent to the server.
     */
    private fun verifySignature(purchase: Purchase): Boolean {
        return BillingSecurity.verifyPurchase(
            BillingSecurity.getPublicKey(),
            purchase.originalJson,
            purchase.signature
        )
    }

    /**
     * A synchronous check. On SERVICE_DISCONNECTED it starts a reconnect and returns false, so
     * that queryPurchases pass leaves subscriptions out.
     */
    private fun isSubscriptionSupported2(): Boolean {
        var result = false
        val billingResult = playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> result = true
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            else -> Timber.w("LeaguePurchaseHelper isSubscriptionSupported() error: ${billingResult.debugMessage}")
        }
        return result
    }

    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        Timber.d("LeaguePurchaseHelper launchBillingFlow for ${skuDetails.sku}")
        getFirstActiveSubscriptionSku()
        val userid = getCurrentUserId()
        val builder: BillingFlowParams.Builder =
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
        userid?.let { userId -> builder.setObfuscatedAccountId(userId) }
        val params = builder
            .build()
        playStoreBillingClient.launchBillingFlow(activity, params)
    }

    /**
     * Returns null for any SKU Play did not return details for.
     */
    fun getSkuDetails(sku: String): SkuDetails? {
        return if (skuDetailsMap.containsKey(sku)) {
            skuDetailsMap[sku]
        } else null
    }

    /**
     * Sends a purchase to the server for validation and finishes it with Play. processPurchases
     * calls it without a listener, so only listeners already registered for the SKU, usually by
     * launchPurchaseFlowForSku, hear the result.
     */
    private fun notifyServerOfPurchase(
        purchase: Purchase,
        itemType: String,
        purchaseListener: PurchaseListener? = null
    ) {
        if (disableServerNotify) {
            Timber.d("notifyServerOfPurchase disabled for testing")
            notifyPurchaseFailed("Serve notification disabled")
            return
        }
        Timber.d(
            "LeaguePurchaseHelper notifyServerOfPurchase: ${purchase.sku}, $itemType (hasListener: ${purchaseListener != null})"
        )
        purchaseListener?.let {
            addPurchaseListener(purchase.sku, purchaseListener)
        }
        // With no logged-in user, listeners of every SKU fail, not just this purchase's.
        if (CurrentSession.getCurrentUser() == null) {
            Timber.e("LeaguePurchaseHelper notifyServerOfPurchase could not continue, user is null")
            LeagueApp.analyticsLogger
                .logFailure("notifyServerOfPurchase could not continue, user or purchase is null")
            notifyPurchaseFailed("Unknown user")
            return
        }

        // An empty orderId is replaced by a random UUID, so the receipt always carries some ID,
        // e.g. "" becomes a fresh UUID string on each call.
        fun getOrderId(currentPurchase: Purchase): String =
            if (currentPurchase.orderId
                    .isEmpty()
            ) UUID.randomUUID().toString() else currentPurchase.orderId

        fun convertPurchase(currentPurchase: Purchase): PurchaseReceipt {
            return PurchaseReceipt(
                currentPurchase.sku, currentPurchase.purchaseToken,
                getOrderId(currentPurchase)
            )
        }

        val purchaseReceipt = convertPurchase(purchase)

        val skuDetails = getSkuDetails(purchase.sku)
        // Without Play details for the SKU, nothing is sent to the server and no listener is
        // called.
        if (skuDetails == null) {
            Timber.e("LeaguePurchaseHelper notifyServerOfPurchase failed, unknown skuDetails for ${purchase.sku}")
            return
        }

        // get callbacks for purchase and notify purchase is happening
        purchaseListeners[purchase.sku]?.let {
            it.forEach {
                it.onPurchaseStarted(skuDetails)
            }
        }

        val call: Call<PurchaseValidation> =
            CurrentSession.getAPIImpl().validatePurchase(purchaseReceipt)
        call.enqueue(object : LeagueCallback<PurchaseValidation>() {
            // A network failure only fails this SKU's listeners; the purchase stays unconsumed or
            // unacknowledged on Play.
            override fun onRequestFailure(call: Call<PurchaseValidation>, t: Throwable) {
                val errMessage = String.format(
                    "validatePurchase for %s failed, %s",
                    purchase.sku,
                    t.message
                )
                LeagueApp.analyticsLogger.logFailure(errMessage)
                Timber.e("LeaguePurchaseHelper $errMessage")
                notifyConsumptionFailed(purchase.sku, t.message ?: "Validate purchase failed")
            }

            override fun onRequestResponse(
                call: Call<PurchaseValidation>,
                response: Response<PurchaseValidation>
            ) {
                // A null body has no error, so it takes the success path below and passes a null
                // validation on to listeners.
                val error = response.body()?.error
                if (error != null) {
                    val errMessage =
                        String.format(
                            "validatePurchase for %s failed, %s",
                            purchase.sku,
                            error.message
                        )
                    Timber.e("LeaguePurchaseHelper notifyServerOfPurchase validatePurchase, onRequestResponse FAIL: $errMessage")
                    LeagueApp.analyticsLogger.logFailure(errMessage)
                    notifyConsumptionFailed(purchase.sku, error.message)
                    return
                }

                val responseBody = response.body()
                Timber.i(
                    "LeaguePurchaseHelper notifyServerOfPurchase validatePurchase, onRequestResponse SUCCESS with response: $responseBody"
                )

                // For an already acknowledged purchase no consume or acknowledge call runs, so no
                // listener callback fires from here.
                if (purchase.isAcknowledged) {
                    Timber.i("LeaguePurchaseHelper ${purchase.sku} already acknowledged/consumed on Google Play")
                } else {
                    LeagueApp.analyticsLogger.logAcknowledged(purchase.sku)
                    // The type given by processPurchases picks the path: INAPP purchases are
                    // consumed and SUBS purchases are acknowledged.
                    if (itemType == BillingClient.SkuType.INAPP) {
                        handleConsumablePurchase(purchase, skuDetails, responseBody)
                    } else if (itemType == BillingClient.SkuType.SUBS) {
                        acknowledgeNonConsumablePurchase(purchase, skuDetails, responseBody)
                    }
                }
            }
        })
    }

    /**
     * Runs after every connection, including reconnects, so SKU details are reloaded each time.
     * INAPP details load first and SUBS only after that succeeds; a non-OK result reports onError
     * and does not retry here.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("LeaguePurchaseHelper onBillingSetupFinished")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.d("LeaguePurchaseHelper onBillingSetupFinished successfully")
                skuDetailsMap.clear()
                querySkuDetails(BillingClient.SkuType.INAPP, itemSKUlist, object : SkuQueryListener {
                    override fun onSuccess() {
                        querySkuDetails(
                            BillingClient.SkuType.SUBS,
                            subSKUlist,
                            object : SkuQueryListener {
                                override fun onSuccess() {
                                    handleSkuDetailsSetup()
                                }

                                override fun onFailure() {
                                    onSetupFailed()
                                }
                            })
                    }

                    override fun onFailure() {
                        onSetupFailed()
                    }
                })
            }
            else -> {
                Timber.e("LeaguePurchaseHelper ${billingResult.debugMessage}")
                storeInteractionListener?.onError(billingResult.debugMessage)
            }
        }
    }

    /**
     * Reports onSetupFinished, not onError, and readyForPurchases stays false, so later register
     * requests keep being deferred.
     */
    private fun onSetupFailed() {
        storeInteractionListener?.onSetupFinished()
        Timber.e("onBillingSetupFinished onFail")
        Timber.e("LeaguePurchaseHelper querySkuDetailsAsync onFail")
    }

    /**
     * queryPurchases runs before the ready flag is set so owned purchases reach the server first.
     * It then warns about server SKUs that Play did not return and replays a deferred register
     * request.
     */
    private fun handleSkuDetailsSetup() {
        queryPurchases()
        readyForPurchases = true
        storeInteractionListener?.onSkuDetailsLoaded(skuDetailsMap)
        Timber.d("LeaguePurchaseHelper querySkuDetailsAsync onSkuDetailsSetup")

        itemSKUlist.forEach { itemSku ->
            if (!skuDetailsMap.containsKey(itemSku)) {
                Timber.e("LeaguePurchaseHelper Google Play does not recognize (Item) $itemSku")
            }
        }

        subSKUlist.forEach { subSku ->
            if (!skuDetailsMap.containsKey(subSku)) {
                Timber.e("LeaguePurchaseHelper Google Play does not recognize (Sub) $subSku")
            }
        }

        if (registerAllPending) {
            registerAllPending = false
            registerAllUnconsumedPurchases()
        }
    }

    /**
     * Reconnection is a no-op if the client already reports ready.
     */
    override fun onBillingServiceDisconnected() {
        Timber.d("LeaguePurchaseHelper onBillingServiceDisconnected")
        connectToPlayBillingService()
    }

    /**
     * The result does not say which SKU was cancelled, so every waiting SKU hears it. Keys are
     * copied with toList because removing from the HashMap while iterating its live key set would
     * throw ConcurrentModificationException.
     */
    private fun notifyUserCancelled() {
        for (sku in purchaseListeners.keys.toList()) {
            purchaseListeners[sku]?.let {
                for (cb in it) {
                    cb.onPurchaseCancelled(sku)
                }
            }
            purchaseListeners.remove(sku)
        }
        Timber.e("LeaguePurchaseHelper onCancelledPurchase called")
    }

    /**
     * Like cancel, this fails every waiting SKU with the same error and removes them all, using
     * the same key copy.
     */
    private fun notifyPurchaseFailed(error: String) {
        Timber.w("%s %s", LOG_TAG, error)
        for (sku in purchaseListeners.keys.toList()) {
            purchaseListeners[sku]?.let {
                for (cb in it) {
                    cb.onPurchaseFailed(sku, error)
                }
            }
            purchaseListeners.remove(sku)
        }
        Timber.e("LeaguePurchaseHelper onFailedPurchase called")
    }

    /**
     * Unlike notifyPurchaseFailed, only the named SKU's listeners are told and removed.
     */
    private fun notifyConsumptionFailed(sku: String, error: String) {
        Timber.w("LeaguePurchaseHelper $error")
        purchaseListeners[sku]?.let {
            for (cb in it) {
                cb.onPurchaseFailed(sku, error)
            }
        }
        purchaseListeners.remove(sku)
        Timber.e("LeaguePurchaseHelper onFailedPurchaseConsumption called for $sku")
    }

    /**
     * Every waiting SKU is told it is already owned, since the billing result carries no SKU.
     */
    private fun notifyPurchaseAlreadyOwned() {
        queryPurchases() // In case the current user already has purchased the item, this will stash it to sync w/ server
        for (sku in purchaseListeners.keys.toList()) {
            purchaseListeners[sku]?.let {
                for (cb in it) {
                    cb.onPurchaseAlreadyOwned(sku)
                }
            }
            purchaseListeners.remove(sku)
        }
        Timber.e("LeaguePurchaseHelper onCancelledPurchase called")
    }

    /**
     * Tells only this SKU's listeners and then removes them, so a later success for the same SKU
     * has no one to notify unless a listener registers again.
     */
    private fun notifyPurchaseSucceeded(
        purchase: Purchase,
        skuDetails: SkuDetails,
        purchaseValidation: PurchaseValidation?
    ) {
        purchaseListeners[purchase.sku]?.let {
            for (cb in it) {
                cb.onPurchaseSucceeded(skuDetails, purchaseValidation)
            }
        }
        purchaseListeners.remove(purchase.sku)
        Timber.d("LeaguePurchaseHelper onSuccessfulPurchaseConsumption called for ${purchase.sku}")
    }

    /**
     * On OK each purchase is logged to analytics, with the title falling back to the raw SKU when
     * details are missing, and the batch is then processed as a set. On SERVICE_DISCONNECTED it
     * reconnects and leaves listeners waiting.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Timber.d("LeaguePurchaseHelper onPurchasesUpdated returned for $purchases")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.d("LeaguePurchaseHelper onPurchasesUpdated OK")
                purchases?.let {
                    for (purchase in purchases) {
                        val skuDetails = getSkuDetails(purchase.sku)
                        val skuTitle = skuDetails?.title ?: purchase.sku
                        skuDetails?.let {
                            LeagueApp.analyticsLogger.logSkuDetails(skuDetails, "OK")
                        }
                        LeagueApp.analyticsLogger.logEvent(
                            AppEvent(
                                appEventPresenter,
                                eventPurchaseCompleted,
                                skuTitle,
                                purchase.sku
                            )
                        )
                        if (skuDetails?.type == BillingClient.SkuType.SUBS) {
                            LeagueApp.analyticsLogger.logSubscription(skuDetails, "OK")
                        }
                    }
                }
                purchases?.let { processPurchases(it.toSet()) }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.d("LeaguePurchaseHelper onPurchasesUpdated USER_CANCELED")
                notifyUserCancelled()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("LeaguePurchaseHelper onPurchasesUpdated ITEM_ALREADY_OWNED: ${billingResult.debugMessage}")
                notifyPurchaseAlreadyOwned()
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Timber.e("LeaguePurchaseHelper SERVICE_DISCONNECTED")
                connectToPlayBillingService()
            }
            else -> {
                Timber.e("LeaguePurchaseHelper ${billingResult.debugMessage}")
                notifyPurchaseFailed(billingResult.debugMessage)
            }
        }
    }

    /**
     * Keeps only PURCHASED purchases whose signature verifies; PENDING ones are logged and
     * dropped, and other states fall through the when untouched. Any SKU not in itemSKUlist is
     * sent as SUBS, e.g. a purchase of a SKU the server never listed goes down the SUBS path and
     * then stops in notifyServerOfPurchase for lack of details.
     */
    private fun processPurchases(purchasesResult: Set<Purchase>) {
        Timber.d("LeaguePurchaseHelper processPurchases newBatch content $purchasesResult")
        val nonConsumables = ArrayList<Purchase>()
        val consumables = ArrayList<Purchase>()
        // Holds each PURCHASED purchase whose signature checks out, whether or not Play has
        // acknowledged it yet.
        val acknowledgedPurchases = HashSet<Purchase>(purchasesResult.size)
        purchasesResult.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> {
                    Timber.d("LeaguePurchaseHelper Received a pending purchase of SKU: ${purchase.sku}")
                }
                Purchase.PurchaseState.PURCHASED -> {
                    if (verifySignature(purchase)) {
                        acknowledgedPurchases.add(purchase)
                    }
                }
            }
        }
        acknowledgedPurchases.forEach { purchase ->
            if (itemSKUlist.contains(purchase.sku)) {
                consumables.add(purchase)
            } else {
                nonConsumables.add(purchase)
            }
        }
        Timber.d("LeaguePurchaseHelper processPurchases consumables content $consumables")
        Timber.d("LeaguePurchaseHelper processPurchases non-consumables content $nonConsumables")
        consumables.forEach { purchase ->
            notifyServerOfPurchase(
                purchase,
                BillingClient.SkuType.INAPP
            )
        }

        nonConsumables.forEach { purchase ->
            notifyServerOfPurchase(
                purchase,
                BillingClient.SkuType.SUBS
            )
        }
    }

    /**
     * Collects owned purchases synchronously: INAPP always, SUBS only when subscriptions are
     * supported. The HashSet merges the two lists before everything goes through processPurchases,
     * so already acknowledged purchases are sent to the server again each time.
     */
    private fun queryPurchases() {
        Timber.d("LeaguePurchaseHelper queryPurchasesAsync")
        val purchaseHistory = HashSet<Purchase>()

        val result = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val inappList = result.purchasesList

        Timber.d("LeaguePurchaseHelper queryPurchasesAsync INAPP results: ${inappList?.size}")
        inappList?.let {
            purchaseHistory.addAll(it)
        }

        if (isSubscriptionSupported2()) {
            val subscriptions = playStoreBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
            subscriptions.purchasesList?.let {
                purchaseHistory.addAll(it)
            }
            Timber.d("LeaguePurchaseHelper queryPurchasesAsync SUBS results: ${subscriptions.purchasesList?.size}")
        }
        processPurchases(purchaseHistory)
    }

    /**
     * Merges results into the shared skuDetailsMap instead of replacing it, which is why the INAPP
     * and SUBS results end up together. An OK response with a null list still counts as success.
     */
    private fun querySkuDetails(skuType: String, skuList: List<String>, listener: SkuQueryListener) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(skuType)
            .build()
        Timber.d("LeaguePurchaseHelper querySkuDetailsAsync for $skuType")
        playStoreBillingClient.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
            when (responseCode.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    skuDetailsList?.forEach { skuDetails ->
                        skuDetailsMap[skuDetails.sku] = skuDetails
                    }
                    listener.onSuccess()
                }
                else -> {
                    Timber.e("LeaguePurchaseHelper ${responseCode.debugMessage}")
                    listener.onFailure()
                }
            }
        }
    }

    /**
     * Acknowledges a subscription purchase with Play. On success its listeners get the validation;
     * on failure they get the Play debug message through notifyConsumptionFailed.
     */
    private fun acknowledgeNonConsumablePurchase(
        nonConsumable: Purchase,
        skuDetails: SkuDetails,
        purchaseValidation: PurchaseValidation?
    ) {
        Timber.d("LeaguePurchaseHelper acknowledgeNonConsumablePurchaseAsync called for ${nonConsumable.sku}")
        val acknowledge =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(nonConsumable.purchaseToken)
        playStoreBillingClient.acknowledgePurchase(acknowledge.build()) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("LeaguePurchaseHelper acknowledgeNonConsumablePurchaseAsync for ${nonConsumable.sku} was a SUCCESS")
                notifyPurchaseSucceeded(nonConsumable, skuDetails, purchaseValidation)
            } else {
                Timber.e("LeaguePurchaseHelper handleConsumablePurchasesAsync for ${nonConsumable.sku} FAILED: ${billingResult.debugMessage}")
                notifyConsumptionFailed(nonConsumable.sku, billingResult.debugMessage)
            }
        }
    }

    /**
     * Creates the list on first use. Adding the same listener twice stores it twice, so it would
     * be called twice.
     */
    private fun addPurchaseListener(sku: String, listener: PurchaseListener) {
        if (!purchaseListeners.containsKey(sku)) {
            purchaseListeners[sku] = ArrayList()
        }
        purchaseListeners[sku]?.add(listener)
    }

    /**
     * Returns false when already connected and true when a new connection was started. Completion
     * arrives later in onBillingSetupFinished.
     */
    private fun connectToPlayBillingService(): Boolean {
        Timber.d("LeaguePurchaseHelper connectToPlayBillingService")
        return if (playStoreBillingClient.isReady) {
            false
        } else {
            playStoreBillingClient.startConnection(this)
            true
        }
    }

    private fun getCurrentUserId(): String? {
        return CurrentSession.getCurrentUser()?.personId
    }

    /**
     * Compares the account ID stored at launch with the current user. With no user and no stored
     * ID both sides are null, so the result is true.
     */
    private fun isPurchaseOfCurrentUser(purchase: Purchase): Boolean {
        return purchase.accountIdentifiers?.obfuscatedAccountId == getCurrentUserId()
    }

    /**
     * Looks only at the first subscription Play returns and gives its SKU only if that one is
     * PURCHASED; otherwise it returns null.
     */
    private fun getFirstActiveSubscriptionSku(): String? {
        val subscriptions = playStoreBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
        val activeSub = subscriptions.purchasesList
            ?.firstOrNull()
        return if (activeSub?.purchaseState == Purchase.PurchaseState.PURCHASED) {
            activeSub.sku
        } else {
            null
        }
    }

    /**
     * Public entry for buying. A SKU without loaded details, which covers every SKU before setup
     * finishes, fails just this listener at once without registering it. Otherwise the listener is
     * registered before the flow opens, so onPurchasesUpdated can find it.
     */
    fun launchPurchaseFlowForSku(
        sku: String,
        callingActivity: Activity,
        purchaseListener: PurchaseListener
    ) {
        Timber.d("LeaguePurchaseHelper launchPurchaseFlowForSku for $sku")
        LeagueApp.analyticsLogger.startPurchase()
        LeagueApp.analyticsLogger.logEvent(AppEvent(appEventPresenter, eventPurchaseAttempted))
        val skuDetails = skuDetailsMap[sku]
        if (skuDetails == null) {
            LeagueApp.analyticsLogger
                .logMessage("Could not find sku $sku in known SKU list returned from League server")
            purchaseListener.onPurchaseFailed(sku, "Item currently not available")
        } else {
            addPurchaseListener(sku, purchaseListener)
            launchBillingFlow(callingActivity, skuDetails)
        }
    }

    /**
     * Before setup is ready the request is stored and replayed by handleSkuDetailsSetup. A second
     * early call does not queue a second run.
     */
    fun registerAllUnconsumedPurchases() {
        Timber.d("LeaguePurchaseHelper registerAllUnconsumedPurchases")
        if (readyForPurchases) {
            queryPurchases()
        } else {
            registerAllPending = true
        }
    }

    /**
     * Holds a single listener; setting a new one replaces the old one.
     */
    fun setStoreInteractionListener(listener: StoreInteractionListener) {
        Timber.d("LeaguePurchaseHelper setStoreInteractionListener")
        storeInteractionListener = listener
    }

    /**
     * Begins the whole chain of server fetch, client build, connection and SKU loading. Nothing
     * can be bought until this chain has finished.
     */
    fun start() {
        Timber.d("LeaguePurchaseHelper Starting...")
        fetchPurchasableProducts()
    }
}
