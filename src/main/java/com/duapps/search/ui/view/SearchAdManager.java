/*
 * Drives the search ad panel. createView inflates the panel, starts loading hot-word data behind a
 * loading dialog, and, when ad slots are configured, loads a native ad shown as paged cards.
 * Helper listeners share state through package-visible fields: AdLoadListener sets adLoaded and
 * failed and calls showAd, the main handler runs failureRunnable to call showLoadFailed, and the
 * background and dialog listeners read blackBg, parentView and dismissListener. setQueryHandler
 * should be called before createView, because the network check and hot-word selection use it.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDimens;
import com.duapps.search.StringIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.internal.provider.ProviderListener;
import com.duapps.search.internal.stats.SearchStatsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索广告和最热搜索词的管理类
 */
public class SearchAdManager {
    static final String TAG = SearchAdManager.class.getSimpleName();
    /**
     * 广告布局
     */
    private RelativeLayout adLayout;
    /**
     * buzz卡片容器
     */
    FrameLayout cardContainer;
    /**
     * 背景的蒙层
     */
    View blackBg;
    /* 点击广告后回调接口 */
    private AdCardClickListener adClickListener;
    /**
     * dialog loading 没有加载到广告和搜索词数据时显示
     */
    private LoadingDialog loadingDialog;
    Context context;
    /* 广告列表 */
    List<NativeAd> ads = new ArrayList<NativeAd>();
    /* 广告卡片viewpager */
    private SearchViewFixedViewPager viewPager;
    /* 广告卡片的边距 */
    private int cardMargin;
    /* 原生广告 */
    DuNativeAd nativeAd;
    /* 父容器 */
    ViewGroup parentView;
    long lastShownTime = 0;
    /**
     * 请求加载数据或广告的开始时间点
     */
    long requestStartTime;
    /**
     * 搜索广告数量
     */
    int adSlotCount;
    /**
     * 搜索来源
     */
    private String sourceTag;
    /**
     * 搜索的sid
     */
    private int searchId;
    /* 加载对话框取消时的回调 */
    ActionCallback dismissListener;
    /* 提交搜索词的接口 */
    SearchCallback queryHandler;
    /* 加载广告和buzz数据过程中，加载失败时的提示界面以及相对应界面的UI */
    private RelativeLayout loadFailedView;
    private TextView reloadButton;
    /**
     * Bound to the main looper, so posted runnables such as failureRunnable run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /* 热词选中后的处理 */
    SearchItemListener searchCallback = new SearchSelectionHandler(this);
    /**
     * Read by AdLoadListener: an ad error posts failureRunnable only while this is true and no
     * failure view is up.
     */
    boolean loadingShown;
    /**
     * 是否已经加载广告成功
     */
    boolean adLoaded;
    /**
     * Set when the ad fails or no ad slots are configured, and cleared when an ad loads.
     */
    boolean failed;
    /**
     * 是否已经显示加载失败
     */
    volatile boolean failureShown;
    /**
     * 显示加载失败界面的Runnable
     */
    Runnable failureRunnable = new LoadFailedRunnable(this);
    /**
     * 广告卡片适配器
     */
    private NativeAdPagerAdapter pagerAdapter;
    /* buzz数据加载监听 */
    private ProviderListener dataListener = new HotwordsLoadCallback(this);

    public SearchAdManager(Context context, Bundle params) {
        // Only the application context is stored; showLoadingMessage gives the dialog a system
        // window type to match.
        this.context = context.getApplicationContext();
        sourceTag = params.getString("sourceTagKey");
        searchId = params.getInt("sidKey");
        nativeAd = new DuNativeAd(this.context.getApplicationContext(),
            SearchPrefs.getSid(this.context));
        pagerAdapter = new NativeAdPagerAdapter(this.context);
        adSlotCount = SearchPrefs.getSearchAdNum(this.context.getApplicationContext());
    }

    /* 设置提交搜索的接口 */
    public void setQueryHandler(SearchCallback queryHandler) {
        this.queryHandler = queryHandler;
    }

