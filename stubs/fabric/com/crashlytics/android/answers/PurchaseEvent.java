// Stand-in for Fabric Answers' PurchaseEvent (no longer served): a purchase with its item,
// price and outcome. Only what the app calls.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each put stores its value under a fixed key, in insertion order, and a repeated key replaces the
 * earlier value. toString prints these values for Answers.logPurchase.
 */
public class PurchaseEvent {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    private PurchaseEvent put(String key, Object value) {
        attributes.put(key, value);
        return this;
    }

    public PurchaseEvent putCurrency(Currency currency) { return put("currency", currency); }

    public PurchaseEvent putItemName(String itemName) { return put("itemName", itemName); }

    public PurchaseEvent putItemType(String itemType) { return put("itemType", itemType); }

    public PurchaseEvent putItemId(String itemId) { return put("itemId", itemId); }

    public PurchaseEvent putItemPrice(BigDecimal itemPrice) { return put("itemPrice", itemPrice); }

    public PurchaseEvent putSuccess(boolean success) { return put("success", success); }

    public PurchaseEvent putCustomAttribute(String key, String value) { return put(key, value); }

    @Override
    public String toString() {
        return "Purchase " + attributes;
    }
}
