/*
 * Pass-through activity that records a scene visit and then forwards to a wrapped intent. When a
 * scene name is present, it clears the showing scene unless the scene's channel is A_PLUS, then
 * reports the time elapsed since the stored scene time. If SceneCheck passes, it also sets the
 * scene's flag and sends a second report. It then starts the wrapped intent if one was given and
 * always finishes itself.
 */
package com.duapps.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.duapps.utils.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Empty activity to track stats of scenes.
 */
public class SceneEmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent realIntent = getIntent().getParcelableExtra("extra_real_intent");
        String scene = getIntent().getStringExtra("scene_type");
        if (!TextUtils.isEmpty(scene)) {
            SceneType id = SceneType.parse(scene);
            // Scenes from any channel other than A_PLUS clear the currently showing scene.
            if (SceneChannel.A_PLUS != id.channel) {
                CoolerUtils.setShowingScene((Context) this, (SceneType) null);
            }
            long lastTryTime = CoolerUtils.getSceneTime(this, id);
            try {
                JSONObject info = new JSONObject();
                info.put("type", scene);
                // Elapsed time since the stored scene time; e.g. stored 1,000,000 ms and now
                // 1,060,000 ms reports 60,000.
                info.put("time", System.currentTimeMillis() - lastTryTime);
                ReportSender reporter = ReportSender.getInstance(this);
                reporter.report("ds_snocl", info);
                reporter.flush(2);
                if (SceneCheck.check(this, id)) {
                    CoolerUtils.setSceneFlag(this, id.key, true);
                    reporter.report("ds_senocl", info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (realIntent != null) {
            startActivity(realIntent);
        }

        // Finishes even when no wrapped intent was given.
        finish();
    }
}
