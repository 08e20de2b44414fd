/*
 * The SDK's feature switches, ad limits and per-call-type counters are all held behind static
 * accessors, and the singleton instance carries no state. shouldShowAd makes the central decision:
 * it checks the disable flag and the ad config, resolves the daily and per-scene limits with the
 * dev_ overrides taking priority, and restarts the daily window once more than a day has passed.
 * isSdkActive combines the disable flag, the guide flags and the dev ad config. Writes go only to
 * SettingsStore, except in putFlag, markCardGuideTime and incrementCounter, which write the
 * preferences.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.SettingsStore;

import java.util.Calendar;

/**
 * Config store for the SDK. Most getters read SettingsStore first. When a key is missing there,
 * they read the "renreLix_sdk" preferences and copy the value into SettingsStore, so later reads
 * skip the preferences.
 */
public class SdkConfig {

    /**
     * The instance is created lazily by getInstance, and no method reads any state from it.
     */
    private static SdkConfig instance;
    /**
     * A value of -1 means no session index has been assigned yet.
     */
    private static int sessionIndex = -1;

    /**
     * These key names are shared by SettingsStore and the preferences file; renaming one leaves
     * values already stored under the old name unread.
     */
    private static final String SPAM_COUNT = "spam_count";
    private static final String ADTYPE = "adType";
    private static final String DEV_AD_TYPE = "dev_adType";
    private static final String FLOATVIEW_DISABLE = "floatViewDisable";

    private static final String SDK_DISABLED = "sdk_disable";
    private static final String AD_CONFIG = "adShow_config";
    private static final String INIT_TIME = "init_time";
    private static final String SHOW_NUM = "show_num";
    private static final String SPAM_NUM = "spam_num";
    private static final String STRANGE_NUM = "strange_num";
    private static final String UNKNOWN_NUM = "unknown_num";
    private static final String STRANGE_COUNT = "strange_count";
    private static final String UNKNOWN_COUNT = "unknown_count";

    /**
     * The dev_ keys are read ahead of their plain counterparts and take priority when set;
     * shouldShowAd and the isXxxAllowed methods treat a negative value as unset.
     */
    private static final String DEV_SPAM_NUM = "dev_spam_num";
    private static final String DEV_STRANGE_NUM = "dev_strange_num";
    private static final String DEV_UNKNOWN_NUM = "dev_unknown_num";
    private static final String DEV_AD_TOTAL = "dev_adTotal";
    private static final String DEV_PRIVACY_NUM = "dev_privacy_num";

    private static final String AD_TOTAL = "adTotal";
    private static final String AD_WAITING_TIME = "adWaiting_time";
    private static final String APP_LABEL = "app_label";
    private static final String SPAM_SWITCH = "spam_switch";
    private static final String IDENTIFI_SWITCH = "identifi_switch";
    private static final String UNKNOWN_SWITCH = "unknown_switch";
    private static final String FLOATVIEW_SWITCH = "floatview_switch";
    private static final String AD_DEV_CONFIG = "adDev_config";

    private static final String POLICY_NUM = "policy_num";
    private static final String POLICY_COUNT = "policy_count";
    private static final String SDK_POLICY = "sdk_policy";
    private static final String USER_GUIDE = "user_guide";
    private static final String SPAM_POOL_MD5 = "spam_pool_md5";
    private static final String USER_ACCEPTED = "user_accepted";

    private static final String USEFUL_GROUP = "renrelix_useful_group";
    private static final String USELESS_GROUP = "renrelix_useless_group";
    private static final String USEFUL_SPAM = "renrelix_useful_spam";

    private static final String PARAMS_Y_COORDINATE = "params_y_coordinate";
    private static final String ACTIVE_SDK_PKG_NAME = "active_sdk_pkg_name";
    private static final String FIRST_TIME = "first_time";

    /**
     * This suffix is appended to a type string to form a per-type shown-flag key, for example "X"
     * becomes "XisShow".
     */
    private static final String KEY_SHOW = "isShow";