    /**
     * 加载广告和buzz数据
     */
    public View createView(ViewGroup viewGroup) {
        parentView = viewGroup;
        ViewGroup view =
            (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.du_search_ad_fragment_layout, null);
        adLayout = (RelativeLayout) view.findViewById(ViewIds.ad_layout);
        // With no query handler and no network, no panel is built and the caller gets null.
        if (queryHandler == null && !Utils.checkNetWork(context.getApplicationContext())) {
            return null;
        }
        // Reset again just before nativeAd.load, so AdLoadListener measures ad latency from the
        // load call.
        requestStartTime = SystemClock.elapsedRealtime();
        cardContainer = (FrameLayout) view.findViewById(ViewIds.search_buzz_card);
        // Hot-word data starts loading before any ad work, and the loading dialog appears unless
        // an ad is already loaded.
        loadSearchData();
        if (adSlotCount > 0) {
            viewPager = (SearchViewFixedViewPager) view.findViewById(ViewIds.ad_view_pager);
            cardMargin = context.getResources()
                .getDimensionPixelSize(SearchDimens.yahoo_ad_card_margin);
            // Ads already in the list from an earlier load by this manager are shown at once,
            // without a new request.
            if (ads.size() > 0) {
                showAd();
            } else {
                SearchPrefs.getSearchAdNum(context.getApplicationContext());
                if (ads.size() > 0) {
                    showAd();
                } else {
                    // The listener is attached before load so no callback is missed.
                    nativeAd.setMobulaAdListener(new AdLoadListener(this));
                    if (!failureShown) {
                        nativeAd.load();
                        requestStartTime = SystemClock.elapsedRealtime();
                        SearchStatsReporter.getInstance(context.getApplicationContext()).reportSearchAdLoad();
                    }
                }
            }
        } else {
            /** 没有广告位时视为广告加载失败 */
            failed = true;
        }
        blackBg = view.findViewById(ViewIds.black_bg);
        blackBg.setOnClickListener(new AdBackgroundClickListener(this));
        ((DuSearchView) parentView.findViewById(ViewIds.du_search_bar)).clearSearchText();
        return view;
    }

    /**
     * 加载Buzz数据
     */
    final void loadSearchData() {
        /** loadingDialog由广告控制 */
        if (!adLoaded) {
            showLoadingMessage(StringIds.search_loading_message);
        }
        /* 隐藏加载失败的提示 */
        if (loadFailedView != null) {
            // On a retry, the earlier failure view is hidden before loading starts again.
            loadFailedView.setVisibility(View.GONE);
        }
        SearchDataManager.getInstance(context).setQuery(sourceTag);
        SearchDataManager.getInstance(context).load(dataListener);
    }

    /**
     * 显示提示文字和加载进度条
     *
     * @param resId
     */
    protected void showLoadingMessage(int resId) {
        // The dialog and its cancel listener are created once and reused for later messages.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        }
        loadingDialog.setMessageRes(resId);
        // The stored context is the application context, so the dialog uses the system phone
        // window type instead of an activity window.
        loadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                // Dismissal errors are swallowed and logged only when logging is enabled.
                loadingDialog.dismiss();
            } catch (Exception e) {
                if (LogHelper.isLogEnabled()) {
                    LogHelper.e(TAG, "Dismiss loading dialog exception : " + e.toString());
                }
            }
        }
    }

    /**
     * 加载失败
     */
    final void showLoadFailed() {
        // Set first so a later createView will not start another ad load.
        failureShown = true;
        dismissLoading();
        SearchStatsReporter.getInstance(context.getApplicationContext()).reportSearchReloadShow();
        // Each call inflates a new failure layout and adds it to adLayout. blackBg is pointed at
        // that layout's overlay, which gets a different click listener.
        loadFailedView =
            (RelativeLayout) LayoutInflater.from(context).inflate(LayoutIds.search_loading_failed_layout,
                null);
        reloadButton = (TextView) loadFailedView.findViewById(ViewIds.search_reload);
        blackBg = loadFailedView.findViewById(ViewIds.black_bg);
        blackBg.setOnClickListener(new AdBackgroundClickListener2(this));
        adLayout.addView(loadFailedView);
        reloadButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 显示广告
     */
    final void showAd() {
        // adLoaded stops loadSearchData from reopening the loading dialog.
        adLoaded = true;
        dismissLoading();
        pagerAdapter.setAds(ads);
        // A single ad gets margins on both sides so the card is centered; several ads get only a
        // left margin so the next card peeks in from the right.
        if (ads.size() == 1) {
            viewPager.setPadding(cardMargin, 0, cardMargin, 0);
        } else {
            viewPager.setPadding(cardMargin, 0, 0, 0);
        }
        // viewPager is assigned only in createView when adSlotCount is positive, and showAd relies
        // on that having happened.
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the first card without animation.
        viewPager.setCurrentItem(0, false);
    }

    public void destroy() {
        nativeAd.destroy();
        // Drops a queued failure post so showLoadFailed cannot run after destruction.
        mainHandler.removeCallbacks(failureRunnable);
        adClickListener = null;
    }

    /* 设置加载对话框取消时的回调 */
    public void setDismissListener(ActionCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    /* 广告点击的接口 */
    public void setAdClickListener(AdCardClickListener listener) {
        // The listener goes straight to the adapter, and AdCardCallback calls it when a card is
        // clicked.
        if (pagerAdapter != null) {
            pagerAdapter.setClickListener(listener);
        }
    }
}
