/*
 * Mirrors page-load progress into the controller's progress bar, whose maximum createView sets to
 * 100.
 */
package com.duapps.search.ui.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SearchWebChromeClient extends WebChromeClient {
    final SearchWebViewController owner;

    SearchWebChromeClient(SearchWebViewController parent) {
        owner = parent;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) { // 改变进度
        owner.progressBar.setProgress(newProgress);
        // The bar is hidden only at 100; any lower value shows it again, for example when a new
        // page starts loading.
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            owner.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
