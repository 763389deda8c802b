/*
 * Routes link taps on a loaded scout web card. URLs that WebAction recognises go to
 * ScoutFragment.handleWebAction, and every other URL opens through an ACTION_VIEW intent.
 */
package com.tellarel.theleague.activities.main;

import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellarel.theleague.webaction.WebAction;

class UrlOverrideWebViewClient extends WebViewClient {
    final ScoutAdapter adapter;

    UrlOverrideWebViewClient(ScoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        final Uri uri = request.getUrl();
        // A request without a URI is blocked and nothing is opened.
        if (uri == null) {
            return true;
        }
        WebAction action = WebAction.fromUri(uri);
        if (action != null) {
            adapter.fragment.handleWebAction(action);
        } else {
            adapter.fragment.openUri(uri);
        }
        // Always returning true keeps the WebView from navigating itself, so the card stays on its
        // page.
        return true;
    }
}
