/*
 * Sends new-window link taps from the scout web card to an external app, and shows the page's
 * fullscreen content, such as video, over the whole activity. onShowCustomView saves the system UI
 * flags, requested orientation and callback on the WebViewHolder and adds the view to the decor
 * view. onHideCustomView removes the view and restores those values, so each show has to be
 * followed by one hide.
 */
package com.tellarel.theleague.activities.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

class FullscreenWebChromeClient extends WebChromeClient {
    final ScoutAdapter.WebViewHolder holder;
    final ScoutAdapter adapter;

    FullscreenWebChromeClient(ScoutAdapter.WebViewHolder holder, ScoutAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // WebViewHolder turns on multiple windows, so pages that open a new window land here. The
        // URL comes from the last hit test, and null means the tap was not on a link, so nothing
        // opens. False is returned in both cases, so the WebView never creates the window itself.
        String url = view.getHitTestResult().getExtra();
        if (url == null) {
            return false;
        }
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return false;
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout)adapter.fragment.getActivity().getWindow().getDecorView()).removeView(holder.customView);
        holder.customView = null;
        adapter.fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(holder.savedSystemUiVisibility);
        adapter.fragment.getActivity().setRequestedOrientation(holder.savedOrientation);
        holder.customViewCallback.onCustomViewHidden();
        holder.customViewCallback = null;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show while a custom view is up closes the current one, and the new view is not
        // shown.
        if (holder.customView != null) {
            onHideCustomView();
            return;
        }
        holder.customView = view;
        // The current flags and orientation are saved before anything changes, because
        // onHideCustomView restores exactly these values.
        holder.savedSystemUiVisibility = adapter.fragment.getActivity().getWindow().getDecorView().getSystemUiVisibility();
        holder.savedOrientation = adapter.fragment.getActivity().getRequestedOrientation();
        holder.customViewCallback = callback;

        ((FrameLayout) adapter.fragment.getActivity().getWindow().getDecorView()).addView(holder.customView, new FrameLayout.LayoutParams(-1, -1));
        adapter.fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
    }
}
