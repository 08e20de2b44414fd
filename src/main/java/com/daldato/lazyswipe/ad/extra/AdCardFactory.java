/*
 * Picks a concrete BaseCardView subclass from a CardType and the ad's channel type, and builds the
 * multi-ad SwipeSmallAdCard container. AdCardController, its load listeners and SwipeSmallAdCard
 * go through these static methods to construct card views.
 */
package com.daldato.lazyswipe.ad.extra;

import android.content.Context;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

public class AdCardFactory {

    /**
     * 创建一个接入层的BaseCardView对象
     *
     * @param cardType    卡片类型
     * @param ad          创建卡片的对象
     */
    public static BaseCardView createCard(Context context, CardType cardType, NativeAd ad, boolean shouldCache) {
        LogHelper.d("BaseCardView", "createAdCard -> " + cardType);
        // Returns null for a missing context or ad, and also for SWIPECARD, which no branch below
        // handles.
        if (context == null || ad == null) {
            return null;
        }
        BaseCardView view = null;
        if (cardType == CardType.SWIPEBIGCARD) {
            view = new SwipeBigAdCard(context, ad);
        } else if (cardType == CardType.SWIPENEWBIGCARD) {
            // For the new big and banner types, channel type 9 picks MpbCardView and channel types
            // 4 or 13 pick SwipeAMCardView. Any other channel gets that type's default layout.
            if (ad.getAdChannelType() == 9) {
                view = new MpbCardView(context, ad);
            } else if (ad.getAdChannelType() == 4 || ad.getAdChannelType() == 13) {
                view = new SwipeAMCardView(context, ad);
            } else {
                view = new SwipeNewBigCardView(context, ad);
            }
        } else if (cardType == CardType.SWIPESMALLCARD) {
            view = new SwipeSmallAdCardView(context, ad);
        } else if (cardType == CardType.SWIPEBANNERCARD) {
            if (ad.getAdChannelType() == 9) {
                view = new MpbCardView(context, ad);
            } else if (ad.getAdChannelType() == 4 || ad.getAdChannelType() == 13) {
                view = new SwipeAMCardView(context, ad);
            } else {
                view = new SwipeBannerCardView(context, ad);
            }
        }
        return view;
    }

    /**
     * 创建一个特制小卡片的广告实例
     *
     * @param list    展示小卡片列表的广告数据
     */
    public static BaseCardView createSmallCard(Context context, List<NativeAd> list) {
        // Always returns a SwipeSmallAdCard, which callers rely on when they cast the result.
        return new SwipeSmallAdCard(context, list);
    }
}
