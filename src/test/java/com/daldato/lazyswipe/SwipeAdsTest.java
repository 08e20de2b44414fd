package com.daldato.lazyswipe;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldato.lazyswipe.ad.ColumnAdCardManager;
import com.daldato.lazyswipe.ad.extra.AdCardController;
import com.daldato.lazyswipe.ad.extra.AdCardLoadListener;
import com.daldato.lazyswipe.ad.extra.BaseCardView;
import com.daldato.lazyswipe.ad.extra.ExtraAdsManager;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.pull.ConfigPuller;
import com.daldato.lazyswipe.ui.SwipeWindowTriggerView;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ads.AdInventory;
import standin.swipe.SwipeConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The panel's ads, config pull and sibling cooperation, with the app's ad and config stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SwipeAdsTest {
    private Application app;
    private SwipeManager swipe;
    private SwipeConfigServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        swipe = SwipeManager.getInstance();
        SwipeTestSupport.rebind(app);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ConfigPuller.CONFIG_URL_PROPERTY);
        SwipePanelTest.closeAll(swipe);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theBigCardShowsTheStandInAdAndReportsItsClick() throws Exception {
        AdInventory.set(app, "mopub", new JSONArray().put(new JSONObject().put("title", "Swipe Saver")
                .put("body", "Saves swipes").put("icon", "http://127.0.0.1:9/i.png").put("cta", "Install")
                .put("url", "http://www.example.com/saver")));
        // A sid of this test's own, configured as the app's start configures the big card's: other
        // tests re-configure the ad SDK, and the panel's own pools may be mid-load from them.
        int sid = ExtraAdsManager.PID_BIG_AD + 90;
        DuAdNetwork.init(app, new JSONObject().put("native", new JSONArray().put(new JSONObject()
                .put("pid", sid).put("priority", new JSONArray().put("mopub"))
                .put("mopub", new JSONArray().put("mp-swipe")))).toString());
        AdCardController controller = new AdCardController(app, sid);
        final List<BaseCardView> cards = new ArrayList<>();
        final List<String> clicks = new ArrayList<>();
        controller.setCardClickListener(info -> clicks.add(info));
        controller.setAdListener(new AdCardLoadListener() {
            @Override
            public void onAdCardLoaded(BaseCardView card) {
                cards.add(card);
            }

            @Override
            public void onAdCardError(AdError error) {
            }
        });
        controller.loadBigCard();
        for (int i = 0; i < 50 && cards.isEmpty(); i++) {
            idle();
        }
        BaseCardView card = cards.get(0);
        assertEquals("Swipe Saver", ((TextView) card.findViewById(IdRes.ad_title)).getText().toString());

        card.onShow();
        card.findViewById(IdRes.ad_call_to_action).performClick();
        idle();
        assertEquals(1, clicks.size());
    }

    @Test
    public void aConfigPullStoresTheSettingsAndTheColumnsOpCardOpensTheWebPage() throws Exception {
        JSONObject data = new JSONObject().put("search", new JSONObject().put("c_switch", false));
        server = new SwipeConfigServer(100, data);
        data.put("op_card", new JSONObject().put("sw", true).put("id", 7).put("svc", 1).put("evc", 0)
                .put("st", "2020-01-01 00:00:00").put("et", "2099-01-01 00:00:00")
                .put("img_url", server.url(SwipeConfigServer.IMAGE_PATH + "card.png"))
                .put("click_url", "http://127.0.0.1:9/promo"));
        System.setProperty(ConfigPuller.CONFIG_URL_PROPERTY, server.url(SwipeConfigServer.CONFIG_PATH));
        SwipeSharedPref prefs = SwipeSharedPref.getInstance();
        prefs.setCSwitch(true);

        assertTrue(new ConfigPuller(app).pullConfig());
        assertFalse(prefs.getCSwitch());
        assertEquals(7, prefs.getOpCardId());
        prefs.setCSwitch(true);
        assertTrue(new ConfigPuller(app).pullConfig());
        assertTrue("an up-to-date client is answered 304 and keeps its setting", prefs.getCSwitch());

        Bitmap image = null;
        for (int i = 0; i < 50 && image == null; i++) {
            Thread.sleep(100);
            image = swipe.getWindowHelper().loadImage(prefs.getOpCardImgUrl());
        }
        assertNotNull(image);
        ColumnAdCardManager column = new ColumnAdCardManager(app);
        assertTrue(column.canShowAd());
        View card = column.createColumnView();
        card.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(DuWebActivity.class.getName(), page.getComponent().getClassName());
        DuWebActivity activity = Robolectric.buildActivity(DuWebActivity.class, page).setup().get();
        WebView web = (WebView) activity.findViewById(IdRes.webview);
        assertEquals("http://127.0.0.1:9/promo", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSiblingsRefreshBroadcastReachesThePanel() {
        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        swipe.postUpdate();
        idle();
        assertEquals(0, SwipePanelTest.windows(app, SwipeWindowTriggerView.class).size());

        app.sendBroadcast(new Intent("com.duapps.lazyswipe.action.DuSwipeRefresh").putExtra("pkg_from", "com.daldato.dxbs"));
        idle();
        assertEquals(6, SwipePanelTest.windows(app, SwipeWindowTriggerView.class).size());
    }
}
