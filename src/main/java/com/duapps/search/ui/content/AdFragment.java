/*
 * Shows a card of search hotwords and, when the configured ad count is positive, a pager of native
 * ads, starting both loads when its view is created. Results arrive through HotwordsLoadListener
 * and AdLoadListener, which set the shared flags adLoaded, adFailed and searchBuzzFailed.
 * Whichever failure arrives second posts loadFailedRunnable to the main-looper handler, and
 * showLoadFailed then adds a reload layout. ReloadClickListener clears the flags and restarts both
 * loads. The loading dialog is closed by showAds, by the hotword show task or by the failure
 * layout.
 */
package com.duapps.search.ui.content;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.provider.ProviderListener;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.view.DuSearchView;
import com.duapps.search.ui.view.LoadingDialog;
import com.duapps.search.ui.view.NativeAdPagerAdapter;
import com.duapps.search.ui.view.SearchItemListener;
import com.duapps.search.ui.view.SearchViewFixedViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告界面，加载广告和搜索热词。
 */
public class AdFragment extends Fragment {
    static final String TAG = AdFragment.class.getSimpleName();
    /**
     * Holds the ads gathered by AdLoadListener. If the list already has ads when the view is
     * created, they are shown without a new request.
     */
    List<NativeAd> adList = new ArrayList<NativeAd>();
    /**
     * Bound to the main looper so that the posted failure task touches views on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    long hotwordsStartTime = 0;
    DuNativeAd nativeAd;
    View blackBg;
    Activity activity;
    SearchItemListener searchListener = new AdSearchListener(this);
    /**
     * searchBuzzFailed and adFailed record each load's failure, and the load-failed layout needs
     * both of them to be true.
     */
    boolean searchBuzzFailed;
    boolean adFailed;
    Runnable loadFailedRunnable = new ShowLoadFailedTask(this);
    AdFragmentListener listener;
    /**
     * Set when ads are shown, so that loadHotwords then skips the loading dialog.
     */
    boolean adLoaded;
    private NativeAdPagerAdapter adapter;
    private LoadingDialog hotwordsDialog;
    /**
     * Volatile because the load callbacks read it. showLoadFailed sets it, and the listeners check
     * it so that they post no second failure task.
     */
    volatile boolean loadFailedShown;
    /**
     * Start time of the current ad request, used to compute the latency in AdLoadListener reports.
     */
    long adRequestTime;
    FrameLayout cardLayout;
    private RelativeLayout adLayout;
    private RelativeLayout loadFailedLayout;
    private TextView reloadButton;
    private SearchViewFixedViewPager viewPager;
    private int padding;
    private String sourceTag;
    private int searchId;
    /**
     * Ad count read from preferences. A value of 0 or below skips the ad request and marks the ad
     * side as failed.
     */
    int adCount;
    private ProviderListener hotwordsListener = new HotwordsLoadListener(this);

