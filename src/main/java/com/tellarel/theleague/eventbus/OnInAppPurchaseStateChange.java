/*
 * Carries a single enabled flag, which is set by the constructor.
 */
package com.tellarel.theleague.eventbus;

public class OnInAppPurchaseStateChange {

    public boolean enabled;

    public OnInAppPurchaseStateChange(boolean enabled) {
        this.enabled = enabled;
    }
}
