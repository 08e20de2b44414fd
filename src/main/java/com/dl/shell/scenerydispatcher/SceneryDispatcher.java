package com.dl.shell.scenerydispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.daldato.datapipe.client.ContentListener;
import com.daldato.datapipe.client.DataPipe;
import com.dl.shell.scenerydispatcher.dispatch.DispatchResult;
import com.dl.shell.scenerydispatcher.dispatch.SceneListener;
import com.dl.shell.scenerydispatcher.dispatch.SceneManager;
import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.scenerydispatcher.log.SceneRecord;
import com.dl.shell.scenerydispatcher.log.SceneryPrefs;
import com.dl.shell.scenerydispatcher.ui.ShellDialogActivity;
import com.fenvevo.emergency.utils.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Starts the scene dialogs (ShellDialogActivity): it watches the events of each scene, and when
 * the scene's partner app is not installed and the limits of SceneryPrefs allow (scene switch,
 * new-user protection, total count, gap between dialogs), it opens the dialog, counts the show and
 * shares the counts with the other host apps. The limits come from the cloud config (DataPipe
 * category "scenery").
 */
public class SceneryDispatcher extends BroadcastReceiver implements SceneListener, ContentListener {
    public static final String CATEGORY = "scenery";
    /** Memory use, in percent, from which the memory scene opens. */
    static final int MEMORY_PERCENT = 85;
    /** Battery temperature, in degrees, from which the phone temperature scene opens. */
    static final int HOT_TEMPERATURE = 40;
    /** A battery level drop, in percent, within SHARP_DEC_TIME that opens the battery scene. */
    static final int SHARP_DEC_LEVEL = 5;
    static final long SHARP_DEC_TIME = 10 * 60 * 1000L;

    private static SceneryDispatcher instance;
    private final Context context;
    private int lastLevel = -1;
    private long lastLevelTime;

    private SceneryDispatcher(Context context) {
        this.context = context;
    }

    /** Starts the dispatcher of the application, once. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (instance != null && instance.context == app) {
            return;
        }
        instance = new SceneryDispatcher(app);
        if (SceneryPrefs.getInstallTime(app) == 0) {
            SceneryPrefs.setInstallTime(app, System.currentTimeMillis());
        }
        DataPipe.registerListener(CATEGORY, instance);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        app.registerReceiver(instance, packages);
        IntentFilter device = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        device.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        device.addAction(Intent.ACTION_SCREEN_ON);
        app.registerReceiver(instance, device);
        SceneManager.getInstance().init();
        SceneManager.getInstance().addListener(instance);
    }

    /**
     * The cloud config: {"count", "showgap", "newuserprotecttime", "origin_dialog",
     * "origin_none_dialog", "scenes": {name: {"switch", "count"}}, "addata": [...], "whitelist": [...]}.
     */
    @Override
    public void onContentChanged(String category, String content) {
        if (!CATEGORY.equals(category) || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            SceneryPrefs.setSceneConfigJson(context, content);
            SceneryPrefs.setConfigCount(context, json.optInt("count", SceneryPrefs.getConfigCount(context)));
            SceneryPrefs.setShowGap(context, json.optLong("showgap", SceneryPrefs.getShowGap(context)));
            SceneryPrefs.setNewUserProtectTime(context, json.optLong("newuserprotecttime", SceneryPrefs.getNewUserProtectTime(context)));
            SceneryPrefs.setOriginDialog(context, json.optBoolean("origin_dialog", SceneryPrefs.isOriginDialog(context)));
            SceneryPrefs.setOriginNoneDialog(context, json.optBoolean("origin_none_dialog", SceneryPrefs.isOriginNoneDialog(context)));
            JSONObject scenes = json.optJSONObject("scenes");
            for (Iterator<String> it = scenes == null ? null : scenes.keys(); it != null && it.hasNext(); ) {
                String name = it.next();
                JSONObject scene = scenes.getJSONObject(name);
                SceneryPrefs.setSceneSwitch(context, name, scene.optBoolean("switch", false));
                SceneryPrefs.setSceneConfigCount(context, name, scene.optInt("count", 0));
            }
            if (json.has("addata")) {
                SceneryPrefs.setCloudAddata(context, json.getJSONArray("addata").toString());
            }
            if (json.has("whitelist")) {
                SceneryPrefs.setConfigWhitelist(context, json.getJSONArray("whitelist").toString());
            }
        } catch (JSONException e) {
            SceneLog.verbose("ShellScene", "scenery config unreadable: " + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            show("scenery_install", R.string.shell_dlsdk_pkgname_antivirus, null);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            show("scenery_uninstall", R.string.shell_dlsdk_pkgname_cleaner, null);
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            onBattery(intent);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                show("scenery_netsafe", R.string.shell_dlsdk_pkgname_booster, null);
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            SceneManager.getInstance().refresh();
        }
    }

    private void onBattery(Intent intent) {
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        if (temperature >= HOT_TEMPERATURE) {
            Intent extras = new Intent().putExtra("scenery_extra_phonetemperature", temperature);
            show("scenery_phonetemperture", R.string.shell_dlsdk_pkgname_cooler, extras);
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        long now = System.currentTimeMillis();
        if (level < 0) {
            return;
        }
        if (lastLevel < 0 || level > lastLevel || now - lastLevelTime > SHARP_DEC_TIME) {
            lastLevel = level;
            lastLevelTime = now;
        } else if (lastLevel - level >= SHARP_DEC_LEVEL) {
            lastLevel = level;
            lastLevelTime = now;
            show("scenery_battery_sharpdec", R.string.shell_dlsdk_pkgname_battery, null);
        }
    }

    @Override
    public void onResult(DispatchResult result) {
    }

    @Override
    public void onMemoryChanged(double total, double remainder) {
        if (total > 0) {
            int percent = (int) ((total - remainder) * 100 / total);
            if (percent >= MEMORY_PERCENT) {
                show("scenery_memoryusage", R.string.shell_dlsdk_pkgname_booster,
                        new Intent().putExtra("scenery_extra_memorypercent", percent));
            }
        }
    }

    /** Opens the scene's dialog for its partner app when the app is missing and the limits allow. */
    boolean show(String scene, int pkgRes, Intent extras) {
        String pkg = context.getString(pkgRes);
        long now = System.currentTimeMillis();
        SceneRecord record = SceneryPrefs.getHostConfig(context);
        if (IntentUtils.isPackageInstalled(context, pkg)
                || !SceneryPrefs.getSceneSwitch(context, context.getPackageName(), scene)
                || now - SceneryPrefs.getInstallTime(context) < record.generalProtectTime
                || record.totalHaveShowCount >= record.generalShowCount
                || now - record.totalLatestShowTime < record.generalShowGap) {
            return false;
        }
        SceneryPrefs.setTotalShowCount(context, record.totalHaveShowCount + 1);
        SceneryPrefs.setTotalLatestShowTime(context, now);
        SceneryPrefs.setSceneShowCount(context, scene, SceneryPrefs.getSceneShowCount(context, scene) + 1);
        SceneryPrefs.setSceneShowTime(context, scene, now);
        SceneryPrefs.syncShowStateToHosts(context, scene);
        Intent intent = new Intent(context, ShellDialogActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("scenery_extra_name", scene).putExtra("scenery_extra_recommend_package", pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
