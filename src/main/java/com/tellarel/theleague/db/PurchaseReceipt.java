package com.tellarel.theleague.db;

/** A store purchase sent for validation: product, purchase token and order id. */
public class PurchaseReceipt {
    public String productId;
    public String purchaseToken;
    public String orderId;

    public PurchaseReceipt(String productId, String purchaseToken, String orderId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }
}
