package com.renrelix.fsdk.init;

import android.content.Context;

import com.renrelix.fsdk.provider.SettingsStore;

/**
 * 用户是否同意使用的政策
 */
public class UserConsent {
    /*
     * 接受政策
     */
    public static void acceptUserAgreement() {
        Context context = AppContext.getContext();
        if (context != null) {
            // Nothing is stored while init has not run, so a call made too early is lost.
            SettingsStore.putBoolean("user_accepted", true);
        }
    }

    public static boolean isUserAccepted(){
        Context context = AppContext.getContext();
        if (context != null) {
            return SettingsStore.getBoolean("user_accepted", false);
        }
        // Reads as not accepted until init has run.
        return false;
    }


    /*
     * 保存 adDev 配置
     */
    public static void setAdDevEnabled(boolean enable) {
        Context context = AppContext.getContext();
        if (context != null) {
            // Ignored when init has not run yet.
            SettingsStore.putBoolean("adDev_config", enable);
        }
    }
}
