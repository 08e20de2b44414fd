package com.norroro.memorybooster.module.landingpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duapps.resultcard.ui.ResultPage;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.process.RunningAppsTest;
import com.norroro.memorybooster.scene.SceneType;
import com.tools.clean.memorybooster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landing page the CPU and single-app scene notifications open. */
@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {

    /** Runs the main looper until the condition holds: the page loads on worker threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Plays the screen for a while: the layout animations run as the views are drawn. */
    public static void drawFrames(Activity activity, Duration duration) throws ReflectiveOperationException {
        View root = activity.getWindow().getDecorView();
        // What the window does each frame: the drawing time the animations read, then the draw.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(root);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (long t = 0; t < duration.toMillis(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawingTime.setLong(info, SystemClock.uptimeMillis());
            root.draw(canvas);
        }
    }

    private static String lastKilled() {
        ActivityManager am = (ActivityManager) MemoryBoosterApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        return shadowOf(am).getBackgroundPackage();
    }

    @Test
    public void cpuSceneKillsTheListedAppsAndThenShowsTheResultPage() throws Exception {
        RunningAppsTest.setRunning(RunningAppsTest.runApp("com.example.game", 21, 10201),
                RunningAppsTest.runApp("com.example.chat", 22, 10202));
        Intent intent = new Intent(MemoryBoosterApp.getInstance(), LandingPageActivity.class);
        intent.putExtra("com.memory.booster.module.scene.scenetype", SceneType.M_CPU_COOLER);
        intent.putExtra("com.memory.booster.module.scene.cputem", 46);
        final LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, intent).setup().get();

        final ViewGroup guide = page.findViewById(R.id.lp_guide_container);
        idleUntil(() -> guide.getChildCount() > 0);
        assertEquals(2, page.apps.size());
        assertEquals("CPU temperature: 46\u00b0C", ((TextView) page.findViewById(R.id.lp_top_panel_txt_warn)).getText().toString());
        page.findViewById(R.id.bottom_content).performClick();

        // The kills run through the list in order: the last one is the list's last app.
        final String last = page.apps.get(1).processName;
        idleUntil(() -> last.equals(lastKilled()));
        // The icons fly out, the check mark shows, then the result page takes the screen.
        drawFrames(page, Duration.ofSeconds(5));
        assertTrue(page.resultShown);
        assertTrue(ResultPage.isResultPageShown(page));
    }

    @Test
    public void singleAppSceneKillsThatApp() throws Exception {
        RunningAppsTest.setRunning(RunningAppsTest.runApp("com.example.video", 23, 10203));
        Intent intent = new Intent(MemoryBoosterApp.getInstance(), LandingPageActivity.class);
        intent.putExtra("com.memory.booster.module.scene.scenetype", SceneType.M_SINGLE_MEM_OVERLOAD);
        intent.putExtra("com.memory.booster.module.scene.scenepackagename", "com.example.video");
        intent.putExtra("com.memory.booster.module.scene.scenevalue", 12);
        final LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, intent).setup().get();

        final ViewGroup guide = page.findViewById(R.id.lp_guide_container);
        idleUntil(() -> guide.getChildCount() > 0);
        page.findViewById(R.id.bottom_content).performClick();

        assertEquals("com.example.video", lastKilled());
    }
}
