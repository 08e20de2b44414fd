package com.daldato.outerads.ad.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.daldato.outerads.ad.factory.AdStyle;
import com.daldato.outerads.ad.factory.CardViewFactory;
import com.daldato.outerads.ad.view.ADInterstitialCardView;
import com.daldato.outerads.ad.view.CardClickListener;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Shows the loaded interstitial ad's card full screen; the close button or a click on the ad
 * closes it.
 */
public class InterstitialAdActivity extends Activity {
    private ADInterstitialCardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAd nativeAd = InterstitialAdController.getInstance().getAd();
        if (nativeAd == null) {
            finish();
            return;
        }
        cardView = (ADInterstitialCardView) CardViewFactory.createCard(getApplicationContext(), AdStyle.INTERSTITIAL, nativeAd);
        setContentView(cardView);
        cardView.show();
        cardView.setDXClickListener(new CardClickListener() {
            @Override
            public void onCardClick() {
                finish();
            }
        });
        cardView.setCloseViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cardView != null) {
            cardView.release();
            cardView = null;
        }
        InterstitialAdController.getInstance().onAdClosed();
    }
}
