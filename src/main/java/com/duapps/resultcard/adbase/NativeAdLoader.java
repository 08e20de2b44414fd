/*
 * Wraps a DuNativeAd for one placement and turns its cached ads into card views through
 * CardFactory. For NEWRESULTCARD and SINGLE_FULL it still returns a placeholder card when no ad is
 * cached, after reporting an ad-fail event. For any other type it returns null in that case.
 */
package com.duapps.resultcard.adbase;

import android.content.Context;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.resultcard.PageType;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.ReportSender;

import org.json.JSONObject;

public class NativeAdLoader {
    private Context context;
    private DuNativeAd nativeAd;
    private int placeId;
    private static final String TAG = NativeAdLoader.class.getSimpleName();

    public NativeAdLoader(Context context, int placeID) {
        this(context, placeID, 1);
    }

    public NativeAdLoader(Context context, int placeID, int num) {
        // Only the application context is kept for network checks and reporting, while DuNativeAd
        // receives the context as passed.
        this.context = context.getApplicationContext();
        this.placeId = placeID;
        nativeAd = new DuNativeAd(context, placeID, num);
    }


    public int getAdCount() {
        return nativeAd.getTotal();
    }


    public BaseCardView createCard(CardType cardType, PageType pageType, String str) {
        // Other card types bail out early when the ad count is zero or there is no network.
        // NEWRESULTCARD and SINGLE_FULL skip this check and go on to build a card.
        if ((getAdCount() <= 0 || !Utils.checkNetWork(context)) && cardType != CardType.NEWRESULTCARD && cardType != CardType.SINGLE_FULL) {
            LogHelper.d(TAG, "getCard null, Caused by no valide ad");
            return null;
        }
        NativeAd ad = nativeAd.getCacheAd();
        if (ad == null) {
            // A missing cached ad yields null, except for the two types that render a placeholder.
            if (cardType != CardType.NEWRESULTCARD && CardType.SINGLE_FULL != cardType) {
                return null;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("page", pageType.getKey());
                json.put("scene", str);
                // Error code 5 is sent by default and 2 when NetworkUtil reports no connection.
                int errorCode = 5;
                if (!NetworkUtil.isConnected(context)) {
                    errorCode = 2;
                }
                json.put("error", errorCode);
                LogHelper.d("ResultCard", "Card Report :  " + json.toString());
                // SINGLE_FULL failures go to ds_full_rpage_adfail, and NEWRESULTCARD failures go
                // to ds_srp_adfail.
                if (cardType == CardType.SINGLE_FULL) {
                    ReportSender.getInstance(context).report("ds_full_rpage_adfail", json);
                } else {
                    ReportSender.getInstance(context).report("ds_srp_adfail", json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passes a null ad, so CardFactory builds the no-ad view for this type.
            return CardFactory.create(context, pageType, cardType, null, str);
        }
        return CardFactory.create(context, pageType, cardType, ad, str);
    }

    public void fill() {
        nativeAd.fill();
    }

}
