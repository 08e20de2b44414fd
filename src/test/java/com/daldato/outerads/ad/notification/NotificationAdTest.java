package com.daldato.outerads.ad.notification;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldato.outerads.AdPreferences;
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
import static com.daldato.outerads.OuterAdsTests.idleUntil;
import static com.daldato.outerads.OuterAdsTests.reported;
import static com.daldato.outerads.OuterAdsTests.stockAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification ad as MemoryBoosterApp starts its scheduler; the config comes through DataPipe. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAdTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        stockAds(app, "Notified ad");
        forgetInstance(NotificationAdLoader.class);
    }

    @Test
    public void theAdIsPostedOnceItsGatesPassAndItsTapShowsTheCardUntilHome() throws Exception {
        configure("{\"notification\":{\"organic\":{\"open\":true,\"protect\":0,\"limit\":2}}}");
        final int from = eventCount(app);
        NotificationScheduler.getInstance().start(app);

        assertTrue(idleUntil(() -> reported(app, from, "nac", "nans")));
        Notification notification = shadowOf(NotificationScheduler.notificationManager).getNotification(1);
        assertNotNull(notification);
        TextView title = notification.contentView.apply(app, null).findViewById(ResId.ad_title);
        assertEquals("Notified ad", title.getText().toString());
        assertEquals(1, AdPreferences.getShowCount(app));

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        NotificationAdActivity page = Robolectric.buildActivity(NotificationAdActivity.class, open).setup().get();
        ViewGroup card = page.findViewById(ResId.fragment);
        assertEquals("Notified ad", ((TextView) card.findViewById(ResId.ad_title)).getText().toString());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noAdIsLoadedOnceTheDailyLimitIsReached() throws Exception {
        configure("{\"notification\":{\"organic\":{\"open\":true,\"protect\":0,\"limit\":1}}}");
        AdPreferences.resetShowCountTime(app);
        AdPreferences.setShowCount(app, 1);
        final int from = eventCount(app);
        NotificationScheduler.getInstance().start(app);

        assertTrue(idleUntil(() -> reported(app, from, "nac", "noasf3")));
        assertFalse(reported(app, from, "nac", "nans"));
        assertEquals(1, AdPreferences.getShowCount(app));
    }
}
