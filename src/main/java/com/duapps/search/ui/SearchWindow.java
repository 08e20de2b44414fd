/*
 * Shows a full-screen search overlay: a search bar above a content area that holds an ad view, a
 * no-network view or a web result page. The constructor does all setup: it registers connectivity
 * and close-dialogs receivers, adds the overlay to the window manager, then fills the content area
 * from the network state and the extras. close undoes that setup and hands the screen back to the
 * float window controller. The static initialized flag lets only one window set up at a time. The
 * helper listeners in this package read and write the package-private fields directly.
 */
package com.duapps.search.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.LayoutIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.internal.engine.FloatWindowController;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.engine.SearchEngineManager;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.view.ActionCallback;
import com.duapps.search.ui.view.AdCardClickListener;
import com.duapps.search.ui.view.DuSearchView;
import com.duapps.search.ui.view.NoNetworkController;
import com.duapps.search.ui.view.SearchAdManager;
import com.duapps.search.ui.view.SearchCallback;
import com.duapps.search.ui.view.SearchWebViewController;

public class SearchWindow {
    static boolean initialized = false;
    /**
     * Set true by FloatSearchWindow.show; SearchWindowLayout clears it after letting one back key
     * through, and close resets it.
     */
    static boolean consumeBackKey = false;
    String searchSourceTag = "";
    Context appContext;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    FrameLayout rootView;
    private FrameLayout overlayLayout;
    DuSearchView searchBar;
    SearchWebViewController resultPage;
    FrameLayout contentContainer;
    ViewGroup resultContainer;
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver closeDialogReceiver;
    /**
     * Time of the last back key that SearchWindowLayout acted on, used to drop repeats within 500
     * ms.
     */
    long lastKeyTime;
    SearchAdManager searchAdManager;
    NoNetworkController noNetworkController;
    View noNetworkView;
    View adView;
    private String searchUrl;
    private String searchContent;
    int searchSid;
    /**
     * False until NetworkChangeReceiver has seen its first broadcast, which it skips.
     */
    boolean hasConnectivityEvent;

    /**
     * Given to the ad manager, so an ad card click closes this window.
     */
    AdCardClickListener closeCallback = new SearchWindowCloseListener(this);

    ActionCallback searchBarCallback = new SearchBarDismissListener(this);

    SearchCallback resultViewCallback = new ResultViewListener(this);

