/*
 * Guesses the device maker from substring matches on Build.MANUFACTURER, in some cases backed by a
 * system property or a reflective method lookup. getSystemProperty runs the getprop shell command
 * in a child process and returns the first line of its output, or null on an I/O error.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomUtil {

    /** 华为设备 */
    public static boolean isHuaweiDevice() {
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    /** 小米MIUI */
    public static boolean isXiaomiMiui() {
        new StringBuilder(" Build.MANUFACTURER >>> ").append(Build.MANUFACTURER);

        // Both the manufacturer token and a non-empty vendor property are required; a null from
        // getSystemProperty counts as empty for TextUtils.isEmpty, so the check then fails.
        return Build.MANUFACTURER.contains("Xiaomi") &&
                !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /** 魅族设备 */
    public static boolean isMeizuDevice() {
        try {
            // The || short-circuits, so the reflective lookup runs only when the token is absent;
            // getMethod throws rather than returning null when no such method exists, and the
            // catch turns that into false.
            return Build.MANUFACTURER.contains("Meizu")
                    || null != Build.class.getMethod("hasSmartBar");
        } catch (Exception e) {
            return false;
        }
    }

    /** OPPO设备 */
    public static boolean isOppoDevice() {
        return Build.MANUFACTURER.contains("OPPO");
    }

    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        BufferedReader etr = null;
        Process p = null;
        try {

            // Only the first output line is read, so a value that is unset may come back as an
            // empty string or as null.
            p = Runtime.getRuntime().exec("getprop " + propName);

            etr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            return line;

        } catch (IOException ex) {
        } finally {
            // Cleanup runs after the return value has been read; destroy ends the child process if
            // it is still running, and any error during cleanup is ignored.
            try {
                if (input != null) {
                    input.close();
                }
                if (etr != null) {
                    etr.close();
                }
                if(p != null) {
                    p.destroy();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }
}
