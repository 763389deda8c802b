// Stand-in for the Play Billing library (com.android.billingclient, 3.x API as the app calls it): the
// store cannot be had here, so this answers as for an unpaid user. Only what the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store of an unpaid user: setup succeeds, product details are given for the ids asked, no
 * purchase is owned, and every purchase flow ends cancelled by the user. Owned purchases can be
 * set only by a test's own call to {@link #setOwnedPurchasesForTest}. Callbacks arrive on the main
 * thread, as from the real client.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    private static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the purchases the store reports as owned for a SKU type. */
    public static synchronized void setOwnedPurchasesForTest(String skuType, List<Purchase> purchases) {
        ownedPurchases.put(skuType, new ArrayList<>(purchases));
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Unlike the real client, this ignores which feature is asked about. It answers OK for any
     * feature while connected, so subscriptions always look supported.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * Unlike the store, this returns details for every SKU asked, whether or not it exists, each
     * priced at zero USD with the SKU as its title. Note that the listener gets a null list on
     * ERROR.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("title", sku);
                json.put("description", "");
                json.put("price", "$0.00");
                json.put("price_amount_micros", 0L);
                json.put("price_currency_code", "USD");
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.ERROR), null));
            return;
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * The owned purchases come from a static map shared by every client in the process. Only
     * setOwnedPurchasesForTest fills it, so without that call the list is empty.
     */
    public synchronized Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = ownedPurchases.get(skuType);
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK),
                owned == null ? new ArrayList<>() : new ArrayList<>(owned));
    }

    /**
     * No purchase screen appears, unlike the real flow. The updated listener always gets
     * USER_CANCELED with a null list, while the call itself returns OK.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /**
     * Consuming and acknowledging never reach the store here. Each one answers OK, even for a
     * token that matches no owned purchase.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The real 3.x build throws when pending purchases were not enabled or no listener was
         * set. This one checks neither.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