    public SearchWindow(Context context, Bundle extras) {
        // A window built while another is set up returns here with no views, receivers or content.
        if (initialized) {
            return;
        }
        initialized = true;
        if (extras != null) {
            // Missing keys give null strings and a zero sid, so a null source tag replaces the
            // empty default.
            searchSourceTag = extras.getString("searchSourceTagKey");
            searchUrl = extras.getString("searchUrl");
            searchContent = extras.getString("searchContentKey");
            searchSid = extras.getInt("searchSidKey");
            LogHelper.d("SearchWindow", "sid : " + searchSid);
        }
        appContext = context.getApplicationContext();
        registerConnectivityReceiver();
        registerCloseReceiver();

        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // 获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (Build.VERSION.SDK_INT >= 11) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 初始化初始化根布局和处理键盘事件的透明overly
        rootView = (FrameLayout) LayoutInflater.from(appContext).inflate(
                LayoutIds.du_search_fragment_activity, null);
        searchBar = (DuSearchView) rootView.findViewById(ViewIds.du_search_bar);
        searchBar.setOnSearchBarOnFocusListener(new BlackBgListener(this));
        searchBar.setOnSearchItemClickListener(new SearchItemClickAdapter(this));
        searchBar.setSourceTag(searchSourceTag);
        contentContainer = (FrameLayout) rootView.findViewById(ViewIds.container);
        SearchStatsReporter.getInstance(appContext).reportSearchBarShow();
        // The wrapper layout receives key events first, which lets SearchWindowLayout handle the
        // back key.
        overlayLayout = new SearchWindowLayout(this, appContext);
        overlayLayout.addView(rootView);
        try {
            windowManager.addView(overlayLayout, layoutParams);
        } catch (RuntimeException e) {
            appContext.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
            appContext.unregisterReceiver(closeDialogReceiver);
            closeDialogReceiver = null;
            initialized = false;
            throw e;
        }
        if (CommonUtils.isNetworkAvailable(appContext)) {
            // A URL and query text passed in the extras open the result page at once; otherwise
            // the ad view fills the content area.
            if (!TextUtils.isEmpty(searchUrl) && !TextUtils.isEmpty(searchContent)) {
                searchBar.setCurrentSearchContent(searchContent);
                loadResultPage(searchUrl, 2);
            } else if (searchAdManager == null) {
                Bundle bundle = new Bundle();
                bundle.putString("sourceTagKey", searchSourceTag);
                bundle.putInt("sidKey", searchSid);
                searchAdManager = new SearchAdManager(appContext, bundle);
                adView = searchAdManager.createView(rootView);
                // A null ad view leaves the content area empty and the ad callbacks unset.
                if (adView != null) {
                    contentContainer.addView(adView);
                    searchAdManager.setQueryHandler(resultViewCallback);
                    searchAdManager.setDismissListener(searchBarCallback);
                    searchAdManager.setAdClickListener(closeCallback);
                }
            } else {
                searchAdManager.setQueryHandler(resultViewCallback);
            }
        } else {
            // 无网络连接界面
            noNetworkController = new NoNetworkController(appContext);
            // NetworkChangeReceiver later dismisses this view's dialog and adds the ad view once
            // the network returns.
            noNetworkView = noNetworkController.createView(rootView);
            if (null != noNetworkView) {
                contentContainer.addView(noNetworkView);
            }
        }
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new NetworkChangeReceiver(this);
        appContext.registerReceiver(connectivityReceiver, filter);
    }

    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        closeDialogReceiver = new SearchCloseDialogsReceiver(this);
        appContext.registerReceiver(closeDialogReceiver, filter);
    }

    /**
     * Each teardown step checks or clears its field, so a second close skips removeView and
     * unregisterReceiver, while the release and destroy calls run again.
     */
    protected void close() {
        initialized = false;
        if (windowManager != null && overlayLayout != null) {
            windowManager.removeView(overlayLayout);
            overlayLayout = null;
        }
        if (connectivityReceiver != null) {
            appContext.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        if (searchBar != null) {
            searchBar.release();
        }
        SearchDataManager.getInstance(appContext).release();
        SearchEngineManager.getInstance(appContext).release();
        if (closeDialogReceiver != null) {
            appContext.unregisterReceiver(closeDialogReceiver);
            closeDialogReceiver = null;
        }
        if (noNetworkController != null) {
            noNetworkController.dismissDialog();
        }

        if (searchAdManager != null) {
            searchAdManager.setAdClickListener(null);
            searchAdManager.dismissLoading();
            searchAdManager.destroy();
        }
        // Clears any back-key skip that a settings window may have left, so the next search window
        // acts on its first back key.
        consumeBackKey = false;
        // Hands the screen back to the float window controller unless it is suspended.
        if (!FloatWindowController.isSuspended()) {
            FloatWindowController.getInstance(appContext).onEnter(null);
        }
    }

    /**
     * Creates the result view on the first call with the URL, type and source tag; later calls
     * only load the new URL into it, so their urlType has no effect.
     */
    final void loadResultPage(String searchUrl, int urlType) {
        if (resultPage == null) {
            resultPage = new SearchWebViewController(appContext);
        }
        // SearchWindowLayout clears resultContainer when back leaves the result page, so the next
        // query builds a fresh view from the kept controller.
        if (resultContainer == null) {
            Bundle b = new Bundle();
            b.putString("searchUrl", searchUrl);
            b.putInt("searchUrlType", urlType);
            b.putString("searchSourceTagKey", searchSourceTag);
            resultContainer = resultPage.createView(rootView, b);
            contentContainer.addView(resultContainer);
        } else {
            resultPage.loadSearchUrl(searchUrl);
        }
    }

    public static void setConsumeBackKey(boolean handled) {
        consumeBackKey = handled;
    }


}
