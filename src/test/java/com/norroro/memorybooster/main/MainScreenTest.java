package com.norroro.memorybooster.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldato.outerads.AdPlacement;
import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.OuterAdsTests;
import com.daldato.outerads.ad.exit.ExitAdActivity;
import com.duapps.ad.DuNativeAd;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.module.setting.AboutActivity;
import com.norroro.memorybooster.process.RunningAppsTest;
import com.tools.clean.memorybooster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.norroro.memorybooster.module.landingpage.LandingPageTest.drawFrames;
import static com.norroro.memorybooster.module.landingpage.LandingPageTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void startWithTwoRunningApps() throws Exception {
        RunningAppsTest.setRunning(RunningAppsTest.runApp("com.example.game", 31, 10301),
                RunningAppsTest.runApp("com.example.chat", 32, 10302));
        Context app = MemoryBoosterApp.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The scan runs on a worker thread; then the app icons slide in. Both done, the boost may start.
        idleUntil(() -> main.mainFragment.clickCount == 2);
    }

    private static String lastKilled() {
        ActivityManager am = (ActivityManager) MemoryBoosterApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        return shadowOf(am).getBackgroundPackage();
    }

    @Test
    public void scanListsTheAppsAndBoostKillsThemThenShowsTheFreedSize() throws Exception {
        BoostMainFragment fragment = main.mainFragment;
        assertEquals("2", fragment.appCountText.getText().toString());
        assertEquals("BOOST 2.0KB", fragment.cleanButton.getText().toString());

        fragment.cleanButton.performClick();
        idleUntil(() -> lastKilled() != null);
        drawFrames(main, Duration.ofSeconds(5));

        assertTrue(main.currentFragment instanceof BoostResultFragment);
        String released = ((TextView) main.findViewById(R.id.tv_release)).getText().toString();
        assertTrue(released, released.endsWith("released"));
    }

    @Test
    public void backShowsTheExitAdThenASecondBackLeaves() {
        main.onBackPressed();
        Intent exitAd = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ExitAdActivity.class.getName(), exitAd.getComponent().getClassName());
        // The exit ad's "leave" answer.
        shadowOf(main).receiveResult(exitAd, 2, null);
        // The "press back again" toast.
        assertEquals(1, ShadowToast.shownToastCount());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterABoostTheExitAdsLeaveAnswerLetsTheNextBackLeave() throws Exception {
        Context app = MemoryBoosterApp.getInstance();
        AdPlacement.exitPlacementId = OuterAdsTests.freshSid(app);
        OuterAdsTests.stockAds(app, "Exit ad");
        OuterAdManager.getInstance().refresh();
        idleUntil(() -> new DuNativeAd(app, AdPlacement.exitPlacementId).getTotal() > 0);
        main.mainFragment.cleanButton.performClick();
        idleUntil(() -> main.mainFragment.isTriggerOpened());

        main.onBackPressed();
        Intent exitAd = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ExitAdActivity.class.getName(), exitAd.getComponent().getClassName());
        shadowOf(main).receiveResult(exitAd, 2, null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsMenuOpensEachScreen() {
        main.findViewById(R.id.settings).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<TextView> titles = new ArrayList<TextView>();
        collectTitles(popup.getContentView(), titles);
        List<String> texts = new ArrayList<String>();
        for (TextView title : titles) {
            texts.add(title.getText().toString());
        }
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.lock_screen_switch)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.antivirus_ignore_list)));

        TextView about = titles.get(texts.indexOf(main.getString(R.string.about_title)));
        ((View) about.getParent()).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void collectTitles(View view, List<TextView> titles) {
        if (view.getId() == R.id.quickaction2_title) {
            titles.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
