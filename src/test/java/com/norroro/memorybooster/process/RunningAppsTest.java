package com.norroro.memorybooster.process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.util.MemoryFormatter;
import com.norroro.memorybooster.util.MemoryInfo;
import com.norroro.memorybooster.util.ProcessInfoMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RunningAppsTest {

    /** Installs a user app and returns it as running under the given uid. */
    public static RunningAppProcessInfo runApp(String pkg, int pid, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        shadowOf(MemoryBoosterApp.getInstance().getPackageManager()).installPackage(info);
        RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, pid, new String[] {pkg});
        process.uid = uid;
        return process;
    }

    public static void setRunning(RunningAppProcessInfo... processes) {
        ActivityManager am = (ActivityManager) MemoryBoosterApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(new ArrayList<RunningAppProcessInfo>(Arrays.asList(processes)));
    }

    public static List<String> runningNames() {
        List<String> names = new ArrayList<String>();
        for (RunningAppInfo app : ProcessManager.getRunningApps(true, (byte) 1)) {
            names.add(app.processName);
        }
        return names;
    }

    @Test
    public void listsRunningUserAppsWithMemoryButNotProtectedOnesOrItself() {
        ShadowProcess.setUid(10077);
        RunningAppProcessInfo self = new RunningAppProcessInfo(MemoryBoosterApp.getInstance().getPackageName(), 5,
                new String[] {MemoryBoosterApp.getInstance().getPackageName()});
        self.uid = Process.myUid();
        RunningAppProcessInfo systemProcess = new RunningAppProcessInfo("system", 6, new String[] {"android"});
        systemProcess.uid = 1000;
        setRunning(runApp("com.example.game", 11, 10101), runApp("com.example.mail", 12, 10102), self, systemProcess);
        ProcessInfoMgr.getInstance(MemoryBoosterApp.getInstance()).setState("com.example.mail", 1);

        List<RunningAppInfo> apps = ProcessManager.getRunningApps(true, (byte) 1);

        assertEquals(1, apps.size());
        RunningAppInfo game = apps.get(0);
        assertEquals("com.example.game", game.processName);
        assertTrue(game.checked);
        assertEquals(Arrays.asList(11), game.pids);
        // The emulated process reports no pages, which the list raises to 1 KB.
        assertEquals(1024, game.memory);
        assertEquals("1.0KB", game.memSizeText);

        int[] stats = MemoryInfo.getMemoryStats();
        assertTrue(stats[1] > 0 && stats[0] > 0 && stats[0] <= stats[1]);
    }

    @Test
    public void storedStatesSurviveAReloadAndSubprocessesCountAsTheirApp() {
        ProcessInfoMgr mgr = ProcessInfoMgr.getInstance(MemoryBoosterApp.getInstance());
        mgr.setState("com.example.kept", 1);
        mgr.setState("com.example.freed", 1);
        mgr.clearState("com.example.freed");
        mgr.load();
        assertEquals(1, mgr.getState("com.example.kept"));
        assertEquals(-1, mgr.getState("com.example.freed"));
        assertEquals("com.example.kept",
                ProcessInfoMgr.getProcessName(new RunningAppProcessInfo("com.example.kept:remote", 3, null)));
    }

    @Test
    public void formatsSizesInStepsOf1024() {
        assertEquals("0B", MemoryFormatter.format(0, true));
        assertEquals("512B", MemoryFormatter.format(512, true));
        assertEquals("1.5KB", MemoryFormatter.format(1536, true));
        assertEquals("2MB", MemoryFormatter.format(2L * 1024 * 1024, false));
        assertEquals("150MB", MemoryFormatter.format(150L * 1024 * 1024, true));
        assertEquals(Arrays.asList("1.0", "GB"), Arrays.asList(MemoryFormatter.format(1024L * 1024 * 1024)));
    }
}
