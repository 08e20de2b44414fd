/*
 * Notification scene for high overall memory use. The caller passes in the usage percentage
 * through the constructor; this class does not measure it. The constructor also reads the switch,
 * interval and threshold from the scene config, and buildNotification produces a notification that
 * opens the main screen.
 */
package com.norroro.memorybooster.scene.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.main.MainActivity;
import com.norroro.memorybooster.scene.SceneSettings;
import com.norroro.memorybooster.scene.SceneType;
import com.norroro.memorybooster.scene.ui.SceneNotificationBuilder;
import com.tools.clean.memorybooster.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalMemoryScene extends Scene {
    private boolean enabled = true;
    private int intervalHours = 8;
    private int percentThreshold = 80;
    private int percent;

    /**
     * If the config fails to parse, the defaults stay: an 8-hour interval and an 80 percent
     * threshold.
     */
    public TotalMemoryScene(int percent) {
        String jsonConfig = SceneSettings.getSingleConfig(getSceneType());
        try {
            JSONObject json = new JSONObject(jsonConfig);
            enabled = json.optBoolean("switch", true);
            intervalHours = json.optInt("interval", 8);
            percentThreshold = json.optInt("percent", 80);
        } catch (JSONException ignored) {
        }
        this.percent = percent;
    }

    @Override
    public boolean shouldNotify() {
        if (!enabled) {
            return false;
        }
        // The comparison is inclusive: 80 against the default threshold of 80 notifies, and 79
        // does not.
        if (percent >= percentThreshold) {
            return true;
        }
        return false;
    }

    @Override
    public Notification buildNotification() {
        Context context = MemoryBoosterApp.getInstance();
        final Intent contentIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in its task, so a tap
        // brings the main screen to the top of that task.
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        contentIntent.putExtra("extra.from", "from_notify");

        SceneNotification notification = new SceneNotification();
        notification.style = 1;
        notification.ticker = Html.fromHtml(context
                .getString(R.string.total_memory_title));
        notification.contentTitle = Html.fromHtml(context
                .getString(R.string.total_memory_title));
        notification.sceneType = getSceneType();
        notification.actionText = context.getResources().getString(
                R.string.notification_btn_text_optimize);
        notification.smallIconRes = R.drawable.icon_ram_low;
        notification.largeIconRes = R.drawable.icon_ram_low;
        notification.contentIntent = contentIntent;
        Notification ntf = new SceneNotificationBuilder(notification).build();

        return ntf;
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.M_TOTAL_MEM_OVERLOAD;
    }

    @Override
    public boolean isIntervalElapsed() {
        long lastShowTime = SceneSettings.getLastShowTime(getSceneType());
        // 8 hours by default, which is 28,800,000 ms since the last recorded show time.
        return System.currentTimeMillis() - lastShowTime >= intervalHours * 3600000L;
    }
}
