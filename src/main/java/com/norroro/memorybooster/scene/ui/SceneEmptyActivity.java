/*
 * Trampoline activity opened when a scene notification is tapped. It unpacks the wrapped intent
 * and the extras that SceneNotificationBuilder packed, reports the click, launches the wrapped
 * intent and finishes on every path.
 */
package com.norroro.memorybooster.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.scene.SceneHelper;
import com.norroro.memorybooster.scene.SceneSettings;
import com.norroro.memorybooster.scene.SceneType;
import com.norroro.memorybooster.util.StatsReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneEmptyActivity extends Activity {

    private boolean newUserFlag = false;
    private boolean screenFlag = true;

   @Override
    protected void onCreate(Bundle coordinate) {
        super.onCreate(coordinate);

        Intent originalIntent = null;
        String scene = null;
        try {
            originalIntent = getIntent().getParcelableExtra("real_intent");
            scene = getIntent().getStringExtra("scene_type");
            // Defaults to true, so a missing flag counts as screen on and the off-screen event is
            // skipped.
            screenFlag = getIntent().getBooleanExtra("scene_screenflag", true);
        } catch (RuntimeException e) {
            // A RuntimeException while reading extras closes the activity without reporting or
            // launching anything.
            finish();
            return;
        }

        SceneType sceneType = SceneType.fromKey(scene);

        // With no wrapped intent, nothing is reported or started and the activity just closes.
        if (originalIntent != null) {

            try {
                // The new-user flag is carried in the wrapped intent itself, not in the wrapper's
                // extras.
                newUserFlag = originalIntent.getBooleanExtra("scene_nuflag", false);
            } catch (RuntimeException e) {
                finish();
                return;
            }

            reportClick(sceneType);
            startActivity(originalIntent);
        }
        finish();
    }

    private void reportClick(SceneType sceneType) {
        // A null scene type skips every report and the last-click timestamp.
        if (sceneType != null) {
            if (newUserFlag) {
                StatsReporter.getInstance(this).reportEvent("snocl_nu", sceneType.key, 1);
            }
            // screenFlag holds the screen state from when the notification was built, so
            // "snocl_os" counts taps on notifications posted while the screen was off.
            if (!screenFlag) {
                StatsReporter.getInstance(this).reportEvent("snocl_os", sceneType.key, 1);
            }
            StatsReporter.getInstance(this).reportEvent("snocl", sceneType.key, 1);
            SceneSettings.setLastClickTime(sceneType.key, System.currentTimeMillis());
            // Milliseconds since first launch. Two days is 1000*60*60*24*2 = 172,800,000 ms, which
            // still fits in an int.
            long time = System.currentTimeMillis() - GlobalConfig.getFirstLaunchTime();
            // Click times are only reported within the first two days
            if (time <= 1000 * 60 * 60 * 24 * 2) {
                try {
                    JSONObject clickts = new JSONObject();
                    clickts.put("scene", sceneType.key);
                    clickts.put("time", SceneHelper.getCurrentHour());

                    StatsReporter.getInstance(this).reportJson("clickt", clickts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
