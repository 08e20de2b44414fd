/*
 * Wraps a DuNativeAd pool for one placement id and turns its ads into card views for an
 * AdCardLoadListener. loadBigCard and loadSmallCards first draw from the preloaded pool. When the
 * pool is empty, they attach a BigCardAdListener or SmallCardAdListener and call load, and that
 * listener later builds the card and reports it. Both paths use the package-visible card,
 * adListener, clickListener and context fields, which the listeners read directly. Call
 * setAdListener and setCardClickListener before loading, or the card is not delivered and gets no
 * click listener.
 */
package com.daldato.lazyswipe.ad.extra;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.IDuAdController;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdCardController implements IDuAdController {
    static final String TAG = AdCardController.class.getSimpleName();
    Context context;
    AdCardLoadListener adListener;
    private DuNativeAd duNativeAd;
    /**
     * Last card built by either load path; each load replaces it, and destroy releases it.
     */
    BaseCardView card;
    OnAdCardClickListener clickListener;
    private int cardType;

    /**
     * 创建一个AdCardController对象
     *
     * @param posId   广告位Id
     */
    public AdCardController(Context context, int posId) {
        // Defaults the pool buffer to one preloaded ad.
        this(context, posId, 1);
    }

    /**
     * 创建一个AdCardController对象
     *
     * @param posId   广告位Id
     * @param buffer  预加载的广告数量
     */
    public AdCardController(Context context, int posId, int buffer) {
        // Keeps the application context, so cards built later do not hold on to the caller's own
        // context.
        this.context = context.getApplicationContext();
        this.cardType = posId;
        this.duNativeAd = new DuNativeAd(context, posId, buffer);
    }

    /**
     * 获取预加载的广告池中广告数量
     */
    public int getTotal() {
        return duNativeAd.getTotal();
    }

    /**
     * 设置卡片广告加载的监听器
     */
    public void setAdListener(AdCardLoadListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 加载一个大卡片
     */
    public void loadBigCard() {
        int total = this.getTotal();
        LogHelper.d(TAG, "big cache total : " + total);
        // A pooled ad is used synchronously, so the listener is called before this method returns.
        if (total > 0) {
            NativeAd nativeAd = this.duNativeAd.getCacheAd();
            if (nativeAd != null) {
                card = AdCardFactory.createCard(this.context, CardType.SWIPEBIGCARD, nativeAd, false);
                if (null != this.adListener) {
                    card.setAdCardClickListener(clickListener);
                    LogHelper.d(TAG, "getSwipeBigCard mAdListener onSuccess");
                    this.adListener.onAdCardLoaded(card);
                } else {
                    LogHelper.d(TAG, "null == mAdListener");
                }
            } else if (null != this.adListener) {
                this.adListener.onAdCardError(AdError.NO_FILL);
            }

        } else {
            // Empty pool: the result arrives later through BigCardAdListener.onAdLoaded or
            // onError. This replaces any listener that loadSmallCards set on the same pool, so
            // only the latest kind of request is answered.
            this.duNativeAd.setMobulaAdListener(new BigCardAdListener(this));
            this.duNativeAd.load();
        }

    }

    /**
     * 加载小卡片
     */
    public void loadSmallCards() {
        LogHelper.d(TAG, "getTotalAdCount : " + getTotal());
        int total = this.getTotal();
        if (total > 0) {
            List<NativeAd> nativeAds = new ArrayList<>();
            // Takes at most three ads: a total of 5 gives three, a total of 2 gives two. Null
            // entries are skipped, so the list can be shorter than the loop count.
            for (int i = 0; i < total && i < 3; i++) {
                LogHelper.d(TAG, "i : " + i);
                NativeAd nativeAd = duNativeAd.getCacheAd();
                if (nativeAd != null) {
                    nativeAds.add(nativeAd);
                }

            }
            this.card = AdCardFactory.createSmallCard(this.context, nativeAds);
            if (null != this.adListener) {
                // The cast holds because createSmallCard always returns a SwipeSmallAdCard.
                SwipeSmallAdCard smallCard = (SwipeSmallAdCard) this.card;
                smallCard.setOnClickListener(this.clickListener);
                LogHelper.d(TAG, "getSwipeSmallCard mAdListener onSuccess");
                this.adListener.onAdCardLoaded(smallCard);
            } else {
                LogHelper.d(TAG, "null == mAdListener");
            }
        } else {
            this.duNativeAd.setMobulaAdListener(new SmallCardAdListener(this));
            this.duNativeAd.load();
        }

    }

    @Override
    public void fill() {
        duNativeAd.fill();
    }

    @Override
    public void load() {
        this.duNativeAd.load();
    }

    @Override
    public void setPriority(String[] priority) {
    }

    @Override
    public void destroy() {
        LogHelper.d(TAG, "destroy");
        // Releases the card and drops the load listener, so any later listener callback only logs;
        // then releases the pool.
        if (card != null) {
            card.destroy();
            card = null;
        }
        if (adListener != null) {
            adListener = null;
        }
        duNativeAd.destroy();
    }

    @Override
    public void clearCache() {
        duNativeAd.clearCache();
    }

    /**
     * 设置卡片广告点击监听器
     */
    public void setCardClickListener(OnAdCardClickListener listener) {
        this.clickListener = listener;
    }
}
