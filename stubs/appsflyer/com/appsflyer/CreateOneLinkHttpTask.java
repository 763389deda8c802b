// Stands in for the AppsFlyer SDK's invite-link task (see AppsFlyerLib): only its listener type.
package com.appsflyer;

public class CreateOneLinkHttpTask {
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
