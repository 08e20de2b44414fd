/*
 * Debug logging gate. Messages go to logcat only while logging is enabled, prefixed with the host
 * package and the current thread name.
 */
package com.fenvevo.emergency.utils;

import android.content.Context;
import android.util.Log;

import com.fenvevo.emergency.EmergencyManager;

/**
 * Emergency统一的消息打印工具
 */
public class Logger {

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, buildMessage(tag, msg));
        }
    }

    /**
     * For example, tag T and message hi on thread main in package a.b give "{a.b}{main}[T] hi". If
     * EmergencyManager has no context, this throws while logging is enabled, so that context must
     * be set before any logging.
     */
    private static String buildMessage(String tag, String msg) {
        Context context = EmergencyManager.getInstance().getContext();
        if (context == null) {
            if (enabled) {
                throw new RuntimeException("context not init in sdk");
            }
            return "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("{").append(context.getPackageName()).append("}");
        sb.append("{").append(Thread.currentThread().getName()).append("}");
        sb.append("[").append(tag).append("] ").append(msg);

        return sb.toString();
    }
}
