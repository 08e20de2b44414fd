package com.duapps.search.internal.engine;

import android.app.AlarmManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.daldato.datapipe.client.DataPipe;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.ui.act.FloatSearchSettingsActivity;
import com.duapps.search.ui.view.DuSearchView;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating search icon as the app starts it: switched on by the DataPipe "search" config. */
@RunWith(RobolectricTestRunner.class)
public class FloatSearchTest {
    static final String LAUNCHER = "com.example.launcher";
    private Application app;
    private FloatWindowController controller;

    @Before
    public void setUp() {
        app = MemoryBoosterApp.getInstance();
        ShadowSettings.setCanDrawOverlays(true);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = LAUNCHER;
        info.activityInfo.name = LAUNCHER + ".Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, info);
        controller = FloatWindowController.getInstance(app);
        // The singleton outlives the Application of an earlier test: give it this one's windows.
        controller.appContext = app;
        controller.windowManager = null;
        controller.lastTapTime = 0;
        idle(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        // Off and gone: the singleton keeps this Application for the state checks of later tests.
        FloatSearchHelper.applyState(app, false);
        idle(Duration.ofMillis(10));
        controller.hideFloat();
        idle(Duration.ofMillis(10)); // the window goes before the next test
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static void configure(int newUserHours) {
        DataPipe.setContent("search", "{\"floatsearch\":{\"setitem\":true,\"fswitch\":true,\"nuptime\":" + newUserHours + "}}");
        idle(Duration.ofMillis(10));
    }

    /**
     * The app with this package comes to the foreground (on the wall clock that the app reads);
     * the monitor sees it within its next two looks.
     */
    public static void foreground(Context context, String pkg) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        try {
            Thread.sleep(2); // one event a millisecond
            shadowOf(usm).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
            // the monitor's look ends before its own millisecond, so it looks after the event's
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(Duration.ofMillis(2100));
    }

    /**
     * Delivers a broadcast as the system would to the receivers that the manifest declares for
     * it (the test host does not); returns how many got it.
     */
    static int deliver(Context context, Intent intent) {
        int count = 0;
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(context, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            count++;
        }
        return count;
    }

    private boolean iconShown() {
        return controller.floatShown && controller.rootLayout != null && controller.rootLayout.isAttachedToWindow();
    }

    @Test
    public void iconShowsOnTheHomeScreenOnlyAndAfterTheNewUserTime() {
        configure(1);
        assertTrue(SearchPrefs.isFss(app));
        assertFalse("new users are left alone for an hour of app run time", iconShown());

        // The end of the protection time is an alarm; its receiver checks again.
        idle(Duration.ofMinutes(61));
        Intent alarmIntent = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ((app.getPackageName() + ".action.NewUserProtect").equals(intent.getAction())) {
                alarmIntent = intent;
            }
        }
        assertNotNull(alarmIntent);
        assertEquals(1, deliver(app, alarmIntent));
        idle(Duration.ofMillis(10));
        foreground(app, LAUNCHER);
        assertTrue(iconShown());

        foreground(app, "com.example.game");
        assertFalse("hidden over other apps", iconShown());
        foreground(app, LAUNCHER);
        assertTrue(iconShown());
    }

    @Test
    public void iconSnapsToAnEdgeKeepsItsPlaceAndDims() {
        configure(0);
        foreground(app, LAUNCHER);
        assertTrue(iconShown());
        idle(Duration.ofSeconds(4));
        assertEquals(0.44f, controller.floatIcon.getAlpha(), 0.01f);

        long t = SystemClock.uptimeMillis();
        controller.floatIcon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertEquals("a touch lights the icon up", 1f, controller.floatIcon.getAlpha(), 0.01f);
        controller.floatIcon.dispatchTouchEvent(motion(t, MotionEvent.ACTION_MOVE, 150, 400));
        assertEquals(400 - 20 - controller.windowTop, controller.windowParams.y);
        controller.floatIcon.dispatchTouchEvent(motion(t, MotionEvent.ACTION_UP, 150, 400));
        assertEquals("snapped to the left edge", 0, SearchPrefs.getFwshvX(app));
        assertEquals(400 - 20 - controller.windowTop, SearchPrefs.getFwshvY(app));
        idle(Duration.ofSeconds(1));
        assertEquals(0, controller.windowParams.x);

        controller.hideFloat();
        controller.scheduleStateCheck();
        idle(Duration.ofMillis(10));
        assertTrue(iconShown());
        assertEquals("shown again where it was left", 400 - 20 - controller.windowTop, controller.windowParams.y);
        assertNotNull(controller.floatIcon);
    }

    @Test
    public void theSettingTurnsTheIconOffAndOnAndRefreshesShowIt() {
        configure(0);
        foreground(app, LAUNCHER);
        assertTrue(iconShown());

        FloatSearchSettingsActivity settings = Robolectric.setupActivity(FloatSearchSettingsActivity.class);
        View row = settings.findViewById(ViewIds.float_search_container);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        idle(Duration.ofMillis(10));
        assertFalse(FloatSearchHelper.isEnabled(app));
        assertFalse(iconShown());
        configure(0); // the user's choice stands over the remote config
        assertFalse(iconShown());

        row.performClick();
        idle(Duration.ofMillis(10));
        assertTrue(iconShown());

        // Another app's refresh broadcast makes the icon check its state again.
        controller.hideFloat();
        idle(Duration.ofMillis(10));
        assertEquals(1, deliver(app, new Intent("com.duapps.search.action.FloatWindowRefresh").putExtra("pkg_from", "com.example.other")));
        idle(Duration.ofMillis(10));
        assertTrue(iconShown());
    }

    @Test
    public void aTapGrowsTheCircleAndOpensTheSearchWindow() {
        configure(0);
        foreground(app, LAUNCHER);
        assertTrue(iconShown());
        idle(Duration.ofSeconds(1));

        long t = SystemClock.uptimeMillis();
        controller.floatIcon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        controller.floatIcon.dispatchTouchEvent(motion(t, MotionEvent.ACTION_UP, 20, 20));
        assertNotNull("the circle window", controller.circleContainer.getParent());
        assertFalse(searchBarShown());
        idle(Duration.ofMillis(450));
        assertTrue("the search window opens when the circle has grown", searchBarShown());
        idle(Duration.ofMillis(400));
        assertFalse("the circle goes", controller.circleContainer.isAttachedToWindow());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)); // the Home key closes it
        idle(Duration.ofMillis(100));
        assertFalse(searchBarShown());
    }

    private static boolean searchBarShown() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.findViewById(ViewIds.du_search_bar) instanceof DuSearchView) {
                return true;
            }
        }
        return false;
    }

    private static MotionEvent motion(long downTime, int action, float rawX, float rawY) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, rawX, rawY, 0);
    }
}
