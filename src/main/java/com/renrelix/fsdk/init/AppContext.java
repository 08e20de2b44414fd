package com.renrelix.fsdk.init;

import android.content.Context;

import com.duapps.ad.base.DuAdNetwork;
import com.renrelix.fsdk.callmonitor.component.CallMonitorService;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SdkStateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取全局的上下文
 */
public class AppContext {
    private static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    private static int pid = -1;

    public static void init(Context context, String configJson) {
        new StringBuilder(" init context ").append(context);
        // The application context is kept so the static field does not hold an Activity.
        appContext = context.getApplicationContext();
        // The monitor service starts before the config is parsed, so it is already running if the
        // parse below throws.
        CallMonitorService.startMonitorService(appContext);
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            // Throws NullPointerException rather than JSONException when the "renrelix" array is
            // absent, and that is not caught below.
            JSONObject renrelix = jsonObject.optJSONArray("renrelix").getJSONObject(0);
            pid = renrelix.optInt("pid");
            // A missing pid reads as 0 and is rejected like a negative one, so the message covers
            // zero as well.
            if (pid <= 0) {
                throw new RuntimeException("pid < 0");
            }
        } catch (JSONException e) {
            // Malformed configuration fails init outright; the ad network and first-time task
            // below are then never set up.
            throw new RuntimeException(e.getMessage());
        }
        //下面处理配置
        DuAdNetwork.init(context, configJson);
        CallTypeHelper.execute(new FirstTimeRecorder());
    }

    /** Turns the SDK off (SdkStateManager.setSdkDisabled(true)) and reports what that reports. */
    public static boolean disableSdk() {
        if (appContext == null) return false;
        return SdkStateManager.getInstance().setSdkDisabled(true);
    }

    public static boolean isCallMonitorReady() {
        if (appContext == null) return false;
        SdkConfig sdkConfig = SdkConfig.getInstance();
        return sdkConfig.isSdkActive();
    }

    public static int getPid() {
        return pid;
    }
}