    /**
     * 设置回调。
     */
    public void setListener(AdFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.d(TAG, "onCreate");
        //读入搜索信息
        sourceTag = getArguments().getString("sourceTagKey");
        searchId = getArguments().getInt("sidKey");
        //初始化各Adapter 和 各View
        nativeAd = new DuNativeAd(activity.getApplicationContext(), SearchPrefs.getSid(activity));
        adapter = new NativeAdPagerAdapter(activity);
        adCount = SearchPrefs.getSearchAdNum(activity.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHelper.d(TAG, "onCreateView");
        ViewGroup root = (ViewGroup) inflater.inflate(LayoutIds.du_search_ad_fragment_layout, container, false);
        adLayout = (RelativeLayout) root.findViewById(ViewIds.ad_layout);

        // With neither a host listener nor a network, this returns a null view and loads nothing.
        if (null == listener && !Utils.checkNetWork(activity.getApplicationContext())) {//没有网络
            root = null;//说明网络坏了,又没有监听器,这没得说直接悲欢了
        } else {
            adRequestTime = SystemClock.elapsedRealtime();
            //搜索推荐
            cardLayout = (FrameLayout) root.findViewById(ViewIds.search_buzz_card);
            // Hotwords load first, so the loading dialog is up before the ad request starts.
            loadHotwords();
            //获取广告
            if (adCount > 0) {
                viewPager = (SearchViewFixedViewPager) root.findViewById(ViewIds.ad_view_pager);
                padding = activity.getResources().getDimensionPixelSize(SearchDimens.yahoo_ad_card_margin);
                if (adList.size() > 0) {
                    showAds();
                } else {
                    //读入配置文件
                    SearchPrefs.getSearchAdNum(activity.getApplicationContext());
                    if (adList.size() > 0) {
                        showAds();
                    } else {
                        //加载广告
                        nativeAd.setMobulaAdListener(new AdLoadListener(this));
                        // No new request is made while the failure layout is showing, since
                        // ReloadClickListener restarts the loads from there.
                        if (!loadFailedShown) {
                            nativeAd.load();
                            adRequestTime = SystemClock.elapsedRealtime();
                            SearchStatsReporter.getInstance(activity.getApplicationContext()).reportSearchAdLoad();
                        }
                    }
                }
            } else {
                // With ads off, the ad side counts as failed, so a hotword failure alone brings up
                // the reload layout.
                adFailed = true;
            }

            blackBg = root.findViewById(ViewIds.black_bg);
            blackBg.setOnClickListener(new AdBgClickListener(this));
            //设置edittext
            DuSearchView duSearchView = (DuSearchView) activity.findViewById(ViewIds.du_search_bar);
            duSearchView.clearSearchText();
        }

        return root;
    }

    /**
     * 加载搜索关键字。
     */
    final void loadHotwords() {
        // ReloadClickListener also calls this method; it hides an earlier failure layout and
        // restarts the hotword query.
        if (!adLoaded) {//广告未加载完成时显示加载框
            showLoading(StringIds.search_loading_message);
        }
        if (null != loadFailedLayout) {
            loadFailedLayout.setVisibility(View.GONE);
        }
        SearchDataManager.getInstance(activity).setQuery(sourceTag);
        SearchDataManager.getInstance(activity).load(hotwordsListener);
    }

    protected void showLoading(int resId) {
        // One dialog is created on first use and then reused; cancelling it finishes the activity
        // through AdDialogCancelListener.
        if (hotwordsDialog == null) {
            hotwordsDialog = new LoadingDialog(activity);
            hotwordsDialog.setOnCancelListener(new AdDialogCancelListener(this));
        }
        hotwordsDialog.setMessageRes(resId);
        hotwordsDialog.show();
    }

    protected void hideLoading() {
        // Only a dialog that is showing gets dismissed, and any exception thrown by dismiss is
        // ignored.
        if (hotwordsDialog != null && hotwordsDialog.isShowing()) {
            try {
                hotwordsDialog.dismiss();
            } catch (Exception e) {
                // Do Nothing
            }
        }
    }

    final void showLoadFailed() {
        // The flag is set first so that the load listeners stop posting failure tasks. Each call
        // inflates a new layout, adds it to adLayout and points blackBg at that layout's
        // background.
        loadFailedShown = true;
        hideLoading();

        SearchStatsReporter.getInstance(activity.getApplicationContext()).reportSearchReloadShow();
        loadFailedLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(LayoutIds.search_loading_failed_layout, null);
        reloadButton = (TextView) loadFailedLayout.findViewById(ViewIds.search_reload);
        blackBg = loadFailedLayout.findViewById(ViewIds.black_bg);
        blackBg.setOnClickListener(new LoadFailedBgClickListener(this));
        adLayout.addView(loadFailedLayout);
        reloadButton.setOnClickListener(new ReloadClickListener(this));
    }

    final void showAds() {
        // Padding example: one ad gets padding on both sides, while two or more ads get left
        // padding only. Setting adLoaded stops loadHotwords from showing the dialog again.
        adLoaded = true;//广告加载完成了。
        hideLoading();

        adapter.setAds(adList);
        if (1 == adList.size()) {
            viewPager.setPadding(padding, 0, padding, 0);
        } else {
            viewPager.setPadding(padding, 0, 0, 0);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the failure task here keeps it from running after the fragment is destroyed.
        nativeAd.destroy();
        handler.removeCallbacks(loadFailedRunnable);
    }
}
