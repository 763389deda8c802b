package com.tellarel.theleague.db;

/** A product the store sells, by store product id; type tells a subscription from a one-off item. */
public class ProductType {
    public String product_id;
    public String type;

    public boolean isSubscription() {
        return "subscription".equals(type);
    }
}
