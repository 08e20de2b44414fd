package com.daldato.lazyswipe;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links inside the page; other schemes (market, intent, tel) go to the app that
 * handles them.
 */
class PageClient extends WebViewClient {
    final DuWebActivity activity;

    PageClient(DuWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            // nothing handles it: the page stays
        }
        return true;
    }
}
