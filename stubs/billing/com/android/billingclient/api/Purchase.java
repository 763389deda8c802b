// Stand-in for the Play Billing library (com.android.billingclient, 3.x API as the app calls it): the
// store cannot be had here, so this answers as for an unpaid user. Only what the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase as the store reports it: its JSON and the store's signature of that JSON. */
public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getSku() { return json.optString("productId"); }

    public String getOrderId() { return json.optString("orderId"); }

    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

    // The store's JSON holds 0 for purchased and 4 for pending
    public int getPurchaseState() {
        switch (json.optInt("purchaseState", 1)) {
            case 0: return PurchaseState.PURCHASED;
            case 4: return PurchaseState.PENDING;
            default: return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String accountId = json.optString("obfuscatedAccountId", null);
        return accountId == null ? null : new AccountIdentifiers(accountId);
    }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
