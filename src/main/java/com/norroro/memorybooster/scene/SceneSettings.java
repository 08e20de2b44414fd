package com.norroro.memorybooster.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.daldato.datapipe.client.DataPipe;
import com.norroro.memorybooster.MemoryBoosterApp;

/**
 * Per-scene state in the "scene_settings" preferences: last show and click times and the count
 * of checks that did not notify. A scene's config is the remote config under its key.
 */
public class SceneSettings {

    private static SharedPreferences prefs() {
        return MemoryBoosterApp.getInstance().getSharedPreferences("scene_settings", Context.MODE_PRIVATE);
    }

    /** The scene's JSON config, or "" without one (the scene keeps its defaults). */
    public static String getSingleConfig(SceneType sceneType) {
        String config = DataPipe.getContent(sceneType.key);
        return config == null ? "" : config;
    }

    public static long getLastShowTime(SceneType sceneType) {
        return prefs().getLong("last_show_" + sceneType.key, 0L);
    }

    public static void setLastShowTime(SceneType sceneType, long time) {
        prefs().edit().putLong("last_show_" + sceneType.key, time).apply();
    }

    public static int getSceneFailCount(SceneType sceneType) {
        return prefs().getInt("fail_count_" + sceneType.key, 0);
    }

    public static void setSceneFailCount(SceneType sceneType, int count) {
        prefs().edit().putInt("fail_count_" + sceneType.key, count).apply();
    }

    public static void setLastClickTime(String key, long time) {
        prefs().edit().putLong("last_click_" + key, time).apply();
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }
}
