package com.daldato.outerads.ad.exit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.factory.AdStyle;
import com.daldato.outerads.ad.factory.CardViewFactory;
import com.daldato.outerads.ad.view.BaseCardView;
import com.daldato.outerads.ad.view.CardClickListener;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * The exit screen, opened for a result when the user backs out of the main screen: the exit ad's
 * card and a leave button. Leaving gives {@link #RESULT_LEAVE}; so does a screen with no ad to show.
 * Back, or a click on the ad, closes it without leaving.
 */
public class ExitAdActivity extends Activity {
    public static final int RESULT_LEAVE = 2;

    private BaseCardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OuterAdManager manager = OuterAdManager.getInstance();
        manager.prepareExitAd();
        NativeAd nativeAd = manager.takeExitAd();
        if (nativeAd == null) {
            setResult(RESULT_LEAVE);
            finish();
            return;
        }
        setContentView(ResLayout.ad_exit_activity);
        cardView = CardViewFactory.createCard(getApplicationContext(), AdStyle.EXIT, nativeAd);
        ((ViewGroup) findViewById(ResId.exit_ad_container)).addView(cardView);
        cardView.show();
        cardView.setDXClickListener(new CardClickListener() {
            @Override
            public void onCardClick() {
                finish();
            }
        });
        findViewById(ResId.exit_ad_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_LEAVE);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cardView != null) {
            cardView.destroy();
            cardView = null;
        }
    }
}
