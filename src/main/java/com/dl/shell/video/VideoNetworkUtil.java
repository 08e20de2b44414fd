/*
 * Reads per-scene settings for grid GIF and video content from a private preferences file named
 * after the app package plus "_sp_file_video_data_pipe". Each getter builds its key by appending
 * the scene id to a fixed prefix. It falls back to a built-in default when there is no context,
 * when the scene id is 0 or when the key is absent, and it logs the chosen value under the
 * "SDKGrid" tag. This class only reads the file; nothing here writes it.
 */
package com.dl.shell.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.dl.shell.scenerydispatcher.log.SceneLog;

public class VideoNetworkUtil {

    /**
     * Returns null for a null context, which every getter treats like scene 0 and answers with its
     * default. The file name is the package name plus the suffix, so "com.example" gives
     * "com.example_sp_file_video_data_pipe".
     */
    private static SharedPreferences getPrefs(Context context, String fileName) {
        if (context == null) return null;
        return context.getSharedPreferences(context.getPackageName() + fileName, Context.MODE_PRIVATE);
    }

    public static boolean isGridGifShown(Context context, int sceneId) {
        boolean isShown = true;
        SharedPreferences prefs = getPrefs(context, "_sp_file_video_data_pipe");
        // Scene id 0 never reads storage; the default true is logged and returned.
        if (prefs == null || sceneId == 0) {
            SceneLog.verbose("SDKGrid", "grid_gif_config_is_show_" + sceneId + "=true");
        } else {
            // For scene 7 this reads "grid_gif_config_is_show_7", and it yields true when that key
            // was never stored.
            isShown = prefs.getBoolean("grid_gif_config_is_show_" + sceneId, true);
            SceneLog.verbose("SDKGrid", "grid_gif_config_is_show_" + sceneId + "=" + isShown);
        }
        return isShown;
    }

    public static String getGridGifDownloadNet(Context context, int sceneId) {
        // The default network setting is the literal string "wifi|mobile". It is returned
        // unparsed, so callers receive whatever string is stored.
        String result = "wifi|mobile";
        SharedPreferences prefs = getPrefs(context, "_sp_file_video_data_pipe");
        if (prefs == null || sceneId == 0) {
            SceneLog.verbose("SDKGrid", "grid_gif_config_download_net_" + sceneId + "=wifi|mobile");
        } else {
            result = prefs.getString("grid_gif_config_download_net_" + sceneId, "wifi|mobile");
            SceneLog.verbose("SDKGrid", "grid_gif_config_download_net_" + sceneId + "=" + result);
        }
        return result;
    }

    public static int getGridGifRepeatCount(Context context, int sceneId) {
        // The default repeat count is 1. A stored value is returned as it is with no range check,
        // so 0 or a negative number passes through.
        int result = 1;
        SharedPreferences prefs = getPrefs(context, "_sp_file_video_data_pipe");
        if (prefs == null || sceneId == 0) {
            SceneLog.verbose("SDKGrid", "grid_gif_config_repeat_count_" + sceneId + "=" + 1);
        } else {
            result = prefs.getInt("grid_gif_config_repeat_count_" + sceneId, 1);
            SceneLog.verbose("SDKGrid", "grid_gif_config_repeat_count_" + sceneId + "=" + result);
        }
        return result;
    }

    public static int getGridGifPreDownloadCount(Context context, int sceneId) {
        // Follows the same pattern as the repeat count, keyed by
        // "grid_gif_config_pre_download_count_" plus the scene id.
        int result = 1;
        SharedPreferences prefs = getPrefs(context, "_sp_file_video_data_pipe");
        if (prefs == null || sceneId == 0) {
            SceneLog.verbose("SDKGrid", "grid_gif_config_pre_download_count_" + sceneId + "=1");
        } else {
            result = prefs.getInt("grid_gif_config_pre_download_count_" + sceneId, 1);
            SceneLog.verbose("SDKGrid", "grid_gif_config_pre_download_count_" + sceneId + "=" + result);
        }
        return result;
    }

    public static boolean isGridVideoShown(Context context, int sceneId) {
        boolean isShown = true;
        SharedPreferences prefs = getPrefs(context, "_sp_file_video_data_pipe");
        if (prefs == null || sceneId == 0) {
            SceneLog.verbose("SDKGrid", "grid_video_config_is_show_" + sceneId + "=true");
        } else {
            isShown = prefs.getBoolean("grid_video_config_is_show_" + sceneId, true);
            SceneLog.verbose("SDKGrid", "grid_video_config_is_show_" + sceneId + "=" + isShown);
        }
        return isShown;
    }

    public static String getGridVideoDownloadNet(Context context, int sceneId) {
        // Video downloads default to the narrower "wifi" string, unlike the GIF default of
        // "wifi|mobile".
        String result = "wifi";
        SharedPreferences prefs = getPrefs(context, "_sp_file_video_data_pipe");
        if (prefs == null || sceneId == 0) {
            SceneLog.verbose("SDKGrid", "grid_video_config_download_net_" + sceneId + "=wifi");
        } else {
            result = prefs.getString("grid_video_config_download_net_" + sceneId, "wifi");
            SceneLog.verbose("SDKGrid", "grid_video_config_download_net_" + sceneId + "=" + result);
        }
        return result;
    }

    public static int getGridVideoPreDownloadCount(Context context, int sceneId) {
        int result = 1;
        SharedPreferences prefs = getPrefs(context, "_sp_file_video_data_pipe");
        if (prefs == null || sceneId == 0) {
            SceneLog.verbose("SDKGrid", "grid_video_config_pre_download_count_" + sceneId + "=1");
        } else {
            result = prefs.getInt("grid_video_config_pre_download_count_" + sceneId, 1);
            SceneLog.verbose("SDKGrid", "grid_video_config_pre_download_count_" + sceneId + "=" + result);
        }
        return result;
    }
}
