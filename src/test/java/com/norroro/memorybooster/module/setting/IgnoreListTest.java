package com.norroro.memorybooster.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.daldato.dxservice.core.StatsClient;
import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.appinfo.AppInfoItem;
import com.norroro.memorybooster.process.RunningAppsTest;
import com.norroro.memorybooster.util.ProcessInfoMgr;
import com.tools.clean.memorybooster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IgnoreListTest {

    @Test
    public void pickedAppsAreProtectedAndLeftOutOfTheRunningAppsUntilUnprotected() throws Exception {
        RunningAppsTest.setRunning(RunningAppsTest.runApp("org.sample.chat", 21, 10201),
                RunningAppsTest.runApp("org.sample.maps", 22, 10202));
        IgnoreListActivity ignoreList = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        awaitLoaded(ignoreList);
        assertEquals(View.VISIBLE, ignoreList.findViewById(R.id.no_event).getVisibility());

        // "add" opens the list of all apps; a pick there protects the app.
        ignoreList.findViewById(R.id.settings).performClick();
        Intent pick = shadowOf(ignoreList).getNextStartedActivityForResult().intent;
        assertEquals(IgnoreListAllAppsActivity.class.getName(), pick.getComponent().getClassName());
        IgnoreListAllAppsActivity allApps = Robolectric.buildActivity(IgnoreListAllAppsActivity.class, pick).setup().get();
        click((ListView) allApps.findViewById(R.id.ignore_list), "org.sample.chat");
        allApps.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(allApps).getResultCode());
        shadowOf(ignoreList).receiveResult(pick, Activity.RESULT_OK, shadowOf(allApps).getResultIntent());

        ListView list = (ListView) ignoreList.findViewById(R.id.ignore_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, ignoreList.findViewById(R.id.no_event).getVisibility());
        assertTrue(lastEvent("ignore_add").contains("org.sample.chat"));
        assertFalse(RunningAppsTest.runningNames().contains("org.sample.chat"));
        assertTrue(RunningAppsTest.runningNames().contains("org.sample.maps"));

        // Opened again, the list shows the stored protection; unprotecting there puts the app back
        // among the running apps.
        IgnoreListActivity reopened = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        awaitLoaded(reopened);
        list = (ListView) reopened.findViewById(R.id.ignore_list);
        assertEquals(1, list.getAdapter().getCount());
        click(list, "org.sample.chat");
        assertTrue(RunningAppsTest.runningNames().contains("org.sample.chat"));
    }

    @Test
    public void protectingAnAppAgainKeepsTheOtherUnprotectedAppWhoseNameStartsTheSame() throws Exception {
        RunningAppsTest.setRunning(RunningAppsTest.runApp("org.sample.maps", 21, 10201),
                RunningAppsTest.runApp("org.sample.mapsplus", 22, 10202));
        IgnoreListActivity ignoreList = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        awaitLoaded(ignoreList);
        ignoreList.findViewById(R.id.settings).performClick();
        Intent pick = shadowOf(ignoreList).getNextStartedActivityForResult().intent;
        IgnoreListAllAppsActivity allApps = Robolectric.buildActivity(IgnoreListAllAppsActivity.class, pick).setup().get();
        ListView all = (ListView) allApps.findViewById(R.id.ignore_list);
        // protected and unprotected again, both apps are in the unmark white list; then maps is
        // protected once more
        click(all, "org.sample.maps");
        click(all, "org.sample.maps");
        click(all, "org.sample.mapsplus");
        click(all, "org.sample.mapsplus");
        click(all, "org.sample.maps");
        assertEquals(",org.sample.mapsplus", GlobalConfig.getUnmarkWhiteList(""));

        IgnoreListActivity reopened = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        awaitLoaded(reopened);
        assertEquals("maps is listed", View.GONE, reopened.findViewById(R.id.no_event).getVisibility());
        ListView list = (ListView) reopened.findViewById(R.id.ignore_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("org.sample.maps", ((AppInfoItem) list.getAdapter().getItem(0)).packageName);
    }

    @Test
    public void unprotectingInTheIgnoreListAndProtectingAgainKeepsTheOtherEntry() throws Exception {
        RunningAppsTest.setRunning(RunningAppsTest.runApp("org.sample.maps", 21, 10201),
                RunningAppsTest.runApp("org.sample.mapsplus", 22, 10202));
        ProcessInfoMgr.getInstance(MemoryBoosterApp.getInstance()).setState("org.sample.maps", 1);
        ProcessInfoMgr.getInstance(MemoryBoosterApp.getInstance()).setState("org.sample.mapsplus", 1);
        IgnoreListActivity ignoreList = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        awaitLoaded(ignoreList);
        ListView list = (ListView) ignoreList.findViewById(R.id.ignore_list);
        assertEquals(2, list.getAdapter().getCount());
        click(list, "org.sample.maps");
        click(list, "org.sample.mapsplus");
        click(list, "org.sample.maps");
        assertEquals(",org.sample.mapsplus", GlobalConfig.getUnmarkWhiteList(""));

        IgnoreListActivity reopened = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        awaitLoaded(reopened);
        assertEquals("maps is listed", View.GONE, reopened.findViewById(R.id.no_event).getVisibility());
        list = (ListView) reopened.findViewById(R.id.ignore_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("org.sample.maps", ((AppInfoItem) list.getAdapter().getItem(0)).packageName);
    }

    static void awaitLoaded(IgnoreListActivity activity) throws InterruptedException {
        for (int i = 0; i < 500 && activity.loading; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    static void click(ListView list, String pkg) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (pkg.equals(((com.norroro.memorybooster.appinfo.AppInfoItem) list.getAdapter().getItem(i)).packageName)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(pkg + " not listed");
    }

    static String lastEvent(String key) {
        String value = null;
        for (StatsClient.Event event : StatsClient.getInstance(MemoryBoosterApp.getInstance()).getEvents()) {
            if (key.equals(event.key)) {
                value = String.valueOf(event.value);
            }
        }
        return String.valueOf(value);
    }
}
