package com.daldato.outerads.ad.trigger;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ResDimen;
import com.daldato.outerads.ResId;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.ads.AdInventory;

import static com.daldato.outerads.OuterAdsTests.eventCount;
import static com.daldato.outerads.OuterAdsTests.freshSid;
import static com.daldato.outerads.OuterAdsTests.idleUntil;
import static com.daldato.outerads.OuterAdsTests.reported;
import static com.daldato.outerads.OuterAdsTests.stockAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trigger screen as the main screen's trigger opens it, after setting its look. */
@RunWith(RobolectricTestRunner.class)
public class TriggerAdTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdPlacement.triggerPlacementId = freshSid(app);
        OuterAdManager.getInstance().setTriggerConfig(new TriggerBuilder().setPriority(android.R.color.holo_green_dark)
                .setSortOrder(ResDimen.trigger_btn_radius_default).setLevel(android.R.color.black).build());
    }

    @After
    public void tearDown() {
        OuterAdManager.getInstance().setTriggerConfig(null);
    }

    @Test
    public void theLoadedAdShowsAsAThemedCard() throws Exception {
        stockAds(app, "Trigger ad");
        final TriggerAdActivity page = Robolectric.buildActivity(TriggerAdActivity.class).setup().get();

        assertTrue(idleUntil(() -> page.findViewById(ResId.ad_title) != null));
        assertEquals("Trigger ad", ((TextView) page.findViewById(ResId.ad_title)).getText().toString());
        TextView install = page.findViewById(ResId.tv_install);
        assertEquals(app.getResources().getColor(android.R.color.black), install.getCurrentTextColor());
        assertNull(page.findViewById(ResId.trigger_loading_area));
    }

    @Test
    public void withoutAnAdTheAnimationEndsOnTheRetryPage() throws Exception {
        AdInventory.set(app, "mopub", new JSONArray());
        final int from = eventCount(app);
        TriggerAdActivity page = Robolectric.buildActivity(TriggerAdActivity.class).setup().get();

        assertTrue(idleUntil(() -> reported(app, from, "taac", "tale_")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertTrue(reported(app, from, "taac", "tars"));
        TextView retry = page.findViewById(ResId.trigger_retry_btn);
        assertEquals("Try again", retry.getText().toString());
        assertTrue(retry.isClickable());
        assertNull(page.findViewById(ResId.ad_title));
    }
}
