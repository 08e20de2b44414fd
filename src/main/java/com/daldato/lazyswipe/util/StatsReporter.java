/*
 * Sends usage statistics to the stats client and logs each key and value for debugging. The public
 * report methods forward single string, number or JSON events. reportAll collects settings from
 * the shared preferences, the swipe manager and device checks, and emits events by category;
 * several categories send nothing when the swipe switch is off or a condition fails. Five of the
 * seven private reporters take their context from the swipe manager rather than from an argument.
 */
package com.daldato.lazyswipe.util;

import android.content.Context;
import android.os.Build;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.daldato.dxservice.core.StatsClient;
import com.daldato.lazyswipe.SwipeManager;

public class StatsReporter {

    public static void reportString(Context context, String service, String description) {
        DuSwipeLog.debug("DuSwipe_Stats", "key: " +
                service + ", value: " + description);
        StatsClient.getInstance(context).reportString(service, 0, 1, 4, description);
    }

    public static void reportNumber(Context context, String service, String value, Number number) {
        sendNumberStat(context, service, value, number, false);
    }

    public static void sendNumberStat(Context context, String service, String value, Number number, boolean immediately) {
        StatsClient.getInstance(context).reportNumber(service, value, number);
        DuSwipeLog.debug("DuSwipe_Stats", "key: "
                + service + ", value: " + value);
    }

    public static void reportJson(Context mContext, String eventKey, JSONObject jsonObject) {
        sendJsonStat(mContext, eventKey, jsonObject, false);
    }

    public static void sendJsonStat(Context mContext, String eventKey, JSONObject jsonObject, boolean immediately) {
        DuSwipeLog.debug("DuSwipe_Stats", "key: "
                + eventKey + ", json: " + jsonObject.toString());
        StatsClient.getInstance(mContext).reportJson(eventKey, 0, 1, 4, jsonObject);
    }

    /**
     * The order only sets the sequence of events sent, since each reporter reads its own state
     * independently.
     */
    public static void reportAll(Context context) {
        reportAutoConfig(context);
        reportSwipeVersion();
        reportSohVersion();
        reportGrrStatus();
        reportDiskStatus();
        reportFhStatus();
        reportDisableStatus(context);
    }

    /**
     * Stat key: ds_ssk (unsupported, on or off)
     */
    private static final void reportSwipeVersion() {
        SwipeManager manager = SwipeManager.getInstance();
        String desc;
        // Unsupported takes precedence, so the switch state is reported only on supported devices.
        if (!manager.isSupported()) {
            desc = "ds_suv";
        } else if (manager.isSwipeSwitchOn()) {
            desc = "ds_sov";
        } else {
            desc = "ds_scv";
        }

        reportNumber(manager.getContext(), "ds_ssk", desc, 1);
    }

    /**
     * Stat key: ds_sosk (show occasion)
     */
    private static final void reportSohVersion() {
        String desc;
        // Show occasion 0 maps to ds_sohnv and 1 to ds_sohwfsv; any other value, negatives
        // included, maps to ds_sohwaav.
        switch (SwipeSharedPref.getInstance().getShowOccasion()) {
            case 0:
                desc = "ds_sohnv";
                break;
            case 1:
                desc = "ds_sohwfsv";
                break;
            default:
                desc = "ds_sohwaav";
                break;
        }

        reportNumber(SwipeManager.getInstance().getContext(), "ds_sosk", desc, 1);
    }

    /**
     * Stat key: ds_grrsk
     */
    private static void reportGrrStatus() {
        Set<String> set = null;
        Context context = SwipeManager.getInstance().getContext().getApplicationContext();
        // Below API 21 the legacy package list is used. From 21 on, usage-access packages are read
        // only when usage access is enabled; otherwise the set stays null.
        if (Build.VERSION.SDK_INT < 21) {
            set = DeviceUtils.getLegacyPackages(context);

        } else if (DeviceUtils.isUsageAccessEnabled(context)) {
            set = DeviceUtils.getUsageAccessPackages(context);
        }

        // An event is sent only when the first source gives nothing: ds_grrrv means accessibility
        // packages were found and ds_grrruv means none were. A non-empty first set reports
        // nothing.
        if (set == null || set.isEmpty()) {
            set = DeviceUtils.getAccessibilityPackages(context);
            if (set == null || set.isEmpty()) {
                reportNumber(context, "ds_grrsk", "ds_grrruv", 1);
            } else {
                reportNumber(context, "ds_grrsk", "ds_grrrv", 1);
            }
        }


    }

