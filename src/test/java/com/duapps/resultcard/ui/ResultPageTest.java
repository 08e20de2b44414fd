package com.duapps.resultcard.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldato.dxservice.core.StatsClient;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.admob.AdmobNativeAd;
import com.duapps.ad.admob.NativeAdAMWrapper;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.adunlock.AdUnlockDialog;
import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.recommend.RecommendManager;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.resultcard.adbase.CardFactory;
import com.duapps.resultcard.adbase.CardType;
import com.daldato.datapipe.client.DataPipe;
import com.duapps.scene.CoolerUtils;
import com.duapps.scene.IdRes;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneType;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.norroro.memorybooster.module.landingpage.LandingPageTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.ads.AdInventory;
import standin.ads.AdServer;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result page as the app shows it, its ads from the ad network stand-ins at the app's sids. */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdInventory.set(app, "mopub", new JSONArray().put(new JSONObject().put("title", "Stand-in ad")
                .put("body", "Stand-in body").put("icon", "http://img.example/icon.png").put("cta", "Install")
                .put("url", "http://www.example.com/ad")));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(IdRes.result_page);
        activity.setContentView(container);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Fills the page's ads. The ad SDK keeps its channels per sid from test to test (other tests
     * fill the app's page sids with no ads), so each page here gets a sid of its own, filled by MoPub.
     */
    private void fill(final PageType page, int sid) throws Exception {
        page.setShownCount(sid);
        DuAdNetwork.init(app, new JSONObject().put("native", new JSONArray().put(new JSONObject().put("pid", sid)
                .put("priority", new JSONArray().put("mopub")).put("mopub", new JSONArray().put("page-" + sid)))).toString());
        ResultCardManager.refreshAds(app, page);
        waitFor(() -> ResultCardManager.getAdLoader(page.getShownCount()).getAdCount() > 0);
    }

    private void show(String tag, PageType page) throws Exception {
        ResultPage.createResultPage(activity).setContainerId(IdRes.result_page)
                .setStyle(new ResultPageStyleBuilder().build())
                .setMetaDataProvider(new ResultPage.MetaDataProvider(tag, page)).show();
        ResultPage.showResultPage(activity);
        waitFor(() -> ResultPage.isResultPageShown(activity));
    }

    /** The view that shows the text, as a user finds it on the screen. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean reported(String key, String part) {
        for (StatsClient.Event e : StatsClient.getInstance(RuntimeEnvironment.getApplication()).getEvents()) {
            if (key.equals(e.key) && String.valueOf(e.value).contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void singleCardPageShowsTheStandInAdAndReportsItsClick() throws Exception {
        fill(PageType.OUTER_FUNC, 2014);
        show("m_func", PageType.OUTER_FUNC);

        LandingPageTest.drawFrames(activity, Duration.ofMillis(500));
        View title = findText(activity.getWindow().getDecorView(), "Stand-in ad");
        assertTrue(title.isShown());
        // The card that code makes takes the page's width, so its title has room.
        ViewGroup adLayout = (ViewGroup) activity.findViewById(IdRes.ad_layout);
        assertEquals(adLayout.getWidth(), adLayout.getChildAt(0).getWidth());
        assertTrue(title.getWidth() > 0);
        assertTrue(reported("ds_rpage_show_v2", "\"page\":\"ofunc\""));

        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported("ds_srp_ad", "\"action\":\"cl\""));
    }

    @Test
    public void anInnerSceneWithTheFullPageOnShowsTheAdOnTheFullSingleResultPage() throws Exception {
        DataPipe.setContent("scene", "{\"cpu_cooler\":{\"switch\":true,\"fullpage\":true}}");
        shadowOf(Looper.getMainLooper()).idle();
        fill(PageType.INNER_SINGLE, 2012);
        Bundle extras = new Bundle();
        extras.putInt("cool_count", 3);
        // As the scene landing page does: the page is added and laid out, then shown.
        ResultPage.createResultPage(activity).setContainerId(IdRes.result_page)
                .setStyle(new ResultPageStyleBuilder().setExtras(extras).build())
                .setMetaDataProvider(new ResultPage.MetaDataProvider(SceneType.CPU_COOLER.key, PageType.INNER_SINGLE)).show();
        LandingPageTest.drawFrames(activity, Duration.ofMillis(200));
        ResultPage.showResultPage(activity);
        // The header's transition, then the ad fades in.
        LandingPageTest.drawFrames(activity, Duration.ofSeconds(3));

        assertTrue(activity.getFragmentManager().findFragmentByTag("com.duapps.resultcard.ui.ResultPageFragment.TAG")
                instanceof SingleResultPageFragment);
        assertTrue(activity.findViewById(IdRes.cpu_cool_content).isShown());
        View adLayout = activity.findViewById(IdRes.ad_layout);
        assertTrue(adLayout.isShown());
        assertNotNull(findText(adLayout, "Stand-in ad"));
        assertEquals(adLayout.getWidth(), ((ViewGroup) adLayout).getChildAt(0).getWidth());
    }

    @Test
    public void theFullPagesAdMobAdShowsItsOwnIconBesideItsCover() throws Exception {
        AdInventory.set(app, "admob", new JSONArray().put(new JSONObject().put("title", "AdMob ad").put("body", "AdMob body")
                .put("icon", png("icon.png", 8, 8)).put("image", png("cover.png", 40, 20)).put("cta", "Install")
                .put("pkg", "com.example.ad")));
        final NativeAd[] ad = new NativeAd[1];
        new AdLoader.Builder(app, "am-unit").forAppInstallAd(a -> ad[0] = new NativeAdAMWrapper(app, 2016, new AdmobNativeAd(a)))
                .build().loadAd(new AdRequest.Builder().build());
        waitFor(() -> ad[0] != null);
        // No channel of the ad SDK loads AdMob native ads yet, so the card is made as the full page makes it.
        final BaseCardView card = CardFactory.create(activity, PageType.INNER_SINGLE, CardType.SINGLE_FULL, ad[0], SceneType.CPU_COOLER.key);
        ((ViewGroup) activity.findViewById(IdRes.result_page)).addView(card);

        waitFor(() -> bitmapWidth(card.imageView) == 40 && bitmapWidth(card.iconView) == 8);
        LandingPageTest.drawFrames(activity, Duration.ofMillis(200));
        assertEquals("the cover", 40, bitmapWidth(card.imageView));
        assertEquals("the icon, not the cover", 8, bitmapWidth(card.iconView));
    }

    private String png(String name, int width, int height) throws Exception {
        File file = new File(app.getFilesDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file).toString();
    }

    private static int bitmapWidth(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }

    @Test
    public void inItsTurnTheSingleCardPageOffersARecommendedAppThatOpensItsStorePage() throws Exception {
        AdInventory.set(app, "recommend", new JSONArray().put(new JSONObject().put("pkg", "com.example.rec")
                .put("title", "Recommended app").put("body", "Try it").put("cta", "Get")));
        RecommendManager.getInstance().pull(app);
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        // The page offers the ad unlock and a recommended app in turn; this time the app.
        CoolerUtils.setNextUnlockShow(app, "recommd");
        fill(PageType.OUTER_FUNC, 2024);
        show("m_func", PageType.OUTER_FUNC);

        // Two seconds after the ad has come in, the page offers the recommended app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View recommend = activity.findViewById(IdRes.renrelix_content);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        assertNotNull(findText(recommend, "Recommended app"));

        recommend.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example.rec&referrer="));
    }

    @Test
    public void multiCardPageListsTheAdAndTheAdUnlockCardWhichOpensItsDialog() throws Exception {
        fill(PageType.INNER_MULTI, 2011);
        final DuNativeAd unlockAds = new DuNativeAd(app, PageType.INNER_MULTI.getLimitCount());
        unlockAds.fill();
        waitFor(() -> unlockAds.getTotal() > 0);
        show("bg_mem_overload", PageType.INNER_MULTI);

        final View root = activity.getWindow().getDecorView();
        final ListView list = (ListView) root.findViewById(IdRes.card_list_view);
        // The list: its header, the ad card, then the ad-unlock card (below the screen's end).
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        assertEquals(3, list.getAdapter().getCount());
        assertNotNull(findText(list, "Stand-in ad"));
        // Once the cards have slid in, the list's header shows its title.
        LandingPageTest.drawFrames(activity, Duration.ofSeconds(2));
        assertTrue(list.findViewById(IdRes.resultcard_header_title).isShown());

        View unlockCard = list.getAdapter().getView(2, null, list);
        unlockCard.findViewById(IdRes.adunlock_card_content).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AdUnlockDialog && dialog.isShowing());
    }

    @Test
    public void theMultiCardPagesAdStillOpensAfterTheUserComesBack() throws Exception {
        fill(PageType.INNER_MULTI, 2015);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(IdRes.result_page);
        activity.setContentView(container);
        show("bg_mem_overload", PageType.INNER_MULTI);
        final ListView list = (ListView) activity.getWindow().getDecorView().findViewById(IdRes.card_list_view);
        waitFor(() -> list.getAdapter() != null && findText(list, "Stand-in ad") != null);
        LandingPageTest.drawFrames(activity, Duration.ofSeconds(2));

        controller.pause().stop().restart().start().resume(); // the user leaves and comes back
        LandingPageTest.drawFrames(activity, Duration.ofMillis(500));
        int clicks = clickReports();
        findText(list, "Stand-in ad").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the ad card still takes the click", clicks + 1, clickReports());
    }

    private int clickReports() {
        int count = 0;
        for (StatsClient.Event e : StatsClient.getInstance(app).getEvents()) {
            if ("ds_rcsc".equals(e.key) && String.valueOf(e.value).contains("\"action\":\"cl\"")
                    && String.valueOf(e.value).contains("\"card\":\"ad\"")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void anUnlockAdClickedAndItsAppInstalledUnlocksAutoKillAnotherAppDoesNot() throws Exception {
        AdInventory.set(app, "server", new JSONArray().put(new JSONObject().put("title", "Unlock ad")
                .put("pkg", "com.example.unlock").put("url", "http://www.example.com/unlock")));
        AdServer server = AdServer.start(app, new JSONObject());
        try {
            int sid = PageType.INNER_SINGLE.getLimitCount();
            DuAdNetwork.init(app, new JSONObject().put("adServer", server.getAddress()).put("native", new JSONArray()
                    .put(new JSONObject().put("pid", sid).put("priority", new JSONArray().put("dl")))).toString());
            final DuNativeAd ads = new DuNativeAd(app, sid);
            ads.fill();
            waitFor(() -> ads.getTotal() > 0);
            NativeAd ad = ads.getCacheAd();

            AdUnlockDialog dialog = new AdUnlockDialog(activity, ad, AdUnlockFeature.AUTO_KILL_APP, "card");
            dialog.show();
            dialog.findViewById(IdRes.ad_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            install("com.example.other");
            assertFalse(AdUnlockFeature.AUTO_KILL_APP.isUnlocked());
            install("com.example.unlock");
            assertTrue(AdUnlockFeature.AUTO_KILL_APP.isUnlocked());
            assertTrue(AdUnlockFeature.AUTO_KILL_APP.isEnabled());
        } finally {
            server.stop();
        }
    }

    private void install(String pkg) {
        SceneManager2.getAppContext().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
