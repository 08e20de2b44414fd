/*
 * Static factory that turns a card type plus an optional native ad into the matching card view. An
 * admob-style view is chosen when the ad's channel type is 4, 8 or 13, and a normal view
 * otherwise. It also holds the admob ad-type checks that InnerSingleAdAdmobView uses to pick its
 * layout.
 */
package com.duapps.resultcard.adbase;

import android.content.Context;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.resultcard.CardPrefs;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.InnerSingleAdAdmobView;
import com.duapps.resultcard.ui.InnerSingleAdNormalView;
import com.duapps.resultcard.ui.NewResAMAdView;
import com.duapps.resultcard.ui.NewResAdView;

public class CardFactory {

    /**
     * Create a native ad card and get back a view instance.
     */
    public static BaseCardView create(Context context, PageType pageType, CardType type, NativeAd ad, String str) {
        BaseCardView baseCardView = null;
        LogHelper.d("BaseCardView", "createAdCard -> " + type);
        // A null context or ad passes only for NEWRESULTCARD and SINGLE_FULL. RESULTCARD needs
        // both, and SCREENLOCKCARD and SCREENLOCKBIGCARD match no branch, so they return null.
        if ((context != null && ad != null) || type == CardType.NEWRESULTCARD || type == CardType.SINGLE_FULL) {
            // A NEWRESULTCARD with no ad gets a NewResAdView with a null ad, and unlike the branch
            // below it is not counted as a shown ad.
            if (ad == null && type == CardType.NEWRESULTCARD) {
                baseCardView = new NewResAdView(context, pageType, ad, str);
            } else if (type == CardType.RESULTCARD) {
                baseCardView = isAdmobChannel(ad.getAdChannelType()) ? new RAMCardView(context, ad, str) : new RNCardView(context, ad, str);
            } else if (type == CardType.NEWRESULTCARD) {
                // NEWRESULTCARD and SINGLE_FULL count a shown ad for the page at creation time.
                // Result cards built in AdCard count it on their first bind instead.
                CardPrefs.addAdShown(context, pageType.getKey(), 1);
                baseCardView = isAdmobChannel(ad.getAdChannelType()) ? new NewResAMAdView(context, pageType, ad, str) : new NewResAdView(context, pageType, ad, str);
            } else if (type == CardType.SINGLE_FULL) {
                CardPrefs.addAdShown(context, pageType.getKey(), 1);
                // A SINGLE_FULL with a null ad falls to the normal view, so getAdChannelType is
                // never called on null.
                baseCardView = (ad == null || !isAdmobChannel(ad.getAdChannelType())) ? new InnerSingleAdNormalView(context, ad, str) : new InnerSingleAdAdmobView(context, ad, str);
            }
        }
        return baseCardView;
    }

    /**
     * Returns true only for channel types 4, 8 and 13.
     */
    public static boolean isAdmobChannel(int channelType) {
        if (channelType == 4 || channelType == 8) {
            return true;
        } else if (channelType == 13) {
            return true;
        }
        return false;
    }

    /**
     * True only for 1; isContentAdType is true only for 0. Any other value matches neither check.
     */
    public static boolean isInstallAdType(int admobAdType) {
        return admobAdType == 1 || admobAdType == 1 || admobAdType == 1;
    }

    public static boolean isContentAdType(int admobAdType) {
        return admobAdType == 0 || admobAdType == 0 || admobAdType == 0;
    }
}
