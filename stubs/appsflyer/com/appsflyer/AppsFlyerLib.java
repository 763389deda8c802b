// Stands in for the AppsFlyer attribution SDK (its served build needs an unserved Xiaomi referrer library and reaches AppsFlyer's servers): events go to the device log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;
    private String oneLinkId;
    private final String uid = UUID.randomUUID().toString();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is ignored, so no conversion data ever reaches it, unlike the SDK, which
     * reports attribution to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        Log.d(TAG, "start " + devKey);
    }

    public void logSession(Context context) {
        Log.d(TAG, "session");
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "event " + eventName + " " + eventValues);
    }

    /**
     * A fresh random id for each process here, while the SDK keeps one id per install.
     */
    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void updateServerUninstallToken(Context context, String token) {
        Log.d(TAG, "uninstall token " + token);
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setAppInviteOneLink(String oneLinkId) {
        this.oneLinkId = oneLinkId;
    }

    String getAppInviteOneLink() {
        return oneLinkId;
    }

    String getCustomerUserId() {
        return customerUserId;
    }
}
