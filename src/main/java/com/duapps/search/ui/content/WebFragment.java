/*
 * Shows a search result page in a WebView. onCreateView reads the URL from the arguments, rewrites
 * its type query value to the source tag, configures the WebView and loads the page.
 * WebProgressClient drives the progress bar, and WebFragmentClient keeps navigation inside the
 * view. The host uses goBackInWeb for back presses and loadSearchUrl for new queries.
 */
package com.duapps.search.ui.content;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.LayoutIds;
import com.duapps.search.ViewIds;

/**
 * web界面, 直接加载了一个Url。
 */
public class WebFragment extends Fragment {
    static final String TAG = WebFragment.class.getSimpleName();
    ProgressBar progressBar;
    View blackBg;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String searchUrl = getArguments().getString("searchUrl");
        getArguments().getInt("searchUrlType");

        // Example: with type=web in the URL and source tag news, every occurrence of the text
        // type=web becomes type=news. URLs without a type, URLs whose type already matches, and
        // non-hierarchical URIs pass through unchanged.
        if (null != searchUrl) {//将url中的type换成source tag
            Uri uri = Uri.parse(searchUrl);
            if (uri.isHierarchical()) {
                String type = uri.getQueryParameter("type");
                String sourceTag = getArguments().getString("searchSourceTagKey");
                if (null != type && !type.equals(sourceTag)) {//有type，且type不等于source tag
                    searchUrl = searchUrl.replace("type=" + type, "type=" + sourceTag);
                }
            }
        }

        ViewGroup root = (ViewGroup) inflater.inflate(LayoutIds.search_webview_fragment_layout, null);
        progressBar = (ProgressBar) root.findViewById(ViewIds.pb);
        // A max of 100 matches the 0 to 100 progress values that WebProgressClient passes in.
        progressBar.setMax(100);

        webView = (WebView) root.findViewById(ViewIds.search_webview);
        // Below API 19, the three named JavaScript interfaces are removed and password saving is
        // turned off.
        if (Build.VERSION.SDK_INT < 19) {//修复一些漏洞
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            //禁止保存密码
            webView.getSettings().setSavePassword(false);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        //关闭缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setLoadsImagesAutomatically(true); //默认显示图片

        webView.getSettings().setBlockNetworkImage(false);//默认显示图片

        //设置进度条
        webView.setWebChromeClient(new WebProgressClient(this));
        //设置默认的用户交互方式
        webView.setWebViewClient(new WebFragmentClient(this));

        webView.loadUrl(searchUrl);
        LogHelper.d(TAG, "searchUrl : " + searchUrl);

        blackBg = root.findViewById(ViewIds.black_bg);
        blackBg.setOnClickListener(new WebBgClickListener(this));
        return root;
    }

    /**
     * 处理web界面的返回事件。
     * 如果处理了web界面返回事件，返回true，如果没有处理,返回false.
     */
    public boolean goBackInWeb() {
        boolean ret = false;
        // Returns true only when the WebView had history and went back. False leaves the back
        // press to the caller, and that includes calls made before onCreateView.
        if (null != webView
                && webView.canGoBack()) {
            LogHelper.d(TAG, "canGoBack");
            webView.goBack();
            ret = true;
        }

        return ret;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadSearchUrl(String searchUrl) {
        // Needs onCreateView to have run first, because webView is dereferenced without a null
        // check.
        LogHelper.d(TAG, "searchUrl : " + searchUrl);
        webView.loadUrl(searchUrl);
    }
}