    private SdkConfig() {

    }

    /**
     * Returns null when AppContext has no context, so every caller must null-check; the context is
     * fetched twice per call.
     */
    public static SharedPreferences getPreferences() {
        if (AppContext.getContext() == null) return null;
        return AppContext.getContext().getSharedPreferences("renreLix_sdk", Context.MODE_PRIVATE);
    }

    public static void setActiveSdkPackage(String packageName) {
        SettingsStore.putString(ACTIVE_SDK_PKG_NAME, packageName);
    }

    /** The host app's name, which the cards and the privacy text show. */
    public static void setAppLabel(String label) {
        SettingsStore.putString(APP_LABEL, label);
    }

    public static void setYCoordinate(int top) {
        SettingsStore.putInt(PARAMS_Y_COORDINATE, top);
    }

    public static int getPolicyCount() {
        return SettingsStore.getInt(POLICY_COUNT, 0);
    }

    /**
     * With no context, getBoolean yields false, and that false is cached in SettingsStore as well,
     * so later calls do not consult the preferences again.
     */
    public static boolean isSdkPolicyAccepted() {
        if (SettingsStore.contains(SDK_POLICY)) {
            return SettingsStore.getBoolean(SDK_POLICY, false);
        } else {
            boolean sdkPolicy = getBoolean(SDK_POLICY);
            SettingsStore.putBoolean(SDK_POLICY, sdkPolicy);
            return sdkPolicy;
        }
    }

    /**
     * Writes SettingsStore only, which isSdkPolicyAccepted checks first; it always returns true.
     */
    public static boolean setSdkPolicyAccepted() {
        SettingsStore.putBoolean(SDK_POLICY, true);
        return true;
    }

    /**
     * Any USER_GUIDE entry, whatever its value, suppresses the policy, as does acceptance.
     * Otherwise the policy shows while the count is below the limit: with a limit of 3, a count of
     * 2 gives true and a count of 3 gives false.
     */
    public static boolean shouldShowPrivacyPolicy() {
        if (SettingsStore.contains(USER_GUIDE) || isSdkPolicyAccepted()) {
            return false;
        }
        return getPolicyNum() > SettingsStore.getInt(POLICY_COUNT, 0);
    }


    /**
     * Unlike isSdkPolicyAccepted, nothing is cached when there is no context, so a later call that
     * has a context still reads the preferences.
     */
    private static boolean isAdShowConfigured() {
        if (SettingsStore.contains(AD_CONFIG)) {
            return SettingsStore.getBoolean(AD_CONFIG, false);
        } else {
            SharedPreferences preferences = getPreferences();
            boolean value = false;
            if (preferences != null) {
                value = preferences.getBoolean(AD_CONFIG, false);
                SettingsStore.putBoolean(AD_CONFIG, value);
            }
            return value;
        }
    }


    /**
     * Reads the preferences directly and bypasses SettingsStore.
     */
    public static String getString(String key, String defaultValue) {
        return getPreferences() == null ? defaultValue
                : getPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getPreferences() == null ? false : getPreferences().getBoolean(key, false);
    }

