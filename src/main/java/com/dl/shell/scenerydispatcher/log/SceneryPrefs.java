/*
 * Keeps the scenery dispatcher's persistent state in two SharedPreferences files per app. One is
 * named by package name plus "_shell_scenerydispatcher_global" and holds show counters, priority
 * and shared display config; the other uses "_shell_scenerydispatcher_private" for pulled config,
 * click records and pull times. Getters return a fixed default when a key is absent, and setters
 * commit with apply(), so the write reaches disk asynchronously. The global file of another
 * package is reached through getPrefsForPackage, which lets syncShowStateToHosts, getSceneConfig
 * and saveSceneConfig copy counters between this app and host packages. Per-scene keys append the
 * scene name to a fixed prefix, and the whole-record methods walk SceneryRegistry.sceneNames.
 */
package com.dl.shell.scenerydispatcher.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dl.shell.scenerydispatcher.SceneryRegistry;

import java.util.List;

public class SceneryPrefs {
    /**
     * Read once at class load, so toggling SceneLog's debug mode later does not change the verbose
     * logging guarded by this flag.
     */
    public static final boolean debug = SceneLog.isDebug();

    // Private: world-readable files throw from Android 7 on; another host app reads them through its package context only where the system lets it
    private static SharedPreferences openMultiProcessPrefs(Context context, String prefsName) {
        // The file name is this app's package name plus the suffix; getPrefsForPackage builds the
        // same name from the target package, so both sides of a cross-app read agree on which file
        // is meant.
        return context.getSharedPreferences(context.getPackageName() + prefsName,
            Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    /**
     * Opens the named file belonging to packageName. Returns null when that package's context
     * cannot be created, so every caller here null-checks the result before reading or writing.
     */
    private static SharedPreferences getPrefsForPackage(Context context, String packageName,
        String prefsName) {
        // For this app's own package the local context is used directly, with no package context
        // lookup.
        if (TextUtils.equals(context.getPackageName(), packageName)) {
            return openMultiProcessPrefs(context, prefsName);
        }
        Context pkgContext = null;
        // Any failure here, including a package that is not installed, is caught and turned into a
        // null result rather than an exception.
        try {
            pkgContext = context.createPackageContext(packageName,
                Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (Throwable ignore) {
            return null;
        }
        // The name is built from the packageName argument, matching the name openMultiProcessPrefs
        // uses inside that package, e.g. "com.example.app_shell_scenerydispatcher_global" for
        // package "com.example.app".
        return pkgContext.getSharedPreferences(packageName + prefsName,
            Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

    }

    /**
     * Same file naming and mode as openMultiProcessPrefs but public; the methods below use it for
     * the private file.
     */
    public static SharedPreferences getPrefs(Context context, String prefsName) {
        return context.getSharedPreferences(context.getPackageName() + prefsName, Context.MODE_PRIVATE |
            Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns 0 when no install time was stored for this app.
     */
    public static long getInstallTime(Context context) {
        SharedPreferences prefs = openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getLong("shell_global_key_scenery_install_time", 0);
    }

    public static void setInstallTime(Context context, long time) {
        final SharedPreferences sharedPreferences =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        sharedPreferences.edit().putLong("shell_global_key_scenery_install_time", time).apply();
    }

    /**
     * Returns -1 both when the other package's file cannot be opened and when it has no install
     * time, so callers cannot tell those two cases apart.
     */
    public static long getInstallTimeOfPackage(Context context, String packageName) {
        SharedPreferences prefs =
            getPrefsForPackage(context, packageName, "_shell_scenerydispatcher_global");
        return prefs != null ? prefs.getLong("shell_global_key_scenery_install_time", -1) : -1;
    }

    /**
     * getSceneConfig and getHostConfig read this key back with Integer.MAX_VALUE as the default
     * when it was never set.
     */
    public static void setPriority(Context context, int prioriey) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putInt("shell_global_key_scenery_priority", prioriey).apply();
    }

    /**
     * Read back by getSceneConfig and getHostConfig with -1 as the default.
     */
    public static void setTimestamp(Context context, long timestamp) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putLong("shell_global_key_scenery_timestamp", timestamp).apply();
    }

    /**
     * Default 24 when unset; getSceneConfig and getHostConfig use the same default for this key,
     * so the two must be changed together.
     */
    public static int getConfigCount(Context context) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getInt("shell_global_key_config_count", 24);
    }

    public static void setConfigCount(Context context, int count) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putInt("shell_global_key_config_count", count).apply();
    }

    /**
     * Default 21600000 when unset, the same default the record readers use for this key.
     */
    public static long getShowGap(Context context) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getLong("shell_global_key_config_showgap", 21600000L);
    }

    public static void setShowGap(Context context, long showGap) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putLong("shell_global_key_config_showgap", showGap).apply();
    }

    /**
     * Default 21600000 when unset, matching the record readers' default for the same key.
     */
    public static long getNewUserProtectTime(Context context) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getLong("shell_global_key_config_newuserprotecttime",
            21600000L);
    }