    /**
     * Stat key: disk
     */
    private static void reportDiskStatus() {
        // Requires both the swipe switch and the C switch, and the S switch then chooses diso over
        // dissc; otherwise no disk event is sent.
        if (SwipeSharedPref.getInstance().isSwipeSwitchOn() &&
                SwipeSharedPref.getInstance().getCSwitch()) {
            if (SwipeSharedPref.getInstance().getSSwitch()) {

                reportNumber(SwipeManager.getInstance().getContext(),
                        "disk", "diso", 1);
            } else {
                reportNumber(SwipeManager.getInstance().getContext(),
                        "disk", "dissc", 1);
            }
        }

    }

    /**
     * Stat key: ds_tacc & ds_tacp
     */
    private static final void reportAutoConfig(Context context) {
        SwipeSharedPref sharedPref = SwipeSharedPref.getInstance();
        if (sharedPref.isSwipeSwitchOn()) {
            // The percent is sent as a string event, so 30 becomes "30" under ds_tacp.
            int percent = sharedPref.getTriggerAreaPercent();
            boolean isLeft = sharedPref.isBottomLeftTrigger();
            boolean isRight = sharedPref.isBottomRightTrigger();

            String value1 = String.valueOf(percent);
            reportString(context, "ds_tacp", value1);
            // With both corners enabled the value is ds_taccl_r; with neither corner enabled only
            // the percent is reported.
            if (isLeft && isRight) {
                reportNumber(context, "ds_tacc", "ds_taccl_r", 1);
            } else if (isLeft) {
                reportNumber(context, "ds_tacc", "ds_taccl", 1);
            } else if (isRight) {
                reportNumber(context, "ds_tacc", "ds_taccr", 1);
            }
        }

    }

    /**
     * stats key:ds_fhsk & ds_fhtmk.
     */
    private static void reportFhStatus() {
        SwipeSharedPref sharedPref = SwipeSharedPref.getInstance();
        if (sharedPref.isSwipeSwitchOn()) {
            int mode = sharedPref.getTriggerMode();
            // ds_fhsk is sent only for modes 1 and 2, while ds_fhtmk carries the mode plus one for
            // modes 0 to 2, so mode 2 reports "3"; any other mode sends nothing.
            if (mode == 1 || mode == 2) {
                reportNumber(SwipeManager.getInstance().getContext(),
                        "ds_fhsk", "true", 1);
            }
            if (mode == 0) {

                reportNumber(SwipeManager.getInstance().getContext(),
                        "ds_fhtmk", "1", 1);
            } else if (mode == 1) {

                reportNumber(SwipeManager.getInstance().getContext(),
                        "ds_fhtmk", "2", 1);
            } else if (mode == 2) {

                reportNumber(SwipeManager.getInstance().getContext(),
                        "ds_fhtmk", "3", 1);
            }
        }
    }

    /**
     * stats key:ds_drsk.
     */
    private static void reportDisableStatus(Context context) {
        if (!SwipeManager.getInstance().isSupported()) {
            // buglv6 holds when the ROM check passes but the hardware is unsupported.
            boolean buglv6 = DeviceUtils.isSpecialRom() && !DeviceUtils.isHardwareSupported(context);
            boolean buglv5 = false;
            // From API 23, buglv5 is set when the app was not installed from the store.
            if (Build.VERSION.SDK_INT >= 23) {
                buglv5 = !DeviceUtils.isInstalledFromStore(context.getApplicationContext());
            }
            boolean tar_23 = false;
            if (Build.VERSION.SDK_INT == 23) {
                tar_23 = SwipeSharedPref.getInstance().isDisabledByInstallApp();
            }
            boolean bolestar_5 = false;
            // bolestar_5 is set below API 11, for platform-signed builds, or when the manufacturer
            // name contains the given string.
            if (Build.VERSION.SDK_INT < 11 || SystemSignatureChecker.isPlatformSigned(context)
                    || Build.MANUFACTURER.contains("Xiaomi")) {
                bolestar_5 = true;
            }


            JSONObject object = new JSONObject();
            try {
                // The keys differ from the variable names: ver6 carries buglv5 and hw carries
                // buglv6. A JSONException is only logged, and nothing is sent.
                object.put("ver6", buglv5);
                object.put("tar23", tar_23);
                object.put("hw", buglv6);
                object.put("other", bolestar_5);
                reportJson(context, "ds_drsk", object);
            } catch (JSONException e) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.error("DuSwipe_Stats", " new json of report swipe disable status exception : " + e.toString());
                }
            }
        }
    }


}
