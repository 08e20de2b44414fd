package com.daldato.outerads.ad.view;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.daldato.outerads.ResId;
import com.daldato.outerads.ad.factory.AdStyle;
import com.daldato.outerads.ad.factory.CardViewFactory;
import com.daldato.outerads.ad.splash.SplashTimeCallback;
import com.dl.shell.grid.download.AdData;
import com.dl.shell.grid.view.GridCardView;
import com.duapps.ad.DuNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.daldato.outerads.OuterAdsTests.configure;
import static com.daldato.outerads.OuterAdsTests.freshSid;
import static com.daldato.outerads.OuterAdsTests.idleUntil;
import static com.daldato.outerads.OuterAdsTests.stockAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen and splash views: the native-ad cards and the cross-promotion grid's. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static String text(android.view.View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theFullScreenAndSplashCardsShowTheLoadedAd() throws Exception {
        stockAds(app, "Full ad");
        final DuNativeAd ad = new DuNativeAd(app, freshSid(app));
        ad.load();
        assertTrue(idleUntil(() -> ad.getDuAdData() != null));

        BaseCardView full = CardViewFactory.createCard(app, AdStyle.FULLSCREEN, ad.getDuAdData());
        BaseCardView splash = CardViewFactory.createCard(app, AdStyle.SPLASHFULLSCREEN, ad.getDuAdData());
        assertEquals("Full ad", text(full, ResId.ad_title));
        assertEquals("Full ad body", text(full, ResId.ad_desc));
        assertEquals("Install", text(splash, ResId.ad_dl));
        assertNotNull(splash.findViewById(ResId.ad_close));
    }

    private GridCardView gridCard(String title) {
        AdData data = new AdData();
        data.pkgName = "com.example.promoted";
        data.title = title;
        data.description = title + " text";
        data.callToAction = "Get";
        return new GridCardView(app, data);
    }

    @Test
    public void theGridFullScreenViewShowsItsCardAndAClickOpensIt() {
        ADFullScreenGridView view = new ADFullScreenGridView(app, gridCard("Grid app"));
        final boolean[] clicked = new boolean[1];
        view.setDXClickListener(new CardClickListener() {
            @Override
            public void onCardClick() {
                clicked[0] = true;
            }
        });
        assertEquals("Grid app", text(view, ResId.ad_title));
        assertEquals("Grid app text", text(view, ResId.ad_desc));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        view.findViewById(ResId.ad_dl).performClick();
        assertTrue(clicked[0]);
        assertEquals("com.android.vending", shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void theSplashGridViewCountsDownTheConfiguredTime() {
        configure("{\"splashDuration\":3000}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ADSplashGridView view = new ADSplashGridView(host, gridCard("Splash app"));
        final boolean[] timeUp = new boolean[1];
        view.setTimeUpCallback(new SplashTimeCallback() {
            @Override
            public void onTimeUp() {
                timeUp[0] = true;
            }
        });
        host.setContentView(view);
        view.startCountdown();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2", text(view, ResId.ad_time));
        assertFalse(timeUp[0]);

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(timeUp[0]);
    }
}
