/*
 * Returning false from shouldOverrideUrlLoading makes the WebView load every link itself instead
 * of passing it to another app.
 */
package com.duapps.search.ui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SearchWebViewClient extends WebViewClient {
    final SearchWebViewController owner;

    SearchWebViewClient(SearchWebViewController parent) {
        this.owner = parent;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
