/*
 * Notification scene for one app whose processes use at least a set share of memory. The
 * constructor stores the package and reads the switch, interval and percent from the scene config.
 * shouldNotify measures the app's memory percentage through SceneHelper and keeps it, and
 * buildNotification sends that value, the package and the scene type to the landing page.
 */
package com.norroro.memorybooster.scene.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.module.landingpage.LandingPageActivity;
import com.norroro.memorybooster.scene.SceneHelper;
import com.norroro.memorybooster.scene.SceneSettings;
import com.norroro.memorybooster.scene.SceneType;
import com.norroro.memorybooster.scene.ui.SceneNotificationBuilder;
import com.tools.clean.memorybooster.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleAppMemoryScene extends Scene {
    private String packageName;
    /**
     * Filled by shouldNotify; stays 0 if buildNotification runs before shouldNotify has measured
     * it.
     */
    private int memoryPercent;

    private boolean enabled = true;
    private int intervalHours = 12;
    private int percentThreshold = 3;

    /**
     * Unparsable config leaves the field defaults in place, and missing keys use the same
     * defaults.
     */
    public SingleAppMemoryScene(String packageName) {
        this.packageName = packageName;
        String jsonConfig = SceneSettings.getSingleConfig(getSceneType());
        try {
            JSONObject json = new JSONObject(jsonConfig);
            enabled = json.optBoolean("switch", true);
            intervalHours = json.optInt("interval", 12);
            percentThreshold = json.optInt("percent", 3);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public boolean shouldNotify() {
        if (!enabled) {
            return false;
        }

        memoryPercent = SceneHelper.getPackageMemoryPercent(packageName);
        // With the default threshold of 3, an app measured at 3 percent notifies and one at 2 does
        // not. SceneHelper has already truncated the percentage to an int.
        if (memoryPercent >= percentThreshold) {
            return true;
        }

        return false;
    }

    @Override
    public Notification buildNotification() {
        Context context = MemoryBoosterApp.getInstance();
        final Intent contentIntent = new Intent(context, LandingPageActivity.class);
        contentIntent.putExtra("com.memory.booster.module.scene.scenevalue", memoryPercent);
        contentIntent.putExtra("com.memory.booster.module.scene.scenepackagename", packageName);
        contentIntent.putExtra("com.memory.booster.module.scene.scenetype",
                SceneType.M_SINGLE_MEM_OVERLOAD);

        SceneNotification notification = new SceneNotification();
        notification.style = 1;
        notification.sceneType = getSceneType();

        // The label is empty when the package is not installed, so the formatted ticker and title
        // then carry an empty name.
        String label = SceneHelper.getAppLabel(packageName);
        notification.ticker = Html.fromHtml(String.format(
                context.getString(R.string.single_memory_tickertext), label));
        notification.contentTitle = Html.fromHtml(String.format(
                context.getString(R.string.single_memory_title), label));

        notification.actionText = context.getString(R.string.notification_button_text_boost)
                .toUpperCase();
        notification.smallIconRes = R.drawable.notification_icon_singleapp_memoverload;
        notification.largeIconRes = R.drawable.notification_icon_singleapp_memoverload;
        notification.contentIntent = contentIntent;
        Notification ntf = new SceneNotificationBuilder(notification).build();

        return ntf;
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.M_SINGLE_MEM_OVERLOAD;
    }

    @Override
    public boolean isIntervalElapsed() {
        long lastShowTime = SceneSettings.getLastShowTime(getSceneType());
        // The default interval is 12 hours, which is 43,200,000 ms; the multiplication is done in
        // long.
        return System.currentTimeMillis() - lastShowTime >= intervalHours * 3600000L;
    }
}
