/*
 * Loads one native ad for the column slot and turns it into a card view for a ColumnAdCallback,
 * and separately builds a custom card from a cached image. loadAd sets the loading flag, installs
 * a ColumnAdListener and starts the load on a new thread. The listener then calls buildColumnCard,
 * calls notifyClicked, or passes on the error and clears the flag. buildColumnCard picks a buzz
 * wrapper, a big card or a banner card, sends a statistic, hands the view to the callback and then
 * calls fill to preload the next ad. canShowAd decides from shared preferences whether the custom
 * card may appear now.
 */
package com.daldato.lazyswipe.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ad.extra.AdCardFactory;
import com.daldato.lazyswipe.ad.extra.BuzzCardSwipe;
import com.daldato.lazyswipe.ad.extra.CardType;
import com.daldato.lazyswipe.ad.extra.ExtraAdsManager;
import com.daldato.lazyswipe.ui.MsgRoundImageView;
import com.daldato.lazyswipe.ad.extra.SwipeNewBigCardView;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.daldato.lazyswipe.util.StatsReporter;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.buzz.NativeAdBuzzWrapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目广告卡片管理器, 负责加载卡片以及相关统计
 */
public class ColumnAdCardManager {
    Context context;
    /**
     * One native ad object, requesting a single ad and reused for every load; loadAd replaces its
     * listener each time.
     */
    DuNativeAd nativeAd;
    boolean loading = false; // 用于标示卡片是否正在加载中

    public ColumnAdCardManager(Context context) {
        this.context = context;
        nativeAd = new DuNativeAd(this.context, ExtraAdsManager.PID_COLUMN_AD, 1);
    }

    /**
     * 加载广告
     */
    public void loadAd(final ColumnAdCallback callback) {
        // A call made while a load is pending returns without replacing the listener, so only the
        // earlier call's callback hears this load's result.
        if (loading) {
            return;
        }
        // The listener is set before the thread starts, so it is in place when load runs.
        nativeAd.setMobulaAdListener(new ColumnAdListener(this, callback));
        loading = true;
        new Thread(new LoadColumnAdRunnable(this)).start();
    }

    final void notifyClicked(ColumnAdCallback callback, DuNativeAd nativeAd) {
        SwipeManager.getInstance().stopTrigger(true); // 点击完以后, 关闭边边

        if (callback != null) {
            callback.onAdClicked(nativeAd);
        }
    }

    final void buildColumnCard(ColumnAdCallback callback, DuNativeAd nativeAd) {
        ViewGroup cardView = null;
        if (nativeAd.getAdChannelType() == 6) { // 包装为BuzzCard
            // 获取buzz数据
            List list = (List) ((NativeAdBuzzWrapper) nativeAd.getDuAdData()).getRealData();
            BuzzCardSwipe wrapper = new BuzzCardSwipe(context, ExtraAdsManager.PID_COLUMN_AD, list);
            wrapper.setCustomClickListener(new ColumnCustomClickListener(this, callback, nativeAd));
            cardView = wrapper;
        } else {
            if (isBigCardMode()) {
                cardView = AdCardFactory.createCard(context, CardType.SWIPENEWBIGCARD, nativeAd.getDuAdData(), false);
            } else {
                cardView = AdCardFactory.createCard(context, CardType.SWIPEBANNERCARD, nativeAd.getDuAdData(), false);
            }
        }

        nativeAd.registerViewForInteraction(cardView);

        // With a null callback no statistic is sent and no view is delivered, but loading is still
        // cleared and fill still runs.
        if (callback != null) {
            if (cardView != null) {
                // 上报卡片统计
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ds_cacchk", String.valueOf(nativeAd.getDuAdData().getSourceType()));
                    // 1 when the view is a SwipeNewBigCardView, 2 for a banner or buzz card.
                    jsonObject.put("ds_cacszk", cardView instanceof SwipeNewBigCardView ? 1 : 2);
                    StatsReporter.reportJson(context.getApplicationContext(), "ds_cacsk", jsonObject);
                } catch (JSONException ignored) {
                }
                // 回调显卡
                callback.onAdViewReady(cardView);
            } else {
                // 通知失败
                callback.onAdFailed(-1);
            }
        }

