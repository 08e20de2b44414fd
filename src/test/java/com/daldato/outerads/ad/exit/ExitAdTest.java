package com.daldato.outerads.ad.exit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ResId;
import com.duapps.ad.DuNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.daldato.outerads.OuterAdsTests.freshSid;
import static com.daldato.outerads.OuterAdsTests.idleUntil;
import static com.daldato.outerads.OuterAdsTests.stockAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exit ad as the main screen uses it: refresh on opening, prepareExitAd and showExitAd on back. */
@RunWith(RobolectricTestRunner.class)
public class ExitAdTest {
    private Application app;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdPlacement.exitPlacementId = freshSid(app);
        OuterAdManager.getInstance().takeExitAd();
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theCachedAdShowsOnTheExitScreenWhoseLeaveButtonGivesResult2() throws Exception {
        stockAds(app, "Exit ad");
        OuterAdManager.getInstance().refresh();
        assertTrue(idleUntil(() -> new DuNativeAd(app, AdPlacement.exitPlacementId).getTotal() > 0));

        OuterAdManager.getInstance().prepareExitAd();
        assertTrue(OuterAdManager.getInstance().showExitAd(main));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);

        ExitAdActivity exit = Robolectric.buildActivity(ExitAdActivity.class, started.intent).setup().get();
        assertEquals("Exit ad", ((TextView) exit.findViewById(ResId.ad_title)).getText().toString());
        exit.findViewById(ResId.exit_ad_leave).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(ExitAdActivity.RESULT_LEAVE, shadowOf(exit).getResultCode());
    }

    @Test
    public void withoutAnAdTheExitScreenLeavesAtOnce() throws Exception {
        stockAds(app);
        OuterAdManager.getInstance().prepareExitAd();
        assertFalse(OuterAdManager.getInstance().showExitAd(main));

        ExitAdActivity exit = Robolectric.buildActivity(ExitAdActivity.class, new Intent(main, ExitAdActivity.class)).setup().get();
        assertTrue(exit.isFinishing());
        assertEquals(ExitAdActivity.RESULT_LEAVE, shadowOf(exit).getResultCode());
    }
}
