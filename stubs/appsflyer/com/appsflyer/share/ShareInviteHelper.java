// Stands in for the AppsFlyer SDK's invite helper (see AppsFlyerLib).
package com.appsflyer.share;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class ShareInviteHelper {
    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator(AppsFlyerLib.getInstance().getAppsFlyerUID(context));
    }

    /**
     * The SDK reports the invite as an event; here it is only logged.
     */
    public static void logInvite(Context context, String channel, Map<String, String> params) {
        Log.d("AppsFlyer", "invite " + channel + " " + params);
    }
}
