package com.daldato.lazyswipe.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.daldato.lazyswipe.DuSwipeSettingActivity;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.SwipeTestSupport;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.dialog.SlientAppDialog;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.duapps.search.internal.engine.FloatSearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The swipe settings window and its dialogs, the settings activity, and the float helper bubble. */
@RunWith(RobolectricTestRunner.class)
public class SwipeSettingsTest {
    private Application app;
    private SwipeManager swipe;
    private SwipeSharedPref prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        swipe = SwipeManager.getInstance();
        SwipeTestSupport.rebind(app);
        prefs = SwipeSharedPref.getInstance();
    }

    @After
    public void tearDown() {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        swipe.stopTrigger(false);
        idle();
        FloatHelperManager.getInstance(app).hide();
        swipe.postUpdate();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private List<View> windows(Class<?> type) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> result = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (type.isInstance(v)) {
                result.add(v);
            }
        }
        return result;
    }

    private int triggers() {
        return windows(SwipeWindowTriggerView.class).size();
    }

    private void clickRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        idle();
    }

    @Test
    public void theSettingsWindowStoresTheChoicesAndTheTriggersFollow() {
        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        swipe.showSettingsWindow(app);
        idle();
        ListView list = (ListView) windows(BackKeyFrameLayout.class).get(0).findViewById(IdRes.setting_menu_list);

        clickRow(list, 2);
        Dialog modes = ShadowDialog.getLatestDialog();
        ((RadioGroup) modes.findViewById(IdRes.trigger_mode_radio_group)).check(IdRes.float_helper_only_radio);
        assertEquals(1, prefs.getTriggerMode());

        clickRow(list, 4);
        Dialog occasions = ShadowDialog.getLatestDialog();
        ((RadioGroup) occasions.findViewById(IdRes.show_occassion_radio_group)).check(IdRes.home_without_full_screen_radio);
        assertEquals(1, prefs.getShowOccasion());

        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        clickRow(list, 5);
        SlientAppDialog silent = (SlientAppDialog) ShadowDialog.getLatestDialog();
        GridView apps = (GridView) silent.findViewById(IdRes.slient_app_gridview);
        assertTrue(apps.getAdapter().getCount() > 0);
        silent.onItemClick(apps, new View(app), 0, 0);
        silent.findViewById(IdRes.slient_app_dialog_ok_container).performClick();
        assertEquals("com.example.game", prefs.getSlientApps().get(0));

        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        assertEquals(6, triggers());
        clickRow(list, 0);
        assertFalse(prefs.isSwipeSwitchOn());
        assertEquals(0, triggers());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle();
        assertEquals(0, windows(BackKeyFrameLayout.class).size());
        prefs.setShowOccasion(2);
        prefs.setTriggerMode(2);
    }

    @Test
    public void theSettingsActivityListsTheSameRows() {
        DuSwipeSettingActivity activity = Robolectric.buildActivity(DuSwipeSettingActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(IdRes.setting_menu_list);
        assertTrue(list.getAdapter().getCount() >= 5);
        boolean on = prefs.isSwipeSwitchOn();
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(!on, prefs.isSwipeSwitchOn());
    }

    @Test
    public void theFloatHelperOpensThePanelOnATapAndSnapsToAnEdgeWhenDragged() {
        prefs.setTriggerMode(1);
        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        FloatHelperManager helper = FloatHelperManager.getInstance(app);
        assertTrue(helper.isShown());
        View bubble = helper.helperView;

        long t = SystemClock.uptimeMillis();
        helper.lastTapTime = 0;
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(swipe.isSwipeActive());
        swipe.stopTrigger(false);
        idle();

        helper.show2();
        idle();
        helper.lastTapTime = 0;
        int width = app.getResources().getDisplayMetrics().widthPixels;
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width - 20, 200, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, width - 20, 200, 0));
        idle();
        assertEquals(width - helper.helperSize, prefs.getFloatHelperViewX());
        assertFalse(swipe.isSwipeActive());
        prefs.setTriggerMode(2);
    }

    @Test
    public void theFloatHelperStaysAwayAfterASiblingTakesSwipeOverWhileAnAppHidIt() throws Exception {
        prefs.setTriggerMode(1);
        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        FloatHelperManager helper = FloatHelperManager.getInstance(app);
        assertTrue(helper.isShown());
        SwipeCoopServiceMgr.getInstance().setCachedPkgs(Collections.singletonList("com.example.game"));
        FloatSearchTest.foreground(app, "com.example.game");
        assertFalse(helper.isShown());

        // The battery app turns its swipe on later than this app did.
        PackageInfo sibling = new PackageInfo();
        sibling.packageName = "com.daldato.dxbs";
        sibling.applicationInfo = new ApplicationInfo();
        sibling.applicationInfo.dataDir = app.getDir("dxbs", Context.MODE_PRIVATE).getPath();
        shadowOf(app.getPackageManager()).installPackage(sibling);
        SharedPreferences siblingPrefs = app.createPackageContext("com.daldato.dxbs", 0)
                .getSharedPreferences("battery_sw_global_configs_sp", Context.MODE_PRIVATE);
        siblingPrefs.edit().putLong("du_swipe_timestamp", System.currentTimeMillis() + 60000).commit();
        app.sendBroadcast(new Intent("com.duapps.lazyswipe.action.DuSwipeRefresh").putExtra("pkg_from", "com.daldato.dxbs"));
        idle();

        FloatSearchTest.foreground(app, "com.example.browser");
        assertFalse(helper.isShown());
        siblingPrefs.edit().putLong("du_swipe_timestamp", 0).commit();
        prefs.setSlientApps(Collections.<String>emptyList());
        prefs.setTriggerMode(2);
    }

    @Test
    public void theMasterSwitchShowsOffWhileSwipeIsOffAndItsClickTurnsSwipeBackOn() {
        DuSwipeSettingActivity activity = Robolectric.buildActivity(DuSwipeSettingActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(IdRes.setting_menu_list);
        SwipeCoopServiceMgr.getInstance().enableSwipe(false);
        idle();
        assertFalse(prefs.isSwipeSwitchOn());
        View row = list.getAdapter().getView(0, null, list);
        assertFalse(row.findViewById(IdRes.setting_menu_switch_icon).isSelected());
        row.performClick();
        assertTrue(prefs.isSwipeSwitchOn());
    }
}