        // Cleared only after the callback returns, so a loadAd made from inside onAdViewReady is
        // ignored.
        loading = false;
        // 预加载下一张卡片
        this.nativeAd.fill();
    }

    /**
     * 判断当前应该是大卡还是小卡
     */
    public boolean isBigCardMode() {
        return DisplayUtils.supportsBigCard(context);
    }

    /**
     * 用缓存的自定义卡片图片创建卡片视图, 没有图片时返回空
     */
    public View createColumnView() {
        FrameLayout card = null; // 当返回空时, 说明没有卡片可显示
        View cardView = null;
        Bitmap cardBitmap = SwipeManager.getInstance().getWindowHelper().loadImage(SwipeSharedPref.getInstance().getOpCardImgUrl()); // 读取缓存的自定义卡片
        if (cardBitmap != null) {
            card = (FrameLayout) LayoutInflater.from(context).inflate(LayoutRes.du_swipe_column_ad_card, null);
            MsgRoundImageView imgView = (MsgRoundImageView) card.findViewById(IdRes.op_column_ad_card);
            // Corner radius of 2 dp, converted to pixels for this screen.
            imgView.setRectAdius(DisplayUtils.dipToPx(context, 2));
            imgView.setImageBitmap(cardBitmap);
            card.setOnClickListener(new ColumnCardClickListener(this));
            // 设置触摸事件, 改变透明度
            card.setOnTouchListener(new ColumnCardTouchListener(this));
        }
        cardView = card;
        return cardView;
    }

    /**
     * 判断当前是不是可以显示自定义的大卡片 可以显示返回true, 否则返回false
     */
    public boolean canShowAd() {
        // 首先判断当前需不需要显示自定义广告(大卡片)
        if (SwipeSharedPref.getInstance().isOpCardSwitchOn()) {
            int vc = DeviceUtils.getVersionCode(context);
            int localValue = SwipeSharedPref.getInstance().getOpCardStartVc(); // 读取配置文件, 拿到显示大卡的versionCode
            int localValue2 = SwipeSharedPref.getInstance().getOpCardEndVc(); // 读取配置文件, 拿到不显示大卡的versionCode, 为零则表示不存在
            // Example: vc 120 with start 100 and end 0 passes, since an end of 0 sets no upper
            // bound; with end 110 it fails.
            if (vc >= localValue && (vc <= localValue2 || localValue2 == 0)) { // 达到应该显示的版本号
                long id = SwipeSharedPref.getInstance().getOpCardId(); // 获取 id
                long shownId = SwipeSharedPref.getInstance().getOpLastShowCardId(); // 获取曾经显示过的 id

                // Reduces to: id is nonzero and differs from the last shown id, so id 5 with
                // shownId 5 is rejected.
                if (id != 0 && !(id != 0 && shownId == id)) { // id = 0 时, 不显示大卡; 如果当前 id 被显示过的话, 那么也不显示
                    // 应该显示的时间区间
                    long currentTime = System.currentTimeMillis();

                    long maxTime = SwipeSharedPref.getInstance().getOpCardEndTime();
                    long minTime = SwipeSharedPref.getInstance().getOpCardStartTime();

                    // Both bounds are inclusive and compared in milliseconds.
                    if (currentTime <= maxTime && currentTime >= minTime) {
                        return true; // 在时间范围内才显示自定义的大卡片
                    }
                }
            }
        }
        return false;
    }

    /**
     * 正在加载中的话, 上报一次加载失败
     */
    public void reportLoadFailure() {
        if (loading) {
            StatsReporter.reportNumber(context, "ds_cacsfk", String.valueOf(3), 1);
        }
    }

    /**
     * Clears the flag that reportLoadFailure checks, so a caller that wants the failure statistic
     * must call reportLoadFailure first.
     */
    public void release() {
        loading = false;
        nativeAd.setMobulaAdListener(null);
    }
}
