package com.daldato.lazyswipe.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.daldato.lazyswipe.BrightnessChangeActivity;
import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.SwipeTestSupport;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.dialog.EditAppDialog;
import com.daldato.lazyswipe.provider.ItemFactory;
import com.daldato.lazyswipe.provider.item.AppItem;
import com.daldato.lazyswipe.provider.item.FavoriteAppItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The panel's apps and tools: recent apps, launching, favorites editing and the quick toggles. */
@RunWith(RobolectricTestRunner.class)
public class SwipeAppsTest {
    private Application app;
    private SwipeManager swipe;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        swipe = SwipeManager.getInstance();
        SwipeTestSupport.rebind(app);
    }

    @After
    public void tearDown() {
        SwipeSharedPref.getInstance().saveFavoriteItems(new ArrayList<String>());
        swipe.stopTrigger(false);
        idle();
        swipe.postUpdate();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void install(String... packages) {
        for (String pkg : packages) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    private SlideMenuView openPanel() {
        swipe.startTrigger(DragSide.LEFT);
        idle();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof SwipeMainLayout) {
                return (SlideMenuView) v.findViewById(IdRes.slide_menu_view);
            }
        }
        throw new AssertionError("no panel");
    }

    @Test
    public void foregroundAppsAreKeptAsTheNineRecentOnesAndLaunchFromThePanel() {
        SwipeCoopServiceMgr coop = SwipeCoopServiceMgr.getInstance();
        for (int i = 0; i < 10; i++) {
            coop.onEnter(new String[]{"com.example.app" + i});
        }
        coop.onEnter(new String[]{"com.example.app5"});
        List<String> recent = SwipeSharedPref.getInstance().getRecentPkgList();
        assertEquals(9, recent.size());
        assertEquals("com.example.app5", recent.get(0));
        assertFalse(recent.contains("com.example.app0"));

        install("com.example.mail");
        SwipeSharedPref.getInstance().saveFavoriteItems(Arrays.asList("com.example.mail"));
        SlideMenuView menu = openPanel();
        Item mail = null;
        for (Object item : menu.gridAdapters[1].getItems()) {
            if ("com.example.mail".equals(((Item) item).getTag())) {
                mail = (Item) item;
            }
        }
        mail.onClick(new View(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.mail", started.getComponent().getPackageName());
        assertFalse(swipe.isSwipeActive());
    }

    @Test
    public void favoritesAreAddedInTheDialogUpToNineAndRemovedInEditMode() {
        String[] apps = new String[11];
        for (int i = 0; i < apps.length; i++) {
            apps[i] = "com.example.fav" + i;
        }
        install(apps);
        new FavoriteAppItem(app).onClick(new View(app));
        EditAppDialog dialog = (EditAppDialog) ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(IdRes.edit_app_gridview);
        int count = grid.getAdapter().getCount();
        assertTrue(count >= 11);
        for (int i = 0; i < count; i++) {
            dialog.onItemClick(grid, new View(app), i, i);
        }
        dialog.findViewById(IdRes.edit_app_dialog_ok).performClick();
        List<String> favorites = SwipeSharedPref.getInstance().getFavoriteItems();
        assertEquals(9, favorites.size());

        SlideMenuView menu = openPanel();
        menu.favoriteGridView.getOnItemLongClickListener().onItemLongClick(menu.favoriteGridView, null, 0, 0);
        assertTrue(menu.favoriteGridView.isDragActive());
        String first = (String) ((Item) menu.gridAdapters[1].getItems().get(0)).getTag();
        // Drags the first favorite over the other slots into the trash in the corner.
        DragCurveGridView fan = menu.favoriteGridView;
        assertEquals(9, fan.getChildCount());
        View cell = fan.getChildAt(0);
        float x = (cell.getLeft() + cell.getRight()) / 2f;
        float y = (cell.getTop() + cell.getBottom()) / 2f;
        float trashY = fan.getHeight() - 10;
        fan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        fan.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x + 20, y + 20, 0));
        fan.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 10, trashY, 0));
        fan.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10, trashY, 0));
        assertFalse(SwipeSharedPref.getInstance().getFavoriteItems().contains(first));
        assertEquals(8, SwipeSharedPref.getInstance().getFavoriteItems().size());
    }

    @Test
    public void quickTogglesChangeTheSystemStateThroughTheToolsItems() {
        ItemFactory tools = new ItemFactory(app);
        assertSame(tools.getItem("wifi"), tools.getItem("wifi"));

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        tools.getItem("wifi").onClick(new View(app));
        assertTrue(wifi.isWifiEnabled());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        tools.getItem("sound").onClick(new View(app));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        int rotation = Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        tools.getItem("screen_rotation").onClick(new View(app));
        assertEquals(1 - rotation, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        tools.getItem("air_plane").onClick(new View(app));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        tools.getItem("brightness").onClick(new View(app));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BrightnessChangeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(30, started.getIntExtra("brightness_index", -1));

        tools.getItem("search").onClick(new View(app));
        assertEquals(com.duapps.search.ui.act.SearchFragmentActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
