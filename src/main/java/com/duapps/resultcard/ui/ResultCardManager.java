/*
 * Static entry points for result-page cards and ads. It builds the card list, creates ad loaders,
 * decides whether ads may be fetched or an ad card created, and triggers ad refreshes. The
 * decisions check a protection window, which always reports false here, and network availability,
 * and the failure report builder records why a card was refused. A refresh preloads the ad-unlock
 * ad unless the recommend scene is enabled, then fills a loader for the page.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import com.duapps.adunlock.AdUnlockManager;
import com.duapps.resultcard.CardFailReportBuilder;
import com.duapps.resultcard.CardFiller;
import com.duapps.resultcard.FunctionCardFactory;
import com.duapps.resultcard.CardPrefs;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.adbase.NativeAdLoader;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneType;
import com.duapps.utils.DebugLog;
import com.duapps.utils.NetworkUtil;

public class ResultCardManager {

    public static List<BaseCard> getCards(PageType pageType, String scene) {
        // The page's function cards are handed to a CardFiller, and its result is what the caller
        // gets.
        List<BaseCard> cards = FunctionCardFactory.createCards(pageType, scene);
        CardFiller cardFiller = new CardFiller(cards);
        return cardFiller.fillCards(pageType, scene);
    }

    /**
     * Each call creates a new loader and nothing is cached; the lock only serializes creation.
     * Callers here pass a page's shown count.
     */
    public static synchronized NativeAdLoader getAdLoader(int scene) {
        NativeAdLoader am = new NativeAdLoader(SceneManager2.getAppContext(), scene);
        return am;
    }


    public static int fetchAdCount(Context context, int index) {
        // Expired daily counts are reset before the loader is asked how many ads it has.
        CardPrefs.resetDailyCountsIfExpired(context);
        NativeAdLoader adLoader = getAdLoader(index);
        return adLoader.getAdCount();
    }

    public static boolean canCreateCard(Context context, PageType pageType, int index, int others, int ad, CardFailReportBuilder builder) {
        // Returns true only when not protected, online and ad is positive; otherwise the builder
        // gets error code 1 when protected, 2 when offline or 5 when there are no ads.
        boolean show = false;
        if (!isProtected(context, pageType)) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                if (ad > 0) {
                    if (DebugLog.isEnabled()) {
                        DebugLog.info("ResultCard", "--------广告卡片类型可以展示/刷新");
                    }
                    show = true;
                } else {
                    builder.setErrorCode(5);
                    if (DebugLog.isEnabled()) {
                        DebugLog.info("ResultCard", "--------有效广告：" + ad + "，广告卡片物料数据缺失，无法展示/刷新");
                    }
                    DebugLog.info("ResultCard", "--------广告卡片无法展示/刷新");
                    show = false;
                }
            } else {
                if (DebugLog.isEnabled()) {
                    DebugLog.debug("ResultCard", "--------网络错误,不创建广告卡片");
                }
                builder.setErrorCode(2);
            }
        } else {
            builder.setErrorCode(1);
            if (DebugLog.isEnabled()) {
                DebugLog.debug("ResultCard", "--------未超过广告保护时间,不创建广告卡片");
            }
        }
        return show;
    }

    public static boolean shouldFetchAd(Context context, PageType pageType) {
        // The same gates as canCreateCard, without the ad count or error codes: true only when not
        // protected and online.
        boolean fetch = false;
        if (isProtected(context, pageType)) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("ResultCard", "--------保护时间内,不拉取广告");
            }
        } else if (!NetworkUtil.isNetworkAvailable(context)) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("ResultCard", "--------网络错误,不拉取广告");
            }
            fetch = false;
        } else {
            fetch = true;
        }
        return fetch;
    }

    // no protection window is applied
    private static boolean isProtected(Context context, PageType pageType) {
        return false;
    }

    /** Fetches the ads of the result page that the activity will show for the scene. */
    public static void prepare(Activity activity, PageType pageType, SceneType scene) {
        // The application context is passed on, so the refresh keeps no reference to the activity.
        refreshCardAds(activity.getApplicationContext(), pageType, scene);
    }

    public static void refreshAds(Context context, PageType pageType) {
        // A null scene is handed to the recommend-scene check.
        refreshCardAds(context, pageType, null);
    }

    public static void refreshCardAds(Context context, PageType pageType, SceneType scene) {
        // The ad-unlock ad is preloaded only when the recommend scene is off for this scene.
        if (!SceneManager.isRecommendSceneEnabled(context, scene)) {
            AdUnlockManager.preloadAd(context, pageType);
        }
        boolean should = shouldFetchAd(context, pageType);
        if (should) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("ResultCard", "结果页 " + pageType.name() + " 广告刷新");
            }

            // A new loader is keyed by the page's shown count, the same key the card factories use
            // when creating cards.
            getAdLoader(pageType.getShownCount()).fill();
        }
    }
}
