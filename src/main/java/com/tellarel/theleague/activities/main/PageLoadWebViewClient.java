/*
 * Drives the first load of the scout web card. bindWebViewHolder gives the card zero height while
 * it loads; onPageFinished marks the holder loaded and rebinds the row. That second bind gives the
 * card wrap-content height and switches to UrlOverrideWebViewClient. A scroll to the top,
 * requested when an override URL was loaded, runs here once.
 */
package com.tellarel.theleague.activities.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadWebViewClient extends WebViewClient {
    final ScoutAdapter adapter;
    final ScoutAdapter.WebViewHolder holder;
    final int position;

    PageLoadWebViewClient(ScoutAdapter adapter, ScoutAdapter.WebViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        holder.hasLoadedPage = true;
        adapter.notifyItemChanged(position);
        // The flag is cleared before scrolling, so only the first finished page after the request
        // moves the list.
        if (adapter.fragment.scrollToTopOnLoad) {
            adapter.fragment.scrollToTopOnLoad = false;
            adapter.fragment.recyclerView.scrollToPosition(0);
        }
    }

}
