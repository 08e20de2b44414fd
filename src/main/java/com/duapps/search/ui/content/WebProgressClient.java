/*
 * Mirrors page load progress in WebFragment's progress bar, keeping the bar visible below 100 and
 * hiding it at 100. For example, 40 shows a partial bar and 100 removes it.
 */
package com.duapps.search.ui.content;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebFragment webFragment;

    WebProgressClient(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        webFragment.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            webFragment.progressBar.setVisibility(View.GONE);
        } else {
            webFragment.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
