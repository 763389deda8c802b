// Stands in for the AppsFlyer SDK's invite-link builder (see AppsFlyerLib): the link is built here from its parameters instead of by AppsFlyer's link service.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.CreateOneLinkHttpTask;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkGenerator {
    private final String uid;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String brandDomain;

    LinkGenerator(String uid) {
        this.uid = uid;
    }

    public LinkGenerator setChannel(String channel) {
        parameters.put("af_channel", channel);
        return this;
    }

    public LinkGenerator setCampaign(String campaign) {
        parameters.put("c", campaign);
        return this;
    }

    public LinkGenerator setBrandDomain(String domain) {
        brandDomain = domain;
        return this;
    }

    public LinkGenerator setReferrerName(String name) {
        parameters.put("af_referrer_name", name);
        return this;
    }

    public LinkGenerator setReferrerCustomerId(String id) {
        parameters.put("af_referrer_customer_id", id);
        return this;
    }

    public LinkGenerator addParameters(Map<String, String> params) {
        if (params != null) {
            parameters.putAll(params);
        }
        return this;
    }

    /**
     * The listener is called before this returns, where the SDK answers after its HTTP request
     * completes.
     */
    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        if (brandDomain == null) {
            listener.onResponseError("No link domain");
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("https").authority(brandDomain).appendQueryParameter("af_referrer_uid", uid);
        for (Map.Entry<String, String> p : parameters.entrySet()) {
            if (p.getValue() != null) {
                link.appendQueryParameter(p.getKey(), p.getValue());
            }
        }
        listener.onResponse(link.build().toString());
    }
}
