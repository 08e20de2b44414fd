package com.daldato.lazyswipe;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.daldato.dxservice.core.StatsClient;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.ui.DragSide;
import com.daldato.lazyswipe.ui.SwipeMainLayout;
import com.daldato.lazyswipe.ui.SwipeWindowTriggerView;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The swipe side panel as MemoryBoosterApp starts it: triggers, the fan panel and its closing. */
@RunWith(RobolectricTestRunner.class)
public class SwipePanelTest {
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
        SwipeSharedPref.getInstance().setShowOccasion(2);
        SwipeSharedPref.getInstance().setSlientApps(Collections.<String>emptyList());
        SwipeSharedPref.getInstance().setBottomLeftTrigger(true);
        closeAll(swipe);
    }

    /** Each test closes the panel and the triggers it opened. */
    static void closeAll(SwipeManager swipe) {
        swipe.stopTrigger(false);
        idle();
        swipe.postUpdate();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static List<View> windows(Context context, Class<?> type) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<View> result = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (type.isInstance(v)) {
                result.add(v);
            }
        }
        return result;
    }

    private void open() {
        swipe.startTrigger(DragSide.LEFT);
        idle();
        assertTrue(swipe.isSwipeActive());
    }

    @Test
    public void enabledSwipeShowsTheTriggersWhichHideInLandscape() {
        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        assertEquals(6, windows(app, SwipeWindowTriggerView.class).size());

        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.onConfigurationChanged(config);
        assertEquals(0, windows(app, SwipeWindowTriggerView.class).size());

        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        app.onConfigurationChanged(config);
        assertEquals(6, windows(app, SwipeWindowTriggerView.class).size());
    }

    @Test
    public void theRightSidesTriggersGoWhenSwipeTurnsOffAfterItWasTurnedOnTwice() {
        SwipeSharedPref.getInstance().setBottomLeftTrigger(false);
        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        SwipeCoopServiceMgr.getInstance().enableSwipe(true);
        idle();
        assertEquals(3, windows(app, SwipeWindowTriggerView.class).size());

        SwipeCoopServiceMgr.getInstance().enableSwipe(false);
        idle();
        assertEquals(0, windows(app, SwipeWindowTriggerView.class).size());
    }

    @Test
    public void aSwipeOpensThePanelAndReportsIt() {
        int before = StatsClient.getInstance(app).getEvents().size();
        open();
        assertEquals(1, windows(app, SwipeMainLayout.class).size());

        boolean reported = false;
        List<StatsClient.Event> events = StatsClient.getInstance(app).getEvents();
        for (StatsClient.Event e : events.subList(before, events.size())) {
            reported |= "ds_sbs".equals(e.key) && String.valueOf(e.value).startsWith("ds_sbst=");
        }
        assertTrue(reported);
    }

    @Test
    public void thePanelIsRefusedOnTheKeyguardForASilencedAppAndOutsideItsOccasion() {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        swipe.startTrigger(DragSide.LEFT);
        assertFalse(swipe.isSwipeActive());
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);

        SwipeSharedPref.getInstance().setShowOccasion(0);
        swipe.startTrigger(DragSide.LEFT);
        assertFalse(swipe.isSwipeActive());
        SwipeSharedPref.getInstance().setShowOccasion(2);

        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.game")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        SwipeSharedPref.getInstance().setSlientApps(Collections.singletonList("com.example.game"));
        swipe.startTrigger(DragSide.LEFT);
        assertFalse(swipe.isSwipeActive());

        SwipeSharedPref.getInstance().setSlientApps(Collections.<String>emptyList());
        open();
    }

    @Test
    public void thePanelClosesOnBackScreenOffRingingAndSystemDialogs() {
        open();
        View panel = windows(app, SwipeMainLayout.class).get(0);
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        if (swipe.isSwipeActive()) {
            // the first BACK closed the one-time long-press guide of the favorites arc
            panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertFalse(swipe.isSwipeActive());
        idle();
        assertEquals(0, windows(app, SwipeMainLayout.class).size());

        open();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(swipe.isSwipeActive());

        open();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
        assertFalse(swipe.isSwipeActive());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        open();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle();
        assertFalse(swipe.isSwipeActive());
    }
}
