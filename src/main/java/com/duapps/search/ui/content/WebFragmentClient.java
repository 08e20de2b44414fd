/*
 * Returning false from shouldOverrideUrlLoading lets the WebView load each link itself instead of
 * handing it to another app.
 */
package com.duapps.search.ui.content;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebFragmentClient extends WebViewClient {
    final WebFragment webFragment;

    WebFragmentClient(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

}
