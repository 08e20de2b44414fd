/*
 * Builds the search results screen. createView reads the search URL from the bundle, rewrites its
 * type parameter, loads it in a WebView whose progress drives a progress bar, and sets up the dark
 * background so a tap closes the screen through WebViewBackgroundClickListener. goBackIfPossible
 * and loadSearchUrl act on that same WebView, so createView has to run first.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.LayoutIds;
import com.duapps.search.ViewIds;

public class SearchWebViewController {
    static final String TAG = SearchWebViewController.class.getSimpleName();

    private Context context;
    View backgroundView;
    ProgressBar progressBar;
    private WebView webView;

    public SearchWebViewController(Context context) {
        this.context = context.getApplicationContext();
    }

    public ViewGroup createView(View parent, Bundle bundle) {
        // The bundle must not be null; a missing searchUrl leaves the string null, which skips the
        // rewrite below.
        String searchUrl = bundle.getString("searchUrl");

        bundle.getInt("searchUrlType");
        // Replace the url's "type" parameter with the source tag passed in the bundle
        if (null != searchUrl) {
            Uri uri = Uri.parse(searchUrl);
            String replaceable = uri.getQueryParameter("type");
            String newCode = bundle.getString("searchSourceTagKey");
            if (null != replaceable && !replaceable.equals(newCode)) {
                // For example, "q=cats&type=a" with tag "b" becomes "q=cats&type=b"; a URL with no
                // type, or one that already carries the tag, is left unchanged.
                searchUrl = searchUrl.replace("type=" + replaceable, "type=" + newCode);
            }
        }

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).
                inflate(LayoutIds.search_webview_fragment_layout, null);

        progressBar = (ProgressBar) rootView.findViewById(ViewIds.pb);
        // A maximum of 100 matches the progress values that SearchWebChromeClient receives and
        // uses to hide the bar.
        progressBar.setMax(100);
        webView = (WebView) rootView.findViewById(ViewIds.search_webview);
        // On releases before KitKat the platform WebView exposes these JavaScript interfaces
        // itself, so they are removed here and password saving is turned off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.getSettings().setSavePassword(false);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Result pages are always fetched from the network, never from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Both clients are set before loadUrl so the first page already reports progress and stays
        // in this WebView.
        webView.setWebChromeClient(new SearchWebChromeClient(this));
        webView.setWebViewClient(new SearchWebViewClient(this));
        webView.loadUrl(searchUrl);
        LogHelper.d(TAG, "searchUrl : " + searchUrl);

        backgroundView = rootView.findViewById(ViewIds.black_bg);
        // parent is the view holding the search bar, which the background listener looks up on a
        // tap.
        backgroundView.setOnClickListener(new WebViewBackgroundClickListener(this, parent));
        return rootView;
    }

    /**
     * If webview is alive and it can go back, this will go back.
     *
     * @return true if it goes back in webview, false otherwise.
     */
    public boolean goBackIfPossible() {
        boolean flag = false;
        // webView is null until createView runs, and in that case this returns false.
        if (webView != null && webView.canGoBack()) {
            LogHelper.d(TAG, "canGoBack");
            webView.goBack();
            flag = true;
        }
        return flag;
    }

    /**
     * Load a url to webview.
     *
     * @param url
     */
    public void loadSearchUrl(String url) {
        LogHelper.d(TAG, "searchUrl : " + url);
        // Requires createView to have run, since webView is used here without a null check.
        webView.loadUrl(url);
    }
}
