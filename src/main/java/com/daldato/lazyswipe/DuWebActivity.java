/*
 * Web page activity launched with a URL extra. open() starts it in a new task, and onCreate reads
 * the URL while initViews sets up the WebView with JavaScript on, no form or password saving, no
 * zoom and no cache, then loads it. ProgressChromeClient drives the package-visible progressBar
 * from load progress, and PageClient receives page events. Back key presses step back through the
 * WebView history before falling through to default handling.
 */
package com.daldato.lazyswipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldato.lazyswipe.ui.CommonProgressbar;
import com.daldato.lazyswipe.util.DuSwipeLog;

public class DuWebActivity extends Activity {
    private String url;
    /**
     * Package-visible so that ProgressChromeClient can update it.
     */
    CommonProgressbar progressBar;
    private WebView webView;

    public DuWebActivity() {
        this.url = null;
        this.webView = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(LayoutRes.webview_layout);
        this.url = getIntent().getStringExtra("url");
        initViews();
    }

    private void initViews() {
        this.progressBar = (CommonProgressbar) findViewById(IdRes.message_box_progressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.setMax(100);
        this.webView = (WebView) findViewById(IdRes.webview);
        this.webView.setVerticalScrollbarOverlay(true);
        // Older WebViews expose built-in JavaScript bridges that have to be removed
        if (this.webView != null && Build.VERSION.SDK_INT < 19) {
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
            this.webView.getSettings().setSavePassword(false);
        }
        this.webView.setWebViewClient(new PageClient(this));
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network.
        settings.setCacheMode(2);
        this.webView.loadUrl(this.url);
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, DuWebActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not an
        // Activity.
        intent.addFlags(268435456);
        intent.putExtra("url", url);
        // Launch failures are swallowed and only logged when debug logging is on, so callers get
        // no error signal.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.warnWithException("WebViewActivity", " open url=" + url + " fail.", e);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 4 is KeyEvent.KEYCODE_BACK. Any other key, or back with no history, goes to default
        // handling, which for back finishes the activity.
        if (keyCode != 4 || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }
}
