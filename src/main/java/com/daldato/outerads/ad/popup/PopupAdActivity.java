/*
 * Shows the popup ad that PopupAdController has already loaded, then closes itself. On create it
 * reads the loaded ad data and finishes at once if there is none. Otherwise it records the show,
 * then takes one of two paths. For three channel types it hands the ad to the ad library's own
 * display and finishes. For the rest it builds a popup card and wires the card's two close paths.
 * The card is released on destroy, and leaving the app also finishes the screen.
 */
package com.daldato.outerads.ad.popup;

import android.app.Activity;
import android.os.Bundle;

import com.daldato.outerads.AdPreferences;
import com.daldato.outerads.ad.factory.AdStyle;
import com.daldato.outerads.ad.factory.CardViewFactory;
import com.daldato.outerads.ad.view.ADPopupCardView;
import com.daldato.outerads.StatsReporter;
import com.daldato.outerads.util.Logger;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Activity that shows an interstitial ad.
 */
public class PopupAdActivity extends Activity {
    private ADPopupCardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Logger.enabled) {
            Logger.debug("PopupAdActivity", "PopupAdActivity onCreate");
        }

        loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the card path sets cardView, so it is null after the no-ad path and after the
        // library-display path.
        if (cardView != null) {
            cardView.release();
            cardView = null;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        // Pressing home or switching away closes the popup rather than leaving it behind the next
        // app.
        finish();
    }

    private void loadAd() {
        NativeAd nativeAd = PopupAdController.getInstance(this).getNativeAd().getDuAdData();

        if (nativeAd == null) {
            if (Logger.enabled) {
                Logger.debug("PopupAdActivity", "No ad");
            }
            finish();
        } else {
            AdPreferences.markPopupShown(this);

            StatsReporter.reportShow(this, nativeAd.getSourceType(), PopupAdController.
                    getInstance(this).getSource());

            // For channel types 16, 14 and 17 the activity shows nothing itself. The data callback
            // reports clicks and destroys the controller's ad on dismissal.
            if (nativeAd.getAdChannelType() == 16
                    || nativeAd.getAdChannelType() == 14
                    || nativeAd.getAdChannelType() == 17) {
                nativeAd.setMobulaAdListener(new PopupAdDataCallback(this, nativeAd));
                try {
                    nativeAd.registerViewForInteraction(null);
                } catch (NullPointerException e) {
                    Logger.errorWithException("PopupAdActivity", "show FB interstitial Ad Exception: ", e);
                }
                finish();
            } else {
                cardView = (ADPopupCardView) CardViewFactory
                        .createCard(getApplicationContext(), AdStyle.POPUP, nativeAd);
                setContentView(cardView);
                cardView.show();

                cardView.setDXClickListener(new PopupCardCloseListener(this, nativeAd));
                cardView.setCloseViewOnClickListener(new CloseClickListener(this));
            }
        }
    }
}
