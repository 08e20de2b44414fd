/*
 * Notification scene that fires when the CPU temperature reported by the cool-down manager reaches
 * a set threshold, and builds a notification that opens the landing page with that temperature.
 * The constructor loads the switch, interval and threshold from the stored scene config.
 * shouldNotify then measures and keeps the cool-down state, which buildNotification reads, so
 * shouldNotify is meant to run before buildNotification.
 */
package com.norroro.memorybooster.scene.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.module.cooldown.CoolDownManager;
import com.norroro.memorybooster.module.cooldown.CoolDownState;
import com.norroro.memorybooster.module.landingpage.LandingPageActivity;
import com.norroro.memorybooster.scene.SceneSettings;
import com.norroro.memorybooster.scene.SceneType;
import com.norroro.memorybooster.scene.ui.SceneNotificationBuilder;
import com.tools.clean.memorybooster.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CpuCoolerScene extends Scene {
    /**
     * Set by shouldNotify and read by buildNotification; stays null until shouldNotify passes the
     * enabled check.
     */
    private CoolDownState coolDownState;
    private boolean enabled = true;
    private int intervalHours = 12;
    private int temperatureThreshold = 40;

    /**
     * Missing keys fall back to the same defaults as the field initialisers, and unparsable JSON
     * is ignored, so those defaults stay in place.
     */
    public CpuCoolerScene() {
        String jsonConfig = SceneSettings.getSingleConfig(getSceneType());
        try {
            JSONObject json = new JSONObject(jsonConfig);
            enabled = json.optBoolean("switch", true);
            intervalHours = json.optInt("interval", 12);
            temperatureThreshold = json.optInt("tem", 40);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public boolean shouldNotify() {
        if (!enabled) {
            return false;
        }
        // The state is stored even when the threshold is not met.
        coolDownState = CoolDownManager.getInstance().computeState(false, true);
        // Reaching the threshold counts: with the default of 40, a reading of 40 notifies and 39
        // does not.
        if (coolDownState.getTemperature() < temperatureThreshold) {
            return false;
        }
        return true;
    }

    @Override
    public Notification buildNotification() {
        Context context = MemoryBoosterApp.getInstance();

        final Intent contentIntent = new Intent(context, LandingPageActivity.class);
        contentIntent.putExtra("com.memory.booster.module.scene.scenetype", SceneType.M_CPU_COOLER);
        // If no state was computed, a fixed temperature of 60 is sent instead.
        if (coolDownState == null) {
            contentIntent.putExtra("com.memory.booster.module.scene.cputem", 60);
        } else {
            contentIntent.putExtra("com.memory.booster.module.scene.cputem", coolDownState.getTemperature());
        }
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        SceneNotification notification = new SceneNotification();
        notification.style = 0;
        notification.sceneType = getSceneType();
        notification.ticker = Html.fromHtml(context.getString(R.string.cpu_cooler_title));
        notification.contentTitle = Html.fromHtml(context.getString(R.string.cpu_cooler_title));
        notification.contentText = Html.fromHtml(context.getString(R.string.cpu_cooler_message_main));
        notification.contentIntent = contentIntent;
        notification.actionText = context.getString(R.string.cpu_cooler_right_icon_text_main).toUpperCase();
        notification.smallIconRes = R.drawable.ic_scene_cpu_cool;
        notification.largeIconRes = R.drawable.ic_scene_cpu_cool;
        Notification ntf = new SceneNotificationBuilder(notification).build();

        return ntf;
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.M_CPU_COOLER;
    }

    @Override
    public boolean isIntervalElapsed() {
        long lastShowTime = SceneSettings.getLastShowTime(getSceneType());
        // intervalHours times 3600000L, the number of milliseconds in an hour, is computed in long
        // arithmetic; e.g. 12 hours is 43,200,000 ms since the last recorded show time for this
        // scene type.
        return System.currentTimeMillis() - lastShowTime >= intervalHours * 3600000L;
    }
}
