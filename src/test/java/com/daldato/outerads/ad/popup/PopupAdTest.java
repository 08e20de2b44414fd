package com.daldato.outerads.ad.popup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.AdPreferences;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ResId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.daldato.outerads.OuterAdsTests.configure;
import static com.daldato.outerads.OuterAdsTests.eventCount;
import static com.daldato.outerads.OuterAdsTests.forgetInstance;
import static com.daldato.outerads.OuterAdsTests.freshSid;
import static com.daldato.outerads.OuterAdsTests.idleUntil;
import static com.daldato.outerads.OuterAdsTests.reported;
import static com.daldato.outerads.OuterAdsTests.stockAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The popup the main screen asks for after a clean (OuterAdManager.loadAd), with the app in front. */
@RunWith(RobolectricTestRunner.class)
public class PopupAdTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        stockAds(app, "Popup ad");
        forgetInstance(PopupAdController.class);
        AdPlacement.popupPlacementId = freshSid(app);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void theLoadedAdOpensThePopupWithItsCardAndCloseButton() throws Exception {
        configure("{\"popup\":{\"new\":{\"open\":true,\"protect\":0,\"limit\":2}}}");
        OuterAdManager.getInstance().loadAd();

        final Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(PopupAdActivity.class.getName(), started[0].getComponent().getClassName());

        PopupAdActivity popup = Robolectric.buildActivity(PopupAdActivity.class, started[0]).setup().get();
        assertEquals("Popup ad", ((TextView) popup.findViewById(ResId.ad_title)).getText().toString());
        assertEquals(1, AdPreferences.getPopupShowCount(app));
        popup.findViewById(ResId.ad_close).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theSwitchOffStopsTheRequest() throws Exception {
        configure("{\"popup\":{\"new\":{\"open\":false}}}");
        final int from = eventCount(app);
        OuterAdManager.getInstance().loadAd();

        assertTrue(reported(app, from, "pafk", "pasf4"));
        assertTrue(idleUntil(() -> true));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
