/*
 * Turns the stored scene-config JSON into rule objects and show decisions. The general and
 * ad-unlock configs live in static fields, loaded lazily and replaced or cleared by
 * ConfigUpdateListener after a push, while scene rules and recommendation settings are parsed on
 * every call. checkPriority filters by channel priority in a validity window; checkMessageControl
 * applies new-user protection, minimum spacing and a daily limit, asking SceneManager3 for another
 * check when spacing or the limit blocks.
 */
package com.duapps.scene;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import com.daldato.datapipe.client.DataPipe;
import com.duapps.utils.DebugLog;
import com.duapps.recommend.RecommendSettings;
import com.duapps.resultcard.PageType;

public class SceneManager {

    static final boolean DEBUG= DebugLog.isEnabled();
    static GeneralConfig generalConfig;
    private static ConfigUpdateListener dataListener = new ConfigUpdateListener();
    static AdUnlockConfig adUnlockConfig;
    /**
     * 向DataPipe订阅数据
     */
    public static void subscribeConfig(String serviceId){
        DataPipe.registerListener(serviceId, dataListener);
        DataPipe.request(serviceId, dataListener);
    }


    /**
     * Returns null when the scene's key is missing or the stored text is not valid JSON; absent
     * fields fall back to disabled, interval and threshold -1, single page on, full page and
     * install off.
     */
    public static SceneRule getSceneRule(Context context, SceneType sceneType) {
        String config = CoolerUtils.getSceneConfig(context);
        SceneRule sceneInfo = null;
        try {
            JSONObject  json = new JSONObject(config);
            JSONObject sceneObj = json.optJSONObject(sceneType.key);
            if (sceneObj != null) {
                sceneInfo = new SceneRule();
                sceneInfo.enabled = sceneObj.optBoolean("switch", false);
                sceneInfo.intervalHours = sceneObj.optInt("interval",-1);
                sceneInfo.threshold = sceneObj.optInt("threshold", -1);
                sceneInfo.singlePage = sceneObj.optBoolean("singlepage", true);
                sceneInfo.fullPage = sceneObj.optBoolean("fullpage", false);
                sceneInfo.installEnable = sceneObj.optBoolean("intallenable", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  sceneInfo;
    }

    /**
     * Loads once and then serves the static copy; ConfigUpdateListener replaces it after each
     * non-empty push, so callers see new values without reloading.
     */
    public static GeneralConfig getGeneralConfig(Context context){
        if (generalConfig != null) {
            return generalConfig;
        }

        generalConfig=loadGeneralConfig(context);

        return generalConfig;
    }

    /**
     * Always returns an object: invalid JSON or a missing general section leaves every field at
     * its GeneralConfig default.
     */
    static GeneralConfig loadGeneralConfig(Context context) {
        String config = CoolerUtils.getSceneConfig(context);
        GeneralConfig generalConfig = new GeneralConfig();
        try {
            JSONObject json = new JSONObject(config);
            JSONObject config_info = json.optJSONObject("general");
            if (config_info != null) {
                generalConfig.maxShow = config_info.optInt("maxshow", 5);
                generalConfig.interval = config_info.optInt("interval", 3);
                generalConfig.validTime = config_info.optInt("validtime", 4);
                generalConfig.organic = config_info.optBoolean("organic", false);
                generalConfig.notOrganic = config_info.optBoolean("notorganic", true);
                generalConfig.appsMutex = config_info.optBoolean("appsmutex", true);
                // 新用户保护时间
                CoolerUtils.setNewUserProtectTime(context, config_info.optInt("nuptime", 20));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Zero or a negative value would let the spacing test in checkMessageControl pass every
        // time, so it is reset to 3 hours.
        if(generalConfig.interval <=0 ){
            generalConfig.interval = 3;
        }
        return generalConfig;
    }

    /**
     * ConfigUpdateListener sets the cache to null on a push, so the next call reparses the stored
     * JSON.
     */
    public static AdUnlockConfig getAdUnlockConfig(Context context) {
        if (adUnlockConfig != null) {
            return adUnlockConfig;
        }

        adUnlockConfig=loadAdUnlockConfig(context);
        return adUnlockConfig;
    }
    
    private static AdUnlockConfig loadAdUnlockConfig(Context context) {
        String config = CoolerUtils.getSceneConfig(context);
        AdUnlockConfig adUnlockConfig = new AdUnlockConfig();
        try {
            JSONObject json = new JSONObject(config);
            JSONObject config_info = json.optJSONObject("adunlock");
            if (config_info != null) {
                // Each PageType gets an explicit entry, false when its key is absent; with no
                // adunlock section the map stays empty, which isAdUnlocked also reads as false.
                for (PageType pageType : PageType.values()) {
                    adUnlockConfig.adUnlockMap.put(pageType, config_info.optBoolean(pageType.getKey(), false));
                }
                adUnlockConfig.interval = config_info.optInt("interval", 60);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adUnlockConfig;
    }

    /**
     * Fields are read only when the recommand object contains a switch key, so
     * {"recommand":{"ad_org_switch":false}} still yields adOrgSwitch true.
     */
    public static RecommandConfig getRecommandConfig(Context context) {

        String config = CoolerUtils.getSceneConfig(context);
        RecommandConfig recConfig = new RecommandConfig();
        try {
            JSONObject json = new JSONObject(config);
            if (json.has("recommand")) {
                JSONObject recJson = json.optJSONObject("recommand");
                if (recJson.has("switch")) {
                    recConfig.recommandSwitch = recJson.optBoolean("switch", true);
                    recConfig.adOrgSwitch = recJson.optBoolean("ad_org_switch", true);
                    recConfig.adNotOrgSwitch = recJson.optBoolean("ad_notorg_switch", true);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recConfig;
    }

    /**
     * 实时层，检查当前场景是否可展示
     */
    public static boolean checkPriority(Context context, SceneType type) {
        boolean result = false;
        if (DEBUG) {
            DebugLog.debug("DuScene", type + " 场景化优先级和生效时间检查");
        }

        SceneChannel sceneChannel = type.channel;
        // A+级场景直接通过
        if (SceneChannel.A_PLUS == type.channel) {
            result=true;
            if (DEBUG) {
                DebugLog.debug("DuScene", "----A+级别场景，检查通过");
            }
            return result;
        }

        if (generalConfig == null) {
            generalConfig = loadGeneralConfig(context);
        }

        long lastShownStartTime = CoolerUtils.getLastShowTime(context);
        long validTimeDuration = generalConfig.validTime * (60 * 60 * 1000L);
        //只拦截低优先级
        SceneType lastShownSceneType = CoolerUtils.getLastShowScene(context);
        // Only a scene from a different channel than the last shown one can be blocked;
        // same-channel scenes fall through to true.
        if(lastShownSceneType != null && lastShownSceneType.channel != sceneChannel){
            if(System.currentTimeMillis() - lastShownStartTime < validTimeDuration){
                // A larger channel ordinal counts as lower priority: within the window after an
                // ordinal-1 scene, an ordinal-2 scene is refused while an ordinal-0 scene passes.
                if(sceneChannel.ordinal() > lastShownSceneType.channel.ordinal()){
                    result=false;
                    if (DEBUG) {
                        DebugLog.debug("DuScene", "----不同优先级，在生效时间内优先级太低不展示 " + type + " last:" + lastShownSceneType);
                    }
                    return result;
                }
            }
        }


        return true;
    }

    /**
     * 实时层，检查当前场景是否可展示
     */
    public static boolean checkMessageControl(Context context,SceneType type) {
        boolean result = false;
        if (generalConfig == null) {
            generalConfig = loadGeneralConfig(context);
        }
        if (DEBUG) {
            DebugLog.debug("DuScene", type + " 场景化消息通用控制检查开始");
        }


        // Install time plus protection minutes; the default 20 adds 1,200,000 ms.
        long protectEndTime = CoolerUtils.getInstallTime(context, context.getPackageName()) + CoolerUtils.getNewUserProtectTime(context) * (60 * 1000L);
        // Protection applies only while SceneManager2.isKeepAlive() is true; result then stays
        // false and no later check is scheduled.
        if(SceneManager2.isKeepAlive() && System.currentTimeMillis() < protectEndTime){
            if (DEBUG) {
                DebugLog.debug("DuScene", "新用户保护时间内，不展示");
            }
        }else if (SceneCheck.getPriorityScene(context) == type) {
            if (DEBUG) {
                DebugLog.debug("DuScene", "----A+级别场景，检查通过");
            }
            result = true;
        }else {
            long lastShownStartTime = CoolerUtils.getLastShowTime(context);
            // Hours to milliseconds, e.g. 3 becomes 10,800,000; a show inside that gap is refused
            // and another check is scheduled.
            long interval = generalConfig.interval * (60 * 60 * 1000L);
            if(System.currentTimeMillis() - lastShownStartTime < interval){
                result = false;
                if (DEBUG) {
                    DebugLog.debug("DuScene", "----相邻两次场景化时间间隔小于 "+ interval/3600000 + " hours, 无法展示");
                }
                SceneManager3.getInstance().scheduleCheck(true);
            } else {
                // Day, month and year are compared separately in the local calendar, so the daily
                // count resets at local midnight, not 24 hours after the last show.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(lastShownStartTime);
                int lastShowDay = calendar.get(Calendar.DAY_OF_MONTH);
                int lastShowMonth = calendar.get(Calendar.MONTH);
                int lastShowYear = calendar.get(Calendar.YEAR);
                int showCount = CoolerUtils.getShowCount(context);
                int validCount = generalConfig.maxShow;

                if (year == lastShowYear && lastShowMonth == month && lastShowDay == day) {
                    if (DEBUG) {
                        DebugLog.debug("DuScene", "----同一天内，已经展示：" + showCount + ",最大展示："+ validCount +",是否可以展示："+ (showCount < validCount));
                    }
                    // e.g. showCount 5 with maxShow 5 gives false and schedules another check,
                    // while showCount 4 gives true; the count is not incremented here.
                    result = showCount < validCount;
                    if(!result){
                        SceneManager3.getInstance().scheduleCheck(true);
                    }
                    //在同一天内展示次数
                }else if ((year > lastShowYear ) ||(year == lastShowYear && month > lastShowMonth) ||
                        (year == lastShowYear && month == lastShowMonth && day > lastShowDay)) {
                    //隔天展示并且展示总频率不可展示
                    if (validCount == 0) {
                        if (DEBUG) {
                            DebugLog.debug("DuScene", "----配置展示次数为0，不可展示");
                        }
                    } else {
                        result = true;
                        if (DEBUG) {
                            DebugLog.debug("DuScene", "----超过一天，可以展示");
                        }
                        //清零
                        CoolerUtils.setShowCount(context, 0);
                    }
                }
            }
        }

        return result;
    }

    /**
     * 推荐位场景开关，根据开关控制
     */
    public static boolean isRecommendSceneEnabled(Context context, SceneType type) {
        boolean result = false;
        if (type != null) {
            SceneRule sceneRule = getSceneRule(context,type);
            if (sceneRule != null && sceneRule.fullPage) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 推荐广告开关，根据开关控制
     */
    public static boolean isRecommandAdEnabled(Context context) {
        // The initial true is always overwritten; the install's organic status picks which general
        // flag applies.
        boolean result = true;
        if (generalConfig == null) {
            generalConfig = loadGeneralConfig(context);
        }
        if (CoolerUtils.isOrganic(context)) {
            result = generalConfig.organic;
        } else {
            result = generalConfig.notOrganic;
        }
        return result;
    }

    /**
     * 全局互斥开关
     */
    public static boolean isAppsMutex(Context context) {
        if (generalConfig == null) {
            generalConfig = loadGeneralConfig(context);
        }
        return generalConfig.appsMutex;
    }

    /**
     * Reads the pushed JSON passed in, not the stored copy; both values default to 6 hours, and
     * the alarm gets the pull period in ms, e.g. 6 becomes 21,600,000.
     */
    public static void applyRecommandTiming(Context context, String newConfig) {
        if (!TextUtils.isEmpty(newConfig)) {
            try {
                JSONObject json = new JSONObject(newConfig);
                if (json.has("recommand")) {
                    // getJSONObject throws when recommand is not an object, and the catch then
                    // skips all three settings.
                    JSONObject recJson = json.getJSONObject("recommand");
                    int protectTime = recJson.optInt("protect_time", 6);
                    int proidHours = recJson.optInt("proid_hours", 6);//hour
                    RecommendSettings.setPullPeriodHours(context, proidHours);
                    RecommendSettings.setProtectTime(context, protectTime);
                    SceneManager2.scheduleAlarm(context, "duscene_pull_ad_action_" + context.getPackageName(), proidHours * (60 * 60 * 1000L));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses only the organic or non-organic ad switch; recommandSwitch is not consulted here.
     */
    public static boolean isRecommandEnabled(Context context) {
        RecommandConfig recConfig = getRecommandConfig(context);
        boolean recommandEnabled;
        if (CoolerUtils.isOrganic(context)) {
            recommandEnabled = recConfig.adOrgSwitch;
        } else {
            recommandEnabled = recConfig.adNotOrgSwitch;
        }
        return recommandEnabled;
    }


}
