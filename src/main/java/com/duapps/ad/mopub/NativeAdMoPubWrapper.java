/*
 * Adapts a MoPub ad payload (MPData) to the NativeAd interface and binds it to app views.
 * Registration attaches one shared EventHandler as the click and touch listener of each clickable
 * view. It also records the container in a static weak map, so a container is owned by at most one
 * wrapper, and reports an impression through both ToolStatsHelper and an ImpressionReportTask on
 * the thread pool. unregisterView or destroy detaches the listeners and releases the container.
 * The content getters read from MPData and fall back when it is null.
 */
package com.duapps.ad.mopub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.ToolboxThreadPool;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.mopub.model.MPData;
import com.duapps.ad.mopub.task.ImpressionReportTask;
import com.duapps.ad.stats.ToolClickHandler;
import com.duapps.ad.stats.ToolDataWrapper;
import com.duapps.ad.stats.ToolStatsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * MoPubWrapper
 *
 */
public class NativeAdMoPubWrapper implements NativeAd {
    static final String TAG = NativeAdMoPubWrapper.class.getSimpleName();
    /**
     * Fields without private are read and written by EventHandler; mClickHandler is created there
     * on the first click.
     */
    DuAdDataCallBack mDataCallBack;
    Context mContext;
    MPData mMoPubData;
    ToolClickHandler mClickHandler;
    View mAdView;
    /**
     * Views currently carrying this wrapper's listeners, so detachListeners can clear exactly
     * those.
     */
    private List<View> mClickListeners;
    /**
     * Keyed weakly by container and holding the wrapper weakly, so this map keeps neither a
     * discarded view nor a discarded wrapper alive; a cleared reference reads as no owner.
     */
    private static WeakHashMap<View, WeakReference<NativeAdMoPubWrapper>> viewMapping = new WeakHashMap<View, WeakReference<NativeAdMoPubWrapper>>();
    private EventHandler mEventHandler;
    View.OnTouchListener mTouchListener;

    public NativeAdMoPubWrapper(Context ctx, MPData mopubData) {
        this.mMoPubData = mopubData;
        this.mContext = ctx;
        this.mClickListeners = new ArrayList<View>();
    }

    @Override
    public void setMobulaAdListener(DuAdDataCallBack mobulaAdListener) {
        this.mDataCallBack = mobulaAdListener;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        this.mTouchListener = listener;
    }

    final boolean isAdLoaded() {
        return this.mMoPubData != null;
    }

    /**
     * Clears both listeners on every tracked view and empties the list, leaving mAdView to the
     * caller.
     */
    private void detachListeners() {
        for (View view : this.mClickListeners) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
        mClickListeners.clear();
    }

    private void addListener(View view) {
        mClickListeners.add(view);
        view.setOnClickListener(mEventHandler);
        view.setOnTouchListener(mEventHandler);
    }

    /**
     * Adds the container, then each descendant depth-first in child order, so every view in the
     * tree becomes clickable.
     */
    private void collectAllSubViews(List<View> viewsToTrack, View container) {
        viewsToTrack.add(container);
        if (container instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) container;
            int childNum = viewGroup.getChildCount();
            for (int i = 0; i < childNum; i++) {
                collectAllSubViews(viewsToTrack, viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public void registerViewForInteraction(View container) {
        List<View> viewsToTrack = new ArrayList<View>();
        collectAllSubViews(viewsToTrack, container);
        registerViewForInteraction(container, viewsToTrack);
    }

    @Override
    public View getCardView() {
        return null;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        if (container == null) {
            throw new IllegalArgumentException("Must provide a view");
        }
        // An empty list is rejected because no view would receive the listeners.
        if (clickableViews == null || clickableViews.size() == 0) {
            throw new IllegalArgumentException("Invalid set of clickable views");
        }
        // A missing payload is only logged; registration continues.
        if (!this.isAdLoaded()) {
            LogHelper.e(TAG, "Ad not loaded");
        }
        if (this.mAdView != null) {
            LogHelper.w(TAG, "Native Ad was already registered with a View, Auto unregistering and proceeding");
            this.unregisterView();
        }

        // If another live wrapper owns this container, it is unregistered first, which clears its
        // listeners and its mAdView before this wrapper takes over.
        if (viewMapping.containsKey(container) && viewMapping.get(container).get() != null) {
            viewMapping.get(container).get().unregisterView();
        }
        // A fresh EventHandler per registration starts with no recorded touch data.
        mEventHandler = new EventHandler(this);
        this.mAdView = container;
        for (View view : clickableViews) {
            addListener(view);
        }
        viewMapping.put(container, new WeakReference<NativeAdMoPubWrapper>(this));
        if (LogHelper.isLogEnabled()) {
            LogHelper.d(TAG, "Mopub 上报展示数据");
        }
        // Each successful registration reports an impression, so registering again reports again.
        ToolStatsHelper.reportShow(mContext, new ToolDataWrapper(this.mMoPubData));
        ToolboxThreadPool.getInstance().execute(new ImpressionReportTask(mContext, this.mMoPubData));
    }

    @Override
    public void unregisterView() {
        if (this.mAdView != null) {
            // Throws when the map entry for the container is missing or names another wrapper.
            if (!viewMapping.containsKey(this.mAdView) || viewMapping.get(this.mAdView).get() != this) {
                throw new IllegalArgumentException("View not regitered with this NativeAd");
            } else {
                viewMapping.remove(this.mAdView);
                this.detachListeners();
                this.mAdView = null;
            }
        }
    }

    @Override
    public void destroy() {
        // Unlike unregisterView, removes the mapping without checking ownership, so it never
        // throws.
        this.detachListeners();
        if (mAdView != null) {
            viewMapping.remove(this.mAdView);
            this.mAdView = null;
        }
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getAdCoverImageUrl() {
        return !isAdLoaded() ? null : mMoPubData.imageUrl;
    }

    @Override
    public String getAdIconUrl() {
        return !isAdLoaded() ? null : mMoPubData.iconUrl;
    }

    @Override
    public String getAdSocialContext() {
        return null;
    }

    @Override
    public String getAdCallToAction() {
        return !isAdLoaded() ? null : mMoPubData.buttonDes;
    }

    @Override
    public String getAdBody() {
        return !isAdLoaded() ? null : mMoPubData.shortDesc;
    }

    @Override
    public String getAdTitle() {
        return !isAdLoaded() ? null : mMoPubData.name;
    }

    @Override
    public float getAdStarRating() {
        return !isAdLoaded() ? 4.5f : mMoPubData.pts;
    }

    @Override
    public String getSourceType() {
        return "mopub";
    }

    @Override
    public int getAdChannelType() {
        return 5;
    }

    @Override
    public Object getRealData() {
        return mMoPubData;
    }

    @Override
    public String getAdSource() {
        return "mopub";
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public int getAdmobAdType() {
        return 0;
    }

    @Override
    public String getGifUrl() {
        return null;
    }

    @Override
    public String getPkgName() {
        return null;
    }
}