    /**
     * Stores true with an asynchronous apply and returns false only when there is no context.
     * Getters that have already copied this key into SettingsStore will not see the new value.
     */
    public static boolean putFlag(String key) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, true);
        editor.apply();
        return true;
    }

    /**
     * Double-checked lazy creation of the instance; the static methods work without it.
     */
    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Stores server ad settings in SettingsStore only and always returns true. b_spamNum goes to
     * the useful-group key, b_strangeNum to the useless-group key, b_unknownNum to the useful-spam
     * key, and adPolice_num becomes the policy limit that getPolicyNum reads.
     */
    public static boolean saveAdConfig(boolean isShow, int adTotal, int spamNum,
                                       int strangeNum, int unknownNum, boolean b_spamNum, boolean b_strangeNum,
                                       boolean b_unknownNum, String adType, int adWaitingtime, int adPolice_num) {
        SettingsStore.putBoolean(AD_CONFIG, isShow);
        SettingsStore.putInt(AD_TOTAL, adTotal);
        SettingsStore.putInt(AD_WAITING_TIME, adWaitingtime);
        SettingsStore.putInt(SPAM_NUM, spamNum);
        SettingsStore.putInt(STRANGE_NUM, strangeNum);
        SettingsStore.putInt(UNKNOWN_NUM, unknownNum);
        SettingsStore.putBoolean(SdkConfig.getUsefulGroupKey(), b_spamNum);
        SettingsStore.putBoolean(SdkConfig.getUselessGroupKey(), b_strangeNum);
        SettingsStore.putBoolean(SdkConfig.getUsefulSpamKey(), b_unknownNum);
        SettingsStore.putString(ADTYPE, adType);
        SettingsStore.putInt(POLICY_NUM, adPolice_num);
        new StringBuilder().append(adType).append("AdConfigKey:").append(SettingsStore.getString(ADTYPE, ""));
        return true;
    }

    /**
     * Each of these four switches defaults to true until it is written, and setSdkDisabled
     * overwrites all four at once.
     */
    public static void setSpamSwitch(boolean spam_switch) {
        SettingsStore.putBoolean(SPAM_SWITCH, spam_switch);
    }

    public static boolean getSpamSwitch() {
        return SettingsStore.getBoolean(SPAM_SWITCH, true);
    }

    public static void setIdentifySwitch(boolean spam_switch) {
        SettingsStore.putBoolean(IDENTIFI_SWITCH, spam_switch);
    }

    public static boolean getIdentifySwitch() {
        return SettingsStore.getBoolean(IDENTIFI_SWITCH, true);
    }

    public static void setUnknownSwitch(boolean spam_switch) {
        SettingsStore.putBoolean(UNKNOWN_SWITCH, spam_switch);
    }

    public static boolean getUnknownSwitch() {
        return SettingsStore.getBoolean(UNKNOWN_SWITCH, true);
    }

    public static void setFloatViewSwitch(boolean spam_switch) {
        SettingsStore.putBoolean(FLOATVIEW_SWITCH, spam_switch);
    }

    public static boolean getFloatViewSwitch() {
        return SettingsStore.getBoolean(FLOATVIEW_SWITCH, true);
    }

    /**
     * Three tiers are checked in order: a dev override above 0, then a server count above 0, then
     * a boolean flag. For example, a dev value of -1, a spam_num of 0 and the flag set to true
     * gives true; a dev value of 0 falls through instead of blocking.
     */
    public static boolean isSpamNumAllowed() {
        int spamNumForUpdate = SettingsStore.getInt(DEV_SPAM_NUM, -1);
        if (spamNumForUpdate > 0) {
            return true;
        }

        getInstance();
        int adNumForOnlineMode = SettingsStore.getInt(getSpamNumKey(), 0);
        if (adNumForOnlineMode > 0) {
            return true;
        }

        getInstance();
        return SettingsStore.getBoolean(getUsefulGroupKey(), false);
    }

    /**
     * Uses the same three tiers as isSpamNumAllowed, with the useful-spam key as the final
     * fallback.
     */
    public static boolean isStrangeNumAllowed() {
        int strangeNumForUpdate = SettingsStore.getInt(DEV_STRANGE_NUM, -1);
        if (strangeNumForUpdate > 0) {
            return true;
        }

        getInstance();
        int adNumForOnlineMode = SettingsStore.getInt(getStrangeNumKey(), 0);
        if (adNumForOnlineMode > 0) {
            return true;
        }

        getInstance();
        return SettingsStore.getBoolean(getUsefulSpamKey(), false);
    }

    /**
     * Uses the same three tiers, with the useless-group key as the final fallback.
     */
    public static boolean isUnknownNumAllowed() {
        int unknowNumForUpdate = SettingsStore.getInt(DEV_UNKNOWN_NUM, -1);
        if (unknowNumForUpdate > 0) {
            return true;
        }

        getInstance();
        int adNumForOnlineMode = SettingsStore.getInt(getUnknownNumKey(), 0);
        if (adNumForOnlineMode > 0) {
            return true;
        }

        getInstance();
        return SettingsStore.getBoolean(getUselessGroupKey(), false);
    }

    /**
     * When neither store has a value, or when there is no context, the current time is recorded in
     * SettingsStore and becomes the first time from then on.
     */
    public static long getFirstTime() {
        if (SettingsStore.contains(FIRST_TIME)) {
            return SettingsStore.getLong(FIRST_TIME, System.currentTimeMillis());
        } else {
            long time = System.currentTimeMillis();
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                time = preferences.getLong(FIRST_TIME, time);
            }
            SettingsStore.putLong(FIRST_TIME, time);
            return time;
        }
    }

    /**
     * Only the first call records a time, because 0 marks it as unset; it writes the preferences
     * only.
     */
    public static void markCardGuideTime() {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            if (preferences.getLong("CardGuide_Time", 0L) == 0) {
                preferences.edit().putLong("CardGuide_Time", System.currentTimeMillis()).apply();
            }
        }
    }

    /**
     * These getters expose the key constants so that callers can build keys without repeating the
     * literals.
     */
    public static String getUsefulGroupKey() {
        return USEFUL_GROUP;
    }

    public static String getUselessGroupKey() {
        return USELESS_GROUP;
    }

    public static String getUsefulSpamKey() {
        return USEFUL_SPAM;
    }

    public static String getSpamNumKey() {
        return SPAM_NUM;
    }

    public static String getStrangeNumKey() {
        return STRANGE_NUM;
    }

    public static String getUnknownNumKey() {
        return UNKNOWN_NUM;
    }

    public static String getStrangeCountKey() {
        return STRANGE_COUNT;
    }

    public static String getUnknownCountKey() {
        return UNKNOWN_COUNT;
    }

    public static String getSpamCountKey() {
        return SPAM_COUNT;
    }


    /**
     * Returns false when the SDK is disabled or ads are not configured. Inside the one-day window
     * it needs shown count < adTotal and scene count < scene limit. Outside the window it restarts
     * the window and reports whether both limits are positive.
     */
    public static boolean shouldShowAd(int callType) {
        long currentTimeMillis = System.currentTimeMillis();
        long init_time;
        // INIT_TIME marks the start of the current window. It is 0 when never stored, which puts
        // now far outside 24 hours, so the reset branch opens a window.
        if (SettingsStore.contains(INIT_TIME)) {
            init_time = SettingsStore.getLong(INIT_TIME, 0);
        } else if (getPreferences() == null) {
            init_time = 0;
        } else {
            init_time = getPreferences().getLong(INIT_TIME, 0);
            SettingsStore.putLong(INIT_TIME, init_time);
        }

        // Both checks run before any reset, so a disabled or unconfigured SDK never zeroes its
        // counters.
        if (isSdkDisabled()) {
            return false;
        }

        if (isAdShowConfigured() == false) {
            return false;
        }

        new StringBuilder().append("可以展示广告").append(currentTimeMillis - init_time)
                .append(" :: ").append(1000 * 60 * 60 * 24);


        // The dev override wins whenever it is 0 or more, so a dev value of 0 blocks ads for the
        // whole window; -1 means absent.
        int adTotal = SettingsStore.getInt(DEV_AD_TOTAL, -1);
        if (adTotal < 0) {
            if (SettingsStore.contains(AD_TOTAL)) {
                adTotal = SettingsStore.getInt(AD_TOTAL, 0);
            } else if (getPreferences() == null) {
                adTotal = 0;
            } else {
                adTotal = getPreferences().getInt(AD_TOTAL, 0);
                SettingsStore.putInt(AD_TOTAL, adTotal);
            }
        }


        // The per-call-type scene limit follows the same dev-first rule, with its keys taken from
        // CallTypeHelper.
        int AD_SCENE_NUM = SettingsStore.getInt(CallTypeHelper.getDevSceneNumKey(callType), -1);
        if (AD_SCENE_NUM < 0) {
            String sceneKey = CallTypeHelper.getSceneNumKey(callType);
            if (SettingsStore.contains(sceneKey)) {
                AD_SCENE_NUM = SettingsStore.getInt(sceneKey, 0);
            } else if (getPreferences() == null) {
                AD_SCENE_NUM = 0;
            } else {
                AD_SCENE_NUM = getPreferences().getInt(sceneKey, 0);
                SettingsStore.putInt(sceneKey, AD_SCENE_NUM);
            }
        }

        // The window holds when the absolute gap is strictly between 0 and 86,400,000 ms. For
        // example, init at 00:00 and now at 15:00 gives 54,000,000, which is inside. A clock set
        // up to a day before init also counts as inside, while an equal time or a gap of a day or
        // more resets.
        if ((currentTimeMillis - init_time > 0 && currentTimeMillis - init_time < 1000 * 60 * 60 * 24)
                || (init_time - currentTimeMillis > 0 && init_time - currentTimeMillis < 1000 * 60 * 60 * 24)) {     //距离初始化时间不足一天

            int show_num;
            if (SettingsStore.contains(SHOW_NUM)) {
                show_num = SettingsStore.getInt(SHOW_NUM, 0);
            } else if (getPreferences() == null) {
                show_num = 0;
            } else {
                show_num = getPreferences().getInt(SHOW_NUM, 0);
                SettingsStore.putInt(SHOW_NUM, show_num);
            }
            // For example, adTotal 3 with show_num 3 returns false, and adTotal 0 always returns
            // false here.
            if (adTotal <= show_num) {
                //已经使用完当日所有配置免费广告
                return false;
            }


            new StringBuilder().append(adTotal).append(" 展示个数未超总次数").append(show_num);
            // 以下是场景广告展示逻辑
            String sceneShowKey = CallTypeHelper.getSceneShowCountKey(callType);
            int ad_scene_totalNum;
            // The scene's shown count is read with the same SettingsStore-then-preferences
            // fallback, and is cached once read.
            if (SettingsStore.contains(sceneShowKey)) {
                ad_scene_totalNum = SettingsStore.getInt(sceneShowKey, 0);
            } else if (getPreferences() == null) {
                ad_scene_totalNum = 0;
            } else {
                ad_scene_totalNum = getPreferences().getInt(sceneShowKey, 0);
                SettingsStore.putInt(sceneShowKey, ad_scene_totalNum);
            }

            // For example, a limit of 2 with 1 shown returns true, and with 2 shown returns false.
            if (AD_SCENE_NUM > ad_scene_totalNum) {
                //当前展示未超过规定次数
                new StringBuilder().append(callType).append(" 场景展示个数未超次数").append(ad_scene_totalNum)
                        .append(" 设置次数 ： ").append(AD_SCENE_NUM);
                return true;
            }
            new StringBuilder().append(callType).append(" 场景展示个数超次数").append(ad_scene_totalNum)
                    .append(" 设置次数 ： ").append(AD_SCENE_NUM);
            return false;
        } else {
            // Starts a new window at today's midnight and zeroes the day counters.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // Calendar.getInstance uses the device's default time zone, so the window runs from
            // local midnight. A call at 15:00 sets the start to 00:00 today, and the window lasts
            // until the next midnight.
            SettingsStore.putLong(INIT_TIME, c.getTimeInMillis());
            SettingsStore.putInt(SHOW_NUM, 0);
            SettingsStore.putInt(SPAM_COUNT, 0);
            SettingsStore.putInt(STRANGE_COUNT, 0);
            SettingsStore.putInt(UNKNOWN_COUNT, 0);
            // The call that opens a window checks only that both limits are positive and does not
            // compare any counter.
            return adTotal > 0 && AD_SCENE_NUM > 0;
        }

    }

    /**
     * A non-null dev type wins; otherwise the stored type is used, defaulting to "A", and a value
     * read from the preferences is cached.
     */
    public static String getAdType() {
        String adType = SettingsStore.getString(DEV_AD_TYPE, null);
        if (adType == null) {
            if (SettingsStore.contains(ADTYPE)) {
                adType = SettingsStore.getString(ADTYPE, "A");
            } else {
                adType = getString(ADTYPE, "A");
                SettingsStore.putString(ADTYPE, adType);
            }
        }


        return adType;
    }

    /**
     * Falls back to the preferences, with a default of null, and caches whatever it reads.
     */
    public static String getAppLabel() {
        if (SettingsStore.contains(APP_LABEL)) {
            return SettingsStore.getString(APP_LABEL, null);
        }
        String label = getString(APP_LABEL, null);
        SettingsStore.putString(APP_LABEL, label);
        return label;
    }

    /**
     * A stored dev flag decides when present; otherwise the result follows the ad-show config.
     */
    public static boolean isAdDevConfigEnabled() {
        return SettingsStore.contains(AD_DEV_CONFIG) ? SettingsStore.getBoolean(AD_DEV_CONFIG, true) : isAdShowConfigured();
    }

    /**
     * The dev override wins when its key exists, unlike the int overrides elsewhere, which use the
     * sign; both lookups default to 3.
     */
    public static int getPolicyNum() {
        return SettingsStore.contains(DEV_PRIVACY_NUM) ? SettingsStore.getInt(DEV_PRIVACY_NUM, 3) : SettingsStore.getInt(POLICY_NUM, 3);
    }

    /**
     * The key is key followed by callType, for example "spam_count" with "1" gives "spam_count1".
     * Returns the value before the increment, so the first call returns 0 and stores 1; it returns
     * -1 without a context and writes the preferences only.
     */
    public static int incrementCounter(String callType, String key) {
        if (getPreferences() == null)
            return -1;

        int spamCount = getPreferences().getInt(key + callType, 0);
        getPreferences().edit().putInt(key + callType, spamCount + 1).apply();
        return spamCount;
    }

    /**
     * Returns the value after the increment. A preferences value of 4 gives 5, which is stored in
     * SettingsStore only. The result is 0 when the key is missing and there is no context.
     */
    public static int nextCount(String adType) {
        int count = 0;
        if (SettingsStore.contains(adType)) {
            count = SettingsStore.getInt(adType, 0) + 1;
            SettingsStore.putInt(adType, count);
        } else if (getPreferences() != null) {
            count = getPreferences().getInt(adType, 0) + 1;
            SettingsStore.putInt(adType, count);
        }
        return count;
    }

    /**
     * Looks up the flag under callType followed by "isShow", with a default of false.
     */
    public static boolean isSceneShown(String callType) {
        if (SettingsStore.contains(callType + KEY_SHOW)) {
            return SettingsStore.getBoolean(callType + KEY_SHOW, false);
        } else {
            SharedPreferences preferences = getPreferences();
            boolean isShow = false;
            if (preferences != null) {
                isShow = preferences.getBoolean(callType + KEY_SHOW, false);
                SettingsStore.putBoolean(callType + KEY_SHOW, isShow);
            }
            return isShow;
        }
    }

    /**
     * Written to SettingsStore only; isSceneShown reads there first, so the flag takes effect
     * immediately.
     */
    public static void markSceneShown(String adType) {
        SettingsStore.putBoolean(adType + KEY_SHOW, true);
    }

    /**
     * The switch key comes from CallTypeHelper, and unlike the four global switches it defaults to
     * false.
     */
    public static boolean isSceneEnabled(int callType) {
        String key = CallTypeHelper.getSceneSwitchKey(callType);
        if (SettingsStore.contains(key)) {
            return SettingsStore.getBoolean(key, false);
        } else {
            boolean identifySwitch = getBoolean(key);
            SettingsStore.putBoolean(key, identifySwitch);
            return identifySwitch;
        }
    }

    /**
     * The dev ad config must be on. If a disable flag exists in either store, its value decides;
     * otherwise the guide must also be accepted. For example, with no flag and no USER_GUIDE
     * entry, the SDK is active.
     */
    public static boolean isSdkActive() {
        boolean isEnabled = false;
        if (SdkConfig.isAdDevConfigEnabled()) {
            if (SdkConfig.isSdkDisabledMarked()) {
                isEnabled = isSdkNotDisabled();
            } else {
                if (SdkConfig.hasAcceptedGuide()) {
                    isEnabled = isSdkNotDisabled();
                }
            }
        }
        return isEnabled;
    }

    /**
     * Enabling turns all four switches on, replacing any individual choices; the method always
     * returns true.
     */
    public static boolean setSdkDisabled(boolean disable) {
        SettingsStore.putBoolean(SDK_DISABLED, disable);
        if (disable) {
            SettingsStore.putBoolean(SPAM_SWITCH, false);
            SettingsStore.putBoolean(IDENTIFI_SWITCH, false);
            SettingsStore.putBoolean(UNKNOWN_SWITCH, false);
            SettingsStore.putBoolean(FLOATVIEW_SWITCH, false);
        } else {
            SettingsStore.putBoolean(SPAM_SWITCH, true);
            SettingsStore.putBoolean(IDENTIFI_SWITCH, true);
            SettingsStore.putBoolean(UNKNOWN_SWITCH, true);
            SettingsStore.putBoolean(FLOATVIEW_SWITCH, true);
        }
        return true;
    }

    /**
     * Gives the same result as !isSdkDisabled(); neither method caches the preference value.
     */
    public static boolean isSdkNotDisabled() {
        if (SettingsStore.contains(SDK_DISABLED)) {
            return SettingsStore.getBoolean(SDK_DISABLED, false) ? false : true;
        } else {
            return getBoolean(SDK_DISABLED) ? false : true;
        }
    }

    /**
     * With no USER_GUIDE entry this returns true; once the entry exists, USER_ACCEPTED decides,
     * defaulting to false.
     */
    public static boolean hasAcceptedGuide() {
        return SettingsStore.contains(USER_GUIDE) ? SettingsStore.getBoolean(USER_ACCEPTED, false) : true;
    }

    public static boolean isSdkDisabled() {
        if (SettingsStore.contains(SDK_DISABLED)) {
            return SettingsStore.getBoolean(SDK_DISABLED, false);
        } else {
            return getPreferences() == null ? false : getPreferences().getBoolean(SDK_DISABLED, false);
        }
    }

    /**
     * Without a context, only SettingsStore is checked.
     */
    public static boolean isSdkDisabledMarked() {
        // Only presence is tested, so a stored false still counts as marked.
        boolean b = false;
        b = getPreferences() != null && getPreferences().contains(SDK_DISABLED);
        boolean stored = SettingsStore.contains(SDK_DISABLED);
        return b || stored;
    }

    /**
     * sessionIndex is private and set only here, so every call returns 1.
     */
    public static int getSessionIndex() {
        if (sessionIndex < 0) {
            sessionIndex = 1;
            return sessionIndex;
        }
        return sessionIndex;
    }

    /**
     * Defaults to false, and a value read from the preferences is cached.
     */
    public static boolean isFloatViewDisabled() {
        if (SettingsStore.contains(FLOATVIEW_DISABLE)) {
            return SettingsStore.getBoolean(FLOATVIEW_DISABLE, false);
        } else if (getPreferences() != null) {
            boolean disabled = getPreferences().getBoolean(FLOATVIEW_DISABLE, false);
            SettingsStore.putBoolean(FLOATVIEW_DISABLE, disabled);
            return disabled;
        } else {
            return false;
        }
    }


    /**
     * Null or empty input is rejected with false; any other string is stored as given, without a
     * format check.
     */
    public static boolean saveSpamPoolMd5(String fileMd5) {

        if (fileMd5 != null && !TextUtils.isEmpty(fileMd5)) {
            SettingsStore.putString(SPAM_POOL_MD5,fileMd5);
            return true;
        }
        return false;
    }
}