    public static void setNewUserProtectTime(Context context, long newUserProtectTime) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putLong("shell_global_key_config_newuserprotecttime", newUserProtectTime)
            .apply();
    }

    /**
     * The key spelling "orgin" is what is stored on disk; renaming it would make existing values
     * read as the default.
     */
    public static void setOriginDialog(Context context, boolean isOriginDialog) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putBoolean("shell_global_key_config_orgin_dialog", isOriginDialog).apply();
    }

    /**
     * Defaults to false when never set.
     */
    public static boolean isOriginDialog(Context context) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getBoolean("shell_global_key_config_orgin_dialog", false);
    }

    public static void setOriginNoneDialog(Context context, boolean isNoneOriginDialog) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit()
            .putBoolean("shell_global_key_config_orgin_none_dialog", isNoneOriginDialog)
            .apply();
    }

    /**
     * Unlike isOriginDialog, this flag defaults to true when never set.
     */
    public static boolean isOriginNoneDialog(Context context) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getBoolean("shell_global_key_config_orgin_none_dialog",  true);
    }

    /**
     * Key is the prefix plus the scene name, e.g. scene "x" gives
     * "shell_global_key_scenery_config_count_x".
     */
    public static void setSceneConfigCount(Context context, String sceneName, int sceneCount) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit()
            .putInt("shell_global_key_scenery_config_count_" + sceneName, sceneCount)
            .apply();
    }

    /**
     * Writes into this app's own global file, where getSceneSwitch on another app can read it by
     * this app's package name.
     */
    public static void setSceneSwitch(Context context, String sceneName, boolean sceneSwitch) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit()
                .putBoolean("shell_global_key_scenery_config_switch_" + sceneName, sceneSwitch)
                .apply();
    }

    /**
     * Reads the switch from the given package's global file; false when the file cannot be opened
     * or the scene has no stored switch.
     */
    public static boolean getSceneSwitch(Context context, String packageName, String sceneName) {
        SharedPreferences prefs =
                getPrefsForPackage(context, packageName, "_shell_scenerydispatcher_global");
        return prefs != null
                ? prefs.getBoolean("shell_global_key_scenery_config_switch_" + sceneName, false)
                : false;
    }

    /**
     * App-wide show counter; syncShowStateToHosts copies it to host packages.
     */
    public static int getTotalShowCount(Context context) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        // 0 when nothing has been shown yet.
        return prefs.getInt("shell_global_key_scenery_total_haveshowcount", 0);
    }

    public static void setTotalShowCount(Context context, int shownCount) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putInt("shell_global_key_scenery_total_haveshowcount", shownCount).apply();
    }

    /**
     * 0 when no show time has been recorded.
     */
    public static long getTotalLatestShowTime(Context context) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getLong("shell_global_key_scenery_total_latestshowtime", 0);
    }

    public static void setTotalLatestShowTime(Context context, long latestTime) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit().putLong("shell_global_key_scenery_total_latestshowtime", latestTime).apply();
    }

    /**
     * Per-scene counter under the key prefix plus scene name; 0 when that scene has no count.
     */
    public static int getSceneShowCount(Context context, String sceneName) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getInt("shell_global_key_same_scenery_show_count_" + sceneName, 0);
    }

    public static void setSceneShowCount(Context context, String sceneName, int sceneCount) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit()
            .putInt("shell_global_key_same_scenery_show_count_" + sceneName, sceneCount)
            .apply();
    }

    /**
     * Per-scene last show time; 0 when never recorded.
     */
    public static long getSceneShowTime(Context context, String sceneName) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        return prefs.getLong("shell_global_key_same_scenery_show_time_" + sceneName, 0);
    }

    public static void setSceneShowTime(Context context, String sceneName, long sceneTime) {
        final SharedPreferences prefs =
            openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        prefs.edit()
            .putLong("shell_global_key_same_scenery_show_time_" + sceneName, sceneTime)
            .apply();
    }

    /**
     * Copies this app's total counters and the current scene's counters into the global file of
     * each host package. Values are read from the local file at call time, so local counters must
     * be updated before this runs to be propagated. Host values are overwritten, not merged, and
     * hosts whose file cannot be opened are skipped.
     */
    public static void syncShowStateToHosts(Context context, String curSceneName) {
        List<String> hostPackages = ReferrerHelper.getHostPackages(context);
        if (hostPackages == null || hostPackages.isEmpty()) {
            return;
        }
        int totalShowCount = getTotalShowCount(context); //交叉推广的全局计数
        long totalLatestShowTime = getTotalLatestShowTime(context); //交叉推广的全局成功展示时间
        int singleShowCount = getSceneShowCount(context, curSceneName); //该推广点的成功计数
        long singleLatestShowTime = getSceneShowTime(context, curSceneName); //该推广点的成功展示时间

        if (debug) {
            SceneLog.verbose("ShellScene", "新场景弹出，场景点的展示时间和次数到其他宿主app");
        }
        // Each of the four values below goes through its own edit().apply(), so a reader in
        // another process may briefly see some keys updated and others not.
        for (String packageName : hostPackages) {
            SharedPreferences prefs = getPrefsForPackage(context, packageName,
                "_shell_scenerydispatcher_global");
            if (prefs == null) {
                continue;
            }
            prefs.edit().putInt("shell_global_key_scenery_total_haveshowcount", totalShowCount).apply();
            prefs.edit()
                .putLong("shell_global_key_scenery_total_latestshowtime", totalLatestShowTime)
                .apply();
            prefs.edit()
                .putInt("shell_global_key_same_scenery_show_count_" + curSceneName,
                    singleShowCount)
                .apply();
            prefs.edit()
                .putLong("shell_global_key_same_scenery_show_time_" + curSceneName,
                    singleLatestShowTime)
                .apply();
            if (debug) {
                SceneLog.verbose("ShellScene", "pkgName " + packageName);
                SceneLog.verbose("ShellScene", "totalShowCount " + totalShowCount);
                SceneLog.verbose("ShellScene", "totalLastestShowTime " + totalLatestShowTime);
                SceneLog.verbose("ShellScene", "singleShowCount " + singleShowCount);
                SceneLog.verbose("ShellScene", "singleLatestShowTime " + singleLatestShowTime);
            }
        }
    }

    /**
     * Builds a snapshot of the given package's global file, or null when it cannot be opened.
     * Unset keys take the same defaults as the single getters (count 24, gap and protect time
     * 21600000, totals 0), with priority Integer.MAX_VALUE and timestamp -1.
     */
    public static SceneRecord getSceneConfig(Context context, String hostPackage) {
        SharedPreferences prefs =
            getPrefsForPackage(context, hostPackage, "_shell_scenerydispatcher_global");
        if (prefs == null) {
            return null;
        }

        final SceneRecord sceneRecord = new SceneRecord();
        sceneRecord.pkgName = hostPackage;
        sceneRecord.priority = prefs.getInt("shell_global_key_scenery_priority", Integer.MAX_VALUE);
        sceneRecord.timeStamp = prefs.getLong("shell_global_key_scenery_timestamp", -1L);

        sceneRecord.generalShowCount =
            prefs.getInt("shell_global_key_config_count", 24);
        sceneRecord.generalShowGap = prefs.getLong("shell_global_key_config_showgap",
            21600000L);
        sceneRecord.generalProtectTime = prefs.getLong("shell_global_key_config_newuserprotecttime",
            21600000L);

        sceneRecord.totalHaveShowCount =
            prefs.getInt("shell_global_key_scenery_total_haveshowcount", 0);
        sceneRecord.totalLatestShowTime =
            prefs.getLong("shell_global_key_scenery_total_latestshowtime", 0);

        // Every registered scene name gets an entry in both maps, 0 when the key is absent, so
        // later lookups by a registered name do not return null.
        for (String sceneName : SceneryRegistry.sceneNames) {
            sceneRecord.haveShowCounts.put(sceneName,
                prefs.getInt("shell_global_key_same_scenery_show_count_" + sceneName, 0));
            sceneRecord.latestShowTimes.put(sceneName,
                prefs.getLong("shell_global_key_same_scenery_show_time_" + sceneName, 0));
        }
        return sceneRecord;
    }

    /**
     * Same record layout and defaults as getSceneConfig, but read from this app's own global file
     * and tagged with this app's package name.
     */
    public static SceneRecord getHostConfig(Context context) {
        SharedPreferences prefs = openMultiProcessPrefs(context, "_shell_scenerydispatcher_global");
        if (prefs == null) {
            return null;
        }
        final SceneRecord sceneRecord = new SceneRecord();
        sceneRecord.pkgName = context.getPackageName();
        sceneRecord.priority = prefs.getInt("shell_global_key_scenery_priority", Integer.MAX_VALUE);
        sceneRecord.timeStamp = prefs.getLong("shell_global_key_scenery_timestamp", -1L);

        sceneRecord.generalShowCount =
            prefs.getInt("shell_global_key_config_count", 24);
        sceneRecord.generalShowGap = prefs.getLong("shell_global_key_config_showgap",
            21600000L);
        sceneRecord.generalProtectTime = prefs.getLong("shell_global_key_config_newuserprotecttime",
            21600000L);

        sceneRecord.totalHaveShowCount =
            prefs.getInt("shell_global_key_scenery_total_haveshowcount", 0);
        sceneRecord.totalLatestShowTime =
            prefs.getLong("shell_global_key_scenery_total_latestshowtime", 0);

        for (String sceneName : SceneryRegistry.sceneNames) {
            sceneRecord.haveShowCounts.put(sceneName,
                prefs.getInt("shell_global_key_same_scenery_show_count_" + sceneName, 0));
            sceneRecord.latestShowTimes.put(sceneName,
                prefs.getLong("shell_global_key_same_scenery_show_time_" + sceneName, 0));
        }
        return sceneRecord;
    }

    /**
     * Writes a whole record into the given package's global file through one editor and a single
     * apply(), so all keys become visible together. Does nothing when that file cannot be opened.
     */
    public static void saveSceneConfig(Context context, String hostPackage, SceneRecord multiConfige) {
        final SharedPreferences prefs =
            getPrefsForPackage(context, hostPackage, "_shell_scenerydispatcher_global");
        if (prefs == null) {
            return;
        }

        if (debug) {
            SceneLog.verbose("ShellScene", "sync data");
            SceneLog.verbose("ShellScene", "multiConfige.priority=" + multiConfige.priority);
            SceneLog.verbose("ShellScene", "multiConfige.timeStamp=" + multiConfige.timeStamp);
            SceneLog.verbose("ShellScene",
                "multiConfige.generalShowCount=" + multiConfige.generalShowCount);
            SceneLog.verbose("ShellScene",
                "multiConfige.generalShowGap=" + multiConfige.generalShowGap);
            SceneLog.verbose("ShellScene",
                "multiConfige.generalProtectTime=" + multiConfige.generalProtectTime);
            SceneLog.verbose("ShellScene",
                "multiConfige.totalHaveShowCount=" + multiConfige.totalHaveShowCount);
            SceneLog.verbose("ShellScene",
                "multiConfige.totalLatestShowTime=" + multiConfige.totalLatestShowTime);

            // Map values are wrapped in String.valueOf so scenes missing from the record log as
            // "null" instead of throwing.
            for (String sceneName : SceneryRegistry.sceneNames) {
                SceneLog.verbose("ShellScene", "sceneName=" + sceneName);
                SceneLog.verbose("ShellScene", "multiConfig.mSceneHaveShowCount" + "=" +
                    String.valueOf(multiConfige.haveShowCounts.get(sceneName)));
                SceneLog.verbose("ShellScene", "multiConfig.mSceneLastShowTime" + "=" +
                    String.valueOf(multiConfige.latestShowTimes.get(sceneName)));
            }
        }
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("shell_global_key_scenery_priority", multiConfige.priority);
        editor.putLong("shell_global_key_scenery_timestamp", multiConfige.timeStamp);

        editor.putInt("shell_global_key_config_count", multiConfige.generalShowCount);
        editor.putLong("shell_global_key_config_showgap", multiConfige.generalShowGap);
        editor.putLong("shell_global_key_config_newuserprotecttime",
            multiConfige.generalProtectTime);

        editor.putInt("shell_global_key_scenery_total_haveshowcount", multiConfige.totalHaveShowCount);
        editor.putLong("shell_global_key_scenery_total_latestshowtime",
            multiConfige.totalLatestShowTime);

        // Scenes with no entry in a map are skipped, leaving that scene's existing value in the
        // target file unchanged rather than resetting it.
        for (String sceneName : SceneryRegistry.sceneNames) {
            final Integer haveShownCount = multiConfige.haveShowCounts.get(sceneName);
            if (haveShownCount != null) {
                editor.putInt("shell_global_key_same_scenery_show_count_" + sceneName,
                    haveShownCount);
            }
            final Long latestShownTime = multiConfige.latestShowTimes.get(sceneName);
            if (latestShownTime != null) {
                editor.putLong("shell_global_key_same_scenery_show_time_" + sceneName,
                    latestShownTime);
            }
        }
        editor.apply();
    }

    /**
     * Stored in the private file, which only this app's own context opens.
     */
    public static void setSceneConfigJson(Context context, String json) {
        final SharedPreferences prefs =
            getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putString("_shell_private_key_scenery_config", json).apply();
    }

    public static String getSceneConfigJson(Context context) {
        final SharedPreferences prefs =
            getPrefs(context, "_shell_scenerydispatcher_private");
        // Defaults to "{}" so a caller parsing it as a JSON object gets an empty object when
        // nothing was saved.
        return prefs.getString("_shell_private_key_scenery_config", "{}");
    }

    /**
     * Keyed by scene name; 0 when the scene has no stored click time.
     */
    public static long getClickTime(Context context, String sceneName) {
        SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getLong("shell_private_key_scenery_clicktime_" + sceneName, 0L);
    }

    public static void setClickTime(Context context, String sceneName, long clickTime) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putLong("shell_private_key_scenery_clicktime_" + sceneName, clickTime).apply();
    }

    /**
     * Empty string when no entry was stored for the scene.
     */
    public static String getClickEntry(Context context, String sceneName) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getString("shell_private_key_scenery_clickentry_" + sceneName, "");
    }

    public static void setClickEntry(Context context, String sceneName, String entry) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putString("shell_private_key_scenery_clickentry_" + sceneName, entry).apply();
    }

    /**
     * Keyed by an entry string rather than a scene name; 0 when absent.
     */
    public static int getClickContentType(Context context, String entry) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getInt("shell_private_key_scenery_clickcontenttype_" + entry, 0);
    }

    /**
     * Keyed by an entry string; 0 when absent.
     */
    public static int getClickBtnType(Context context, String entry) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getInt("shell_private_key_scenery_clickbtntype_" + entry, 0);
    }

    /**
     * One slot per integer index, e.g. index 2 reads "shell_private_key_latestpulltime_2"; 0 when
     * unset.
     */
    public static long getLatestPullTime(Context context, int index) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getLong("shell_private_key_latestpulltime_" + index, 0);
    }

    public static void setLatestPullTime(Context context, int index, long latestPullTime) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit()
            .putLong("shell_private_key_latestpulltime_" + index, latestPullTime)
            .apply();
    }

    /**
     * 0 when no successful pull time has been recorded.
     */
    public static long getPullSuccessTime(Context context) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getLong("shell_private_key_pullsuccess_clienttime", 0);
    }

    public static void setPullSuccessTime(Context context, long timestamp) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putLong("shell_private_key_pullsuccess_clienttime", timestamp).apply();
    }

    /**
     * 0 when no failed pull time has been recorded.
     */
    public static long getPullFailTime(Context context) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getLong("shell_private_key_pullfail_clienttime", 0);
    }

    public static void setPullFailTime(Context context, long timestamp) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putLong("shell_private_key_pullfail_clienttime", timestamp).apply();
    }

    /**
     * 0 when no pull time has been recorded.
     */
    public static long getPullTime(Context context) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getLong("shell_private_key_pull_clienttime", 0);
    }

    public static void setPullTime(Context context, long timestamp) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putLong("shell_private_key_pull_clienttime", timestamp).apply();
    }

    /**
     * 0 when the restart time was never set.
     */
    public static long getPeriodTaskRestartTime(Context context) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getLong("shell_private_key_periodtask_restarttime", 0);
    }

    public static void setPeriodTaskRestartTime(Context context, long timestamp) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putLong("shell_private_key_periodtask_restarttime", timestamp).apply();
    }

    /**
     * Empty string when nothing was stored.
     */
    public static String getCloudAddata(Context context) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getString("shell_private_key_cloud_addata", "");
    }

    public static void setCloudAddata(Context context, String addata) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putString("shell_private_key_cloud_addata", addata).apply();
    }

    /**
     * Defaults to "[]" so WhitelistChecker parses an empty JSON array instead of hitting a
     * JSONException on first use.
     */
    public static String getConfigWhitelist(Context context) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getString("shell_private_key_config_whitelist", "[]");
    }

    public static void setConfigWhitelist(Context context, String whitelist) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putString("shell_private_key_config_whitelist", whitelist).apply();
    }

    /**
     * Empty string when no value was stored.
     */
    public static String getWifiSsids(Context context) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        return prefs.getString("shell_private_key_wifi_ssids", "");
    }

    public static void setWifiSsids(Context context, String ssids) {
        final SharedPreferences prefs = getPrefs(context, "_shell_scenerydispatcher_private");
        prefs.edit().putString("shell_private_key_wifi_ssids", ssids).apply();
    }

}
