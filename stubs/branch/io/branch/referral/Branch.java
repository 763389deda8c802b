// Stands in for the Branch deep-link SDK (its served build needs unserved install-referrer libraries and resolves links on Branch's servers): a session's referring parameters are the query parameters of the link that opened the app.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private JSONObject latestReferringParams = new JSONObject();

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static void enableLogging() {
        Log.d("Branch", "logging enabled");
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    public void resetUserSession() {
        latestReferringParams = new JSONObject();
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            JSONObject params = new JSONObject();
            try {
                // Unlike Branch, this never asks Branch's servers to resolve the link. It reports
                // a clicked link for any non-null data, and the referring parameters are just that
                // link's query parameters.
                params.put("+clicked_branch_link", data != null);
                if (data != null && data.isHierarchical()) {
                    for (String name : data.getQueryParameterNames()) {
                        params.put(name, data.getQueryParameter(name));
                    }
                }
            } catch (JSONException e) {
                Log.w("Branch", e);
            }
            if (instance != null) {
                instance.latestReferringParams = params;
            }
            if (callback != null) {
                callback.onInitFinished(params, null);
            }
        }
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
