package com.daldato.outerads.ad.interstitial;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ResId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.daldato.outerads.OuterAdsTests.freshSid;
import static com.daldato.outerads.OuterAdsTests.idleUntil;
import static com.daldato.outerads.OuterAdsTests.stockAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The interstitial the boost result asks for, with the app in front. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void theLoadedAdShowsFullScreenAndItsCloseTellsTheListener() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        AdPlacement.interstitialPlacementId = freshSid(app);
        stockAds(app, "Interstitial ad");
        Robolectric.buildActivity(Activity.class).setup();
        final boolean[] closed = new boolean[1];
        OuterAdManager.getInstance().loadInterstitial(app, new InterstitialListener() {
            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });

        final Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        ActivityController<InterstitialAdActivity> screen = Robolectric.buildActivity(InterstitialAdActivity.class, started[0]).setup();
        assertEquals("Interstitial ad", ((TextView) screen.get().findViewById(ResId.ad_title)).getText().toString());
        screen.get().findViewById(ResId.ad_close).performClick();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertTrue(closed[0]);
    }
}
