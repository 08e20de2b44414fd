/*
 * Maps WebView load progress onto DuWebActivity's progressBar, showing it again whenever a load
 * reports progress and hiding it at completion.
 */
package com.daldato.lazyswipe;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final DuWebActivity activity;

    ProgressChromeClient(DuWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Visibility 0 is View.VISIBLE, so a new load after the bar was hidden makes it visible
        // again.
        if (this.activity.progressBar.getVisibility() != 0) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
        // Show at least a little progress, hide the bar once loading is done
        if (newProgress < 10) {
            // Progress 0 to 9 shows as 10; for example 3 shows 10, 55 shows 55, and 100 hides the
            // bar.
            this.activity.progressBar.setProgress(10);
        } else if (newProgress < 100) {
            this.activity.progressBar.setProgress(newProgress);
        } else {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
