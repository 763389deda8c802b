/*
 * Pairs a product identifier with a success flag; the productId argument is stored as productSku.
 */
package com.tellarel.theleague.eventbus;

public class OnInAppPurchaseComplete {

    public String productSku;
    public boolean success;

    public OnInAppPurchaseComplete(String productId, boolean success) {
        this.productSku = productId;
        this.success = success;
    }
}
