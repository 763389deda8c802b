// Stands in for the Facebook SDK (its sign-in, Graph API and app events reach Facebook, which can't be had here): a Graph API request answers, on the main thread, with an error response.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        GraphResponse response = new GraphResponse(null, new FacebookException("The Graph API can't be reached: " + graphPath));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }
}
