package com.daldato.outerads.ad.factory;

import android.content.Context;

import com.daldato.outerads.ad.view.ADExitCardView;
import com.daldato.outerads.ad.view.ADFullScreenCardView;
import com.daldato.outerads.ad.view.ADInterstitialCardView;
import com.daldato.outerads.ad.view.ADNotificationCardView;
import com.daldato.outerads.ad.view.ADPopupCardView;
import com.daldato.outerads.ad.view.ADSplashFullScreenCardView;
import com.daldato.outerads.ad.view.ADTriggerCardView;
import com.daldato.outerads.ad.view.BaseCardView;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Builds the card of an ad for the place it is shown in.
 */
public class CardViewFactory {

    public static BaseCardView createCard(Context context, AdStyle style, NativeAd nativeAd) {
        switch (style) {
            case NOTIFICATION:
                return new ADNotificationCardView(context, nativeAd);
            case POPUP:
                return new ADPopupCardView(context, nativeAd);
            case TRIGGER:
                return new ADTriggerCardView(context, nativeAd);
            case INTERSTITIAL:
                return new ADInterstitialCardView(context, nativeAd);
            case FULLSCREEN:
                return new ADFullScreenCardView(context, nativeAd);
            case SPLASHFULLSCREEN:
                return new ADSplashFullScreenCardView(context, nativeAd);
            case EXIT:
                return new ADExitCardView(context, nativeAd);
            default:
                return null;
        }
    }
}
