/*
 * Static entry point that configures the floating search window. init creates a single instance
 * under the class lock, though the constructor stores nothing. It then schedules a state check and
 * applies the partner and then the source configuration; initDefault passes null for both. The
 * other setters each forward to one engine component, and isSupported combines platform version
 * and permission checks to decide whether the window can appear at all.
 */
package com.duapps.search;

import android.content.Context;
import android.os.Build;

import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.internal.utils.SearchLog;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.internal.engine.FloatWindowController;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.engine.SearchEngineConfig;
import com.duapps.search.internal.engine.TagConfig;

/**
 * 控制调用搜索窗口的方法。
 * 
 */
public class DuSearchManager {

    private static DuSearchManager instance;

    public DuSearchManager(Context context) {

    }

    /**
     * 使用默认搜索源以及默认热词配置。不需要配置partner和source
     * 
     */
    public static void initDefault(Context context) {
        init(context, null, null);
    }

    /**
     * 初始化搜索模块中的控制模块
     * 
     */
    public static void init(Context context, String partner, String source) {
        // The lock guards only the creation of the instance; the calls after it run unsynchronized
        // on every init.
        synchronized (DuSearchManager.class) {
            if (instance == null) {
                instance = new DuSearchManager(context.getApplicationContext());
            }
        }

        refreshState(context);

        setPartner(context, partner);
        setSource(context, source);
    }

    /**
     * 
     * 设置搜索窗口是否可用.
     */
    public static void setSearchEnabled(Context context, boolean enable) {
        // The request is ignored entirely while isUfcsEnabled is true. Otherwise the preference is
        // saved and a state check is scheduled so the window follows it.
        if (!SearchPrefs.isUfcsEnabled(context)) {
            SearchPrefs.getInstance(context).setFloatWindowEnabled(context, enable);
            refreshState(context);
        }
    }

    /**
     * 
     * private method，更新关闭/打开搜索窗口时状态
     */
    private static void refreshState(Context context) {
        FloatWindowController.getInstance(context).scheduleStateCheck();
    }

    /**
     * 设置渠道号。
     * 
     */
    public static void setPartner(Context context, String partner) {
        SearchEngineConfig.applyEngineConfig(context, partner);
    }

    /**
     * 设置热词源。
     * 
     */
    public static void setSource(Context context, String source) {
        SearchEngineConfig.applyHotwordConfig(context, source);
    }

    /**
     * 
     * 设置标签
     */
    public static void setTag(Context context, String string) {
        TagConfig.apply(context, string);
    }

    /**
     * 
     * 设置浮窗参数
     */
    public static void setParam(Context context, int key, String param) {
        FloatWindowController.getInstance(context).setSearchSource(key, param);
    }

    /**
     * 
     * 设置环境标志 dev, test, prod
     *            prod关闭调试日志，dev和test打开调试日志
     */
    public static void setEnvironment(String environment) {
        // Values other than the three leave the debug flag unchanged, but every value, including
        // null, is still passed to recordHotword.
        if ("prod".equals(environment)) {
            SearchLog.debugEnabled = false;
        } else if ("dev".equals(environment) || "test".equals(environment)) {
            SearchLog.debugEnabled = true;
        }

        SearchDataManager.recordHotword(environment);
    }

    /**
     * 是否支持搜索窗口
     */
    public static boolean isSupported(Context context) {
        // On API 23 exactly, the flag set by the package receiver makes the window unsupported. It
        // is also unsupported on API 23 or later without overlay permission, or on EMUI without
        // float-window permission. For example, API 26 with overlay permission on a non-EMUI
        // device returns true.
        if (Build.VERSION.SDK_INT == 23 && SearchPrefs.isDisabledByInstallApp(context.getApplicationContext())) {
            return false;
        }
        // 适配Android6.0,如果没有悬浮窗权限就不显示搜索窗口。
        return !(Build.VERSION.SDK_INT >= 23 && !CommonUtils.canDrawOverlays(context.getApplicationContext())) && !(CommonUtils.isEmui() && !CommonUtils.hasFloatWindowPermission(context));
    }
}
