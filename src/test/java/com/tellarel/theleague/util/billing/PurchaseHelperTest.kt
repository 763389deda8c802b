/*
 * Sets a member as current user, starts billing through LeagueApp.initBilling and waits for the
 * product list, then launches a purchase and checks which listener callback fires and whether the
 * backend's purchase endpoint was called. The BillingClient in use ends a launched flow cancelled
 * and can be given owned purchases through setOwnedPurchasesForTest, which are cleared after each
 * test so they cannot carry into the next. Each test waits with settle, which pumps the main
 * looper for up to ten seconds.
 */
package com.tellarel.theleague.util.billing

import android.app.Activity
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.PurchaseValidation
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.server.LocalBackend
import okhttp3.mockwebserver.RecordedRequest
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.TreeMap

/**
 * A purchase through PurchaseHelper, as the sell pages start it (LeagueApp.initBilling, then
 * launchPurchaseFlowForSku), against a store that answers as for an unpaid user.
 */
@RunWith(AndroidJUnit4::class)
class PurchaseHelperTest {

    private lateinit var backend: LocalBackend
    private val taken = mutableListOf<RecordedRequest>()
    /**
     * Outcomes are kept as "callback sku" strings in call order, so a test compares the whole
     * sequence in one assertion.
     */
    private val outcomes = mutableListOf<String>()

    private val listener = object : PurchaseHelper.PurchaseListener {
        override fun onPurchaseSucceeded(itemDetails: SkuDetails, purchaseValidation: PurchaseValidation?) { outcomes.add("succeeded ${itemDetails.sku}") }
        override fun onPurchaseFailed(sku: String, error: String) { outcomes.add("failed $sku") }
        override fun onPurchaseCancelled(sku: String) { outcomes.add("cancelled $sku") }
        override fun onPurchaseAlreadyOwned(sku: String) { outcomes.add("owned $sku") }
        override fun onPurchaseStarted(itemDetails: SkuDetails) { outcomes.add("started ${itemDetails.sku}") }
    }

    @Before
    fun startBackend() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        // Retrofit clients are built once per class loader, which Robolectric shares between test classes
        for (name in listOf("apiRetrofit", "cdnRetrofit", "segmentRetrofit")) {
            CurrentSession::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Sets a current member and token directly, without an SMS login.
        CurrentSession.setCurrentUserAndStartAnalyticTracking(Person().apply { personId = "p-ben" }, "test:p-ben", null)
    }

    @After
    fun stopBackend() {
        // Clears the owned subscriptions the second test injects; they are set on the class, so
        // they would otherwise stay for later tests.
        BillingClient.setOwnedPurchasesForTest(BillingClient.SkuType.SUBS, emptyList())
        CurrentSession.basicLogout()
        backend.shutdown()
        // each test's Application sets Picasso's process-wide instance again
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun purchaseEndsUnpaidAndValidatesNothing() {
        var loaded: TreeMap<String, SkuDetails>? = null
        LeagueApp.initBilling("test", object : PurchaseHelper.StoreInteractionListener {
            // Any call to onError or onSetupFinished fails the test, the latter reported as a
            // failed setup.
            override fun onError(error: String) = throw AssertionError(error)
            override fun onSetupFinished() = throw AssertionError("setup failed")
            override fun onSkuDetailsLoaded(availableItems: TreeMap<String, SkuDetails>) { loaded = availableItems }
        })
        settle { loaded != null }
        assertTrue(LeagueApp.isBillingReady())
        // the store was asked for the products the server sells
        assertEquals(setOf("membership_a", "vip_a", "extrabatch_a", "leagueticket_3_a", "leagueticket_10_a"), loaded!!.keys)

        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // getBillingManager is non-null here because isBillingReady held above.
        LeagueApp.getBillingManager()!!.launchPurchaseFlowForSku("vip_a", activity, listener)
        settle { outcomes.isNotEmpty() }

        // Only the cancel callback fires: no started or failed entry comes before it.
        assertEquals(listOf("cancelled vip_a"), outcomes)
        // A cancelled flow sends nothing to the purchase endpoint.
        assertEquals(0, requests().count { it.path!!.contains("payment/me/purchase") })
    }

    @Test
    fun ownedPurchaseWithoutTheStoreSignatureIsNotValidated() {
        // In Play Billing's purchase JSON, purchaseState 0 is a completed purchase; this one is
        // not yet acknowledged.
        val json = """{"productId":"vip_a","purchaseToken":"token-1","orderId":"order-1","purchaseState":0,"acknowledged":false}"""
        // The second argument is the signature, and per the test's name it is not the store's
        // signature for this JSON.
        BillingClient.setOwnedPurchasesForTest(BillingClient.SkuType.SUBS, listOf(Purchase(json, "bm90IGEgc2lnbmF0dXJl")))
        var ready = false
        LeagueApp.initBilling("test", object : PurchaseHelper.StoreInteractionListener {
            override fun onError(error: String) = throw AssertionError(error)
            override fun onSetupFinished() = throw AssertionError("setup failed")
            override fun onSkuDetailsLoaded(availableItems: TreeMap<String, SkuDetails>) { ready = true }
        })
        settle { ready }
        LeagueApp.refreshBillingPurchases()
        // With a condition that is already true, settle skips its loop and only idles the main
        // looper once; the sleep and second idle give work started off the main thread time to
        // post back before requests are counted.
        settle { true }
        Thread.sleep(500)
        settle { true }

        // No purchase call means the purchase was not sent for validation.
        assertEquals(0, requests().count { it.path!!.contains("payment/me/purchase") })
    }

    /** What the server received so far. */
    private fun requests(): List<RecordedRequest> {
        // Drains only the requests the server has counted, as takeRequest would block past them.
        while (taken.size < backend.requestCount()) taken.add(backend.takeRequest())
        return taken
    }

    /**
     * Checks every 50 ms for up to 10 s, then idles once more; takeIf turns false into null so
     * assertNotNull fails.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("timed out", done().takeIf { it })
    }
}
