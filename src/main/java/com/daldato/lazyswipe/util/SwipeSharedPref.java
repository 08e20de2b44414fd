/*
 * Persists the swipe feature's settings, counters and cached configuration for the host app in
 * SharedPreferences, exposed through a single process-wide instance that initInstance creates and
 * getInstance then returns. Most values live in one fixed private file and are read back with
 * per-key defaults, while list values are stored as comma-joined strings through joinList and
 * parseList. A second file, named after the host package, holds only the open timestamp, and the
 * open-time getters try to read that same file from other installed packages through a package
 * context. Several setters also keep related keys consistent, such as resetting the ad card
 * position when the card order changes.
 */
package com.daldato.lazyswipe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.SwipeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SwipeSharedPref {

    /**
     * Set once by initInstance and never cleared, so getInstance fails until that call has been
     * made.
     */
    private static SwipeSharedPref sInstance;
    private Context mContext;

    /**
     * File name used by getSwipePrefs for the open timestamp, fixed at construction from the host
     * package name.
     */
    private final String mPrefsName;
    /**
     * Main settings file; every getter and setter other than the open-time ones reads and writes
     * here.
     */
    private SharedPreferences mPrefs;

    /**
     * Throws rather than creating an instance, because construction needs a Context and only
     * initInstance receives one.
     */
    public static SwipeSharedPref getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("DuSwipeSharedPref not initialized");
        } else {
            return sInstance;
        }
    }

    /**
     * A second call throws, so this belongs in one start-up path; the application context is kept
     * so the singleton does not hold on to a shorter-lived context passed in.
     */
    public static SwipeSharedPref initInstance(Context context) {
        if (sInstance != null) {
            throw new RuntimeException("DuSwipeSharedPref has already been initialized");
        }

        sInstance = new SwipeSharedPref(context.getApplicationContext());
        return sInstance;
    }

    private SwipeSharedPref(Context context) {
        mContext = context;
        // The file name does not depend on the host package, so every setting below is kept in
        // this one file in each app.
        mPrefs = mContext.getSharedPreferences("DuSwipeSharedPref", Context.MODE_PRIVATE);

        // Two known package names get fixed file names, which getBoosterOpenTime and
        // getBatteryOpenTime look for; any other package, say "x.y", gets
        // "x.y_sw_global_configs_sp", the pattern getOpenTimeOf assumes.
        String packageName = mContext.getPackageName();
        if ("com.daldato.dxbs".equals(packageName)) {
            mPrefsName = "battery_sw_global_configs_sp";
        } else if ("com.daldato.optimizer.duplay".equals(packageName)) {
            mPrefsName = "booster_sw_global_configs_sp";
        } else {
            mPrefsName = packageName + "_sw_global_configs_sp";
        }
    }

    /**
     * Read-modify-write of the whole list; List.remove drops only the first equal entry, and an
     * absent item simply rewrites the unchanged list.
     */
    public void removeFavoriteItem(String item) {
        List<String> favoriteList = getFavoriteItems();
        favoriteList.remove(item);
        saveFavoriteItems(favoriteList);
    }

    /**
     * A null list stores null and an empty list stores "", and both read back through
     * getFavoriteItems as an empty list.
     */
    public void saveFavoriteItems(List<String> packageNames) {
        mPrefs.edit().putString("favorite_items", joinList(packageNames)).apply();
    }

    public List<String> getFavoriteItems() {
        String data = mPrefs.getString("favorite_items", null);
        return parseList(data);
    }

    public void setInitFavorite(boolean hasInit) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("is_init_favorite", hasInit).apply();
    }

    /**
     * Reads as true while the key has never been written.
     */
    public boolean isInitFavorite() {
        return mPrefs.getBoolean("is_init_favorite", true);
    }

    public void setShowOccasion(int occasion) {
        mPrefs.edit().putInt("show_occassion", occasion).apply();
    }

    public int getShowOccasion() {
        return mPrefs.getInt("show_occassion", 2);
    }

    public void setSlientApps(List<String> slientApps) {
        mPrefs.edit().putString("slient_apps", joinList(slientApps)).apply();
    }

    public List<String> getSlientApps() {
        String slient = mPrefs.getString("slient_apps", null);
        return parseList(slient);
    }

    public void markUserHasControlled() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("user_has_controlled", true).apply();
    }

    /**
     * @return true once {@link #markUserHasControlled()} has been called.
     */
    public boolean hasUserControlled() {
        return mPrefs.getBoolean("user_has_controlled", false);
    }

    public void setSwipeSwitch(boolean isOn) {
        DuSwipeLog.debug("DuSwipeSharedPref", "set switch is " + isOn);
        // The has-opened flag is only set here, the first time the switch turns on, and nothing in
        // this class clears it.
        if (isOn && !hasOpenedBefore()) {
            mPrefs.edit().putBoolean("key_duswipe_is_has_opened", true).apply();
        }
        // Listeners run before the new value is stored, so one that calls isSwipeSwitchOn during
        // the callback still reads the previous state.
        SwipeManager.getInstance().notifySettingListeners(isOn);
        mPrefs.edit().putBoolean("swipe_switch", isOn).apply();
    }

    public boolean isSwipeSwitchOn() {
        return mPrefs.getBoolean("swipe_switch", false);
    }

    /**
     * Joins with commas and drops the trailing one, e.g. ["a","b"] gives "a,b"; an empty
     * collection gives "" and null gives null. An element that itself contains a comma reads back
     * as several entries.
     */
    private static String joinList(final Collection<String> collection) {
        String changedString = null;
        if (collection == null) {
            changedString = null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (String element : collection) {
                sb.append(element).append(",");
            }
            int len = sb.length();
            if (len > 0) {
                changedString = sb.substring(0, len - 1);
            } else {
                changedString = sb.toString();
            }
        }

        return changedString;
    }

    /**
     * Always returns a new mutable list, empty for null or "". String.split drops trailing empty
     * pieces, so "a,b," yields ["a","b"], while "a,,b" keeps the empty middle entry.
     */
    private static List<String> parseList(String data) {
        List<String> parsedList = new ArrayList<String>();
        if (!TextUtils.isEmpty(data)) {
            String[] datas;

            datas = data.split(",");
            for (String str : datas) {
                parsedList.add(str);
            }
        }

        return parsedList;
    }

    public void setTriggerAreaPercent(int percent) {
        mPrefs.edit().putInt("trigger_area_percent", percent).apply();
    }

    public int getTriggerAreaPercent() {
        return mPrefs.getInt("trigger_area_percent", 30);
    }

    public void setBottomLeftTrigger(boolean isOn) {
        mPrefs.edit().putBoolean("bottom_left_trigger", isOn).apply();
    }

    public boolean isBottomLeftTrigger() {
        return mPrefs.getBoolean("bottom_left_trigger", true);
    }

    public void setBottomRightTrigger(boolean isOn) {
        mPrefs.edit().putBoolean("bottom_right_trigger", isOn).apply();
    }

    public boolean isBottomRightTrigger() {
        return mPrefs.getBoolean("bottom_right_trigger", true);
    }

    /**
     * The Long is unboxed for putLong, so a null argument throws NullPointerException.
     */
    public void setPkgTime(Long time) {
        mPrefs.edit().putLong("pkg_time", time).apply();
    }

    public Long getPkgTime() {
        return mPrefs.getLong("pkg_time", 0);
    }

    public void setLastVersion(int version) {
        mPrefs.edit().putInt("last_version", version).apply();
    }

    public int getLastVersion() {
        return mPrefs.getInt("last_version", 0);
    }

    public void setPkgList(String pkgList) {
        mPrefs.edit().putString("pkg_list", pkgList).apply();
    }

    public String getPkgList() {
        return mPrefs.getString("pkg_list", null);
    }

    public void setConfTime(Long time) {
        mPrefs.edit().putLong("conf_time", time).apply();
    }

    public Long getConfTime() {
        return mPrefs.getLong("conf_time", 0);
    }

    public void setLastPullTime(long time) {
        mPrefs.edit().putLong("last_pull_time", time).apply();
    }

    public long getLastPullTime() {
        return mPrefs.getLong("last_pull_time", 0);
    }

    public boolean hasOpenedBefore() {
        return mPrefs.getBoolean("key_duswipe_is_has_opened", false);
    }

    public boolean needShowSettingGuide() {
        return mPrefs.getBoolean("key_duswipe_is_need_show_setting_guide", true);
    }

    public void setNeedShowSettingGuide(boolean need) {
        mPrefs.edit().putBoolean("key_duswipe_is_need_show_setting_guide", need).apply();
    }

    public int getFavoriteEnterCount() {
        return mPrefs.getInt("favorite_enter_count", 0);
    }

    public void setSlotSwitch(boolean on) {
        mPrefs.edit().putBoolean("slot_switch", on).apply();
    }

    public boolean isSlotSwitchOn() {
        return mPrefs.getBoolean("slot_switch", true);
    }

    public void setSlotInvalidShowLimits(int slotInvalidShowLimits) {
        mPrefs.edit().putInt("slot_invalid_show_limits", slotInvalidShowLimits).apply();
    }

    public int getSlotInvalidShowLimits() {
        return mPrefs.getInt("slot_invalid_show_limits", 20);
    }

    public int getSlotInvalidShowTimes() {
        return mPrefs.getInt("slot_invalid_show_times", 0);
    }

    public void incrementSlotInvalidShowTimes() {
        // Starts from 0 when the key is absent, so the first call stores 1;
        // resetSlotInvalidShowTimes returns the counter to 0.
        int old = mPrefs.getInt("slot_invalid_show_times", 0);
        mPrefs.edit().putInt("slot_invalid_show_times", old + 1).apply();
    }

    public void resetSlotInvalidShowTimes() {
        mPrefs.edit().putInt("slot_invalid_show_times", 0).apply();
    }

    public void setSlotInvalidShowLastTime(long time) {
        mPrefs.edit().putLong("slot_invalid_show_last_time", time).apply();
    }

    public long getSlotInvalidShowLastTime() {
        return mPrefs.getLong("slot_invalid_show_last_time", 0);
    }

    public void setRecentPkgList(List<String> packages) {
        mPrefs.edit().putString("recent_pkg_list", joinList(packages)).apply();
    }

    public List<String> getRecentPkgList() {
        String data = mPrefs.getString("recent_pkg_list", null);
        return parseList(data);
    }

    public void setOpenSwipePageCount(int openSwipePageCount) {
        mPrefs.edit().putInt("open_swipe_page_count", openSwipePageCount).apply();
    }

    public int getOpenSwipePageCount() {
        return mPrefs.getInt("open_swipe_page_count", 0);
    }

    public int getEggShowTimes() {
        return mPrefs.getInt("egg_show_times", 0);
    }

    public void setEggShowTimes(int showTimes) {
        // Negative counts are clamped, so storing -3 saves 0.
        if (showTimes < 0) {
            showTimes = 0;
        }
        mPrefs.edit().putInt("egg_show_times", showTimes).apply();
    }

    public void setSlotCtrlStart(int start) {
        mPrefs.edit().putInt("slot_ctrl_start", start).apply();
    }

    public void setSlotCtrlEnd(int end) {
        mPrefs.edit().putInt("slot_ctrl_end", end).apply();
    }

    public void setSlotTripleNormal(int rate) {
        mPrefs.edit().putInt("slot_triple_normal", rate).apply();
    }

    public void setSlotTriple777(int rate) {
        mPrefs.edit().putInt("slot_triple_777", rate).apply();
    }

    public void setSlotMsgId(int id) {
        mPrefs.edit().putInt("slot_msg_id", id).apply();
    }

    /**
     * Writes three strings per JSON entry under keys built from the entry name, splitId and a
     * letter, e.g. entry "en" with splitId 3 gives "en3t", "en3c" and "en3b". An entry is kept
     * only when all three of its "t", "c" and "b" strings are non-empty, and the result is true
     * only if the "en" entry passed that check; null data returns false.
     */
    public boolean saveSlotConfig(JSONObject data, int splitId) {
        boolean hasEn = false;
        if (data != null) {
            SharedPreferences.Editor editor = mPrefs.edit();
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                String type = iterator.next();
                // Empty keys are skipped, and values that are not JSON objects make optJSONObject
                // return null, so they are skipped too.
                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                String keyPrefix = type + splitId;
                JSONObject jsonObject = data.optJSONObject(type);
                if (jsonObject != null) {
                    String locReg = jsonObject.optString("t");
                    String connReg = jsonObject.optString("c");
                    String backReg = jsonObject.optString("b");
                    if (!TextUtils.isEmpty(locReg) && !TextUtils.isEmpty(connReg) && !TextUtils.isEmpty(backReg)) {
                        if (type.equals("en")) {
                            hasEn = true;
                        }
                        editor.putString(keyPrefix + "t", locReg);
                        editor.putString(keyPrefix + "c", connReg);
                        editor.putString(keyPrefix + "b", backReg);
                    }
                }
            }
            // Staged keys are applied only when an "en" entry qualified; otherwise the editor is
            // cleared and never applied, so none of this call's entries are written.
            if (hasEn) {
                editor.apply();
            } else {
                editor.clear();
            }
        }
        return hasEn;
    }

    public void setSSwitch(boolean s) {
        mPrefs.edit().putBoolean("s_switch", s).apply();
    }

    public Boolean getSSwitch() {
        return mPrefs.getBoolean("s_switch", true);
    }

    public void setCSwitch(boolean c) {
        mPrefs.edit().putBoolean("c_switch", c).apply();
    }

    public Boolean getCSwitch() {
        return mPrefs.getBoolean("c_switch", true);
    }

    public void setSlotIcons(String icons) {
        mPrefs.edit().putString("slot_icons", icons).apply();
    }

    public String getSlotIcons() {
        return mPrefs.getString("slot_icons", null);
    }

    /**
     * Keeps only names listed in adCardOrderDefaults, in the given order, e.g. "wall,foo,big"
     * becomes "wall,big". An empty input, a result with no valid names, or a result equal to the
     * stored order leaves both order and position unchanged.
     */
    public void setAdCardOrder(String adCardOrderStr) {
        if (TextUtils.isEmpty(adCardOrderStr)) {
            return;
        }

        // An unset order reads as the first default card alone, matching the other readers of this
        // key.
        String oldOrder = mPrefs.getString("ad_card_order", adCardOrderDefaults[0]);

        StringBuilder checkedCardOrderStr = new StringBuilder();
        String[] adCardOrder = adCardOrderStr.split(",");
        for (String card : adCardOrder) {
            if (isValidAdCard(card)) {
                checkedCardOrderStr.append(card).append(",");
            }
        }
        if (checkedCardOrderStr.length() > 0) {
            checkedCardOrderStr.deleteCharAt(checkedCardOrderStr.length() - 1);
        }

        String newOrder = checkedCardOrderStr.toString();
        if (!TextUtils.isEmpty(newOrder) && !newOrder.equals(oldOrder)) {
            // Reset order pos
            resetAdCardOrderPos();
            mPrefs.edit().putString("ad_card_order", newOrder).apply();
        }
    }

    /**
     * Allowed ad card names; the first one alone is the order used when nothing has been stored.
     */
    private static String[] adCardOrderDefaults = {"big", "wall"};

    private boolean isValidAdCard(String card) {
        for (String def : adCardOrderDefaults) {
            if (def.equals(card)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cycles through the stored order and wraps with modulo, e.g. with "big,wall" position 1
     * advances to 0.
     */
    public void advanceAdCardOrderPos() {
        String order = mPrefs.getString("ad_card_order", adCardOrderDefaults[0]);
        String[] adCardOrder = order.split(",");
        int pos = mPrefs.getInt("ad_card_order_pos", 0);

        mPrefs.edit().putInt("ad_card_order_pos", (pos + 1) % adCardOrder.length).apply();
    }

    private void resetAdCardOrderPos() {
        mPrefs.edit().putInt("ad_card_order_pos", 0).apply();
    }

    /**
     * With nothing stored this is order ["big"] at position 0, giving "big"; the position stays in
     * range as long as it changes only through advanceAdCardOrderPos and resetAdCardOrderPos.
     */
    public String getCurrentAdCard() {
        String orderStr = mPrefs.getString("ad_card_order", adCardOrderDefaults[0]);
        String[] order = orderStr.split(",");
        int pos = mPrefs.getInt("ad_card_order_pos", 0);
        return order[pos];
    }

    public boolean isRecommendSlotMachine() {
        return mPrefs.getBoolean("is_recommend_solt_machine", true);
    }

    public void setRecommendSlotMachine(boolean recommend) {
        mPrefs.edit().putBoolean("is_recommend_solt_machine", recommend).apply();
    }

    public int getDraggerIconDefaultPos() {
        return mPrefs.getInt("dragger_icon_default_pos", 0);
    }

    public void setDraggerIconDefaultPos(int draggerIconDefaultPos) {
        mPrefs.edit().putInt("dragger_icon_default_pos", draggerIconDefaultPos).apply();
    }

    public int getDraggerIconPos() {
        return mPrefs.getInt("dragger_icon_pos", 0);
    }

    public void setDraggerIconPos(int draggerIconPos) {
        mPrefs.edit().putInt("dragger_icon_pos", draggerIconPos).apply();
    }

    public void setForeAdSwitch(boolean on) {
        mPrefs.edit().putBoolean("fore_ad_switch", on).apply();
    }

    public boolean isForeAdSwitchOn() {
        return mPrefs.getBoolean("fore_ad_switch", true);
    }

    public void setOpCardId(long id) {
        mPrefs.edit().putLong("op_card_id", id).apply();
    }

    public long getOpCardId() {
        return mPrefs.getLong("op_card_id", 0);
    }

    public void setOpCardSwitch(boolean s) {
        mPrefs.edit().putBoolean("op_card_switch", s).apply();
    }

    public boolean isOpCardSwitchOn() {
        return mPrefs.getBoolean("op_card_switch", true);
    }

    public void setOpCardStartTime(long t) {
        mPrefs.edit().putLong("op_card_start_time", t).apply();
    }

    public long getOpCardStartTime() {
        return mPrefs.getLong("op_card_start_time", 0);
    }

    public void setOpCardEndTime(long t) {
        mPrefs.edit().putLong("op_card_end_time", t).apply();
    }

    public long getOpCardEndTime() {
        return mPrefs.getLong("op_card_end_time", 0);
    }

    public void setOpCardStartVc(int vc) {
        mPrefs.edit().putInt("op_card_start_vc", vc).apply();
    }

    public int getOpCardStartVc() {
        return mPrefs.getInt("op_card_start_vc", 0);
    }

    public void setOpCardEndVc(int vc) {
        mPrefs.edit().putInt("op_card_end_vc", vc).apply();
    }

    public int getOpCardEndVc() {
        return mPrefs.getInt("op_card_end_vc", 0);
    }

    public void setOpCardImgUrl(String url) {
        mPrefs.edit().putString("op_card_img_url", url).apply();
    }

    public String getOpCardImgUrl() {
        return mPrefs.getString("op_card_img_url", null);
    }

    public void setOpCardClickUrl(String url) {
        mPrefs.edit().putString("op_card_click_url", url).apply();
    }

    public String getOpCardClickUrl() {
        return mPrefs.getString("op_card_click_url", null);
    }

    public void setToolSearchSwitch(boolean on) {
        mPrefs.edit().putBoolean("tool_search_switch", on).apply();
    }

    public boolean isToolSearchSwitchOn() {
        return mPrefs.getBoolean("tool_search_switch", true);
    }

    public long getOpLastShowCardId() {
        return mPrefs.getLong("op_last_show_card_id", 0);
    }

    public void setOpLastShowCardId(long id) {
        mPrefs.edit().putLong("op_last_show_card_id", id).apply();
    }

    public void setTriggerMode(int triggerMode) {
        mPrefs.edit().putInt("trigger_mode", triggerMode).apply();
    }

    public int getTriggerMode() {
        return mPrefs.getInt("trigger_mode", 2);
    }

    public void setSwipeOpenCountForFloat(int floatOpenCount) {
        mPrefs.edit().putInt("swipe_open_count_for_float", floatOpenCount).apply();
    }

    public int getSwipeOpenCountForFloat() {
        return mPrefs.getInt("swipe_open_count_for_float", 0);
    }

    public void setFloatHelperViewX(int x) {
        mPrefs.edit().putInt("float_helper_view_x", x).apply();
    }

    public int getFloatHelperViewX() {
        // -1 marks an unset value, and any negative stored value is likewise replaced by the
        // right-edge default, screen width minus the icon width, e.g. 1080 - 120 = 960, which is
        // saved so later reads skip the computation.
        int x = mPrefs.getInt("float_helper_view_x", -1);
        if (x < 0) {
            x = DisplayUtils.getScreenWidth(mContext)
                    - mContext.getResources().getDimensionPixelSize(DimenResourceIds.duswipe_float_helper_img_width);
            setFloatHelperViewX(x);
        }
        return x;
    }

    public void setFloatHelperViewY(int y) {
        mPrefs.edit().putInt("float_helper_view_y", y).apply();
    }

    public int getFloatHelperViewY() {
        // Same pattern as the X getter: a negative value is replaced by a dimension resource,
        // which is then persisted.
        int y = mPrefs.getInt("float_helper_view_y", -1);
        if (y < 0) {
            y = mContext.getResources().getDimensionPixelSize(DimenResourceIds.duswipe_float_helper_default_position_y);
            setFloatHelperViewY(y);
        }
        return y;
    }

    public void setFloatGuideRedShowFlag(int flag) {
        mPrefs.edit().putInt("float_guide_red_show_flag", flag).apply();
    }

    public int getFloatGuideRedShowFlag() {
        return mPrefs.getInt("float_guide_red_show_flag", 0xFF);
    }

    public void setFloatGuideNewShowFlag(boolean flag) {
        mPrefs.edit().putBoolean("float_guide_new_show_flag", flag).apply();
    }

    public boolean isFloatGuideNewShown() {
        return mPrefs.getBoolean("float_guide_new_show_flag", false);
    }

    public void setFavouriteCurveShowCountForGuide(int count) {
        mPrefs.edit().putInt("favourite_curve_view_show_count_just_for_guide", count).apply();
    }

    public int getFavouriteCurveShowCountForGuide() {
        return mPrefs.getInt("favourite_curve_view_show_count_just_for_guide", 0);
    }

    public boolean isDisabledByInstallApp() {
        return mPrefs.getBoolean("disable_by_install_app", false);
    }

    /**
     * Stores the current time as the open timestamp, or resets it to 0 when closed.
     */
    public void setSwipeOpenTime(boolean openSwipe) {
        // Passing -1 makes saveOpenTimestamp use the current time.
        saveOpenTimestamp(openSwipe, -1);
    }

    private final static String KEY_TIME = "du_swipe_timestamp";

    /**
     * Uses the package-named file from getSwipePrefs, not mPrefs. Opening writes the timestamp;
     * closing writes 0 only if the key already exists, so an install that has never opened swipe
     * keeps the key absent. A negative timestamp is replaced by System.currentTimeMillis.
     */
    private void saveOpenTimestamp(boolean opened, long timestamp) {
        SharedPreferences pref = getSwipePrefs();
        if (opened || pref.contains(KEY_TIME)) {
            if (timestamp < 0) {
                timestamp = System.currentTimeMillis();
            }

            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(KEY_TIME, opened ? timestamp : 0);
            // The guard skips building the message string when logging is off; debug would drop
            // the message anyway.
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("DuSwipeSharedPref", "set open time:" + (opened ? timestamp : 0));
            }

            editor.apply();
        }
    }

    /**
     * Builds the file name from the generic pattern, so it returns 0 for packages whose file uses
     * one of the two fixed names, for packages that are not installed, and when the key is absent.
     */
    public long getOpenTimeOf(String pkg) {
        return readLongFromPackage(pkg, pkg + "_sw_global_configs_sp", KEY_TIME);
    }

    /**
     * Inside that package its own file is read directly; otherwise the other package's file is
     * opened through a package context. getBatteryOpenTime below follows the same split.
     */
    public long getBoosterOpenTime() {
        if ("com.daldato.optimizer.duplay".equals(mContext.getPackageName())) {
            return getOwnOpenTime();
        } else {
            return readLongFromPackage("com.daldato.optimizer.duplay", "booster_sw_global_configs_sp", KEY_TIME);
        }
    }

    public long getBatteryOpenTime() {
        if ("com.daldato.dxbs".equals(mContext.getPackageName())) {
            return getOwnOpenTime();
        } else {
            return readLongFromPackage("com.daldato.dxbs", "battery_sw_global_configs_sp", KEY_TIME);
        }
    }

    public long getOwnOpenTime() {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("DuSwipeSharedPref", "get open time:" + getSwipePrefs().getLong(KEY_TIME, 0));
        }
        return getSwipePrefs().getLong(KEY_TIME, 0);
    }

    /**
     * Yields 0 both when the package cannot be opened and when the key is missing, so callers
     * cannot tell the two cases apart.
     */
    private long readLongFromPackage(String pkg, String spName, String key) {
        SharedPreferences pref = openPackagePrefs(pkg, spName);
        return pref != null ? pref.getLong(key, 0) : 0;
    }

    // Private: world-readable files throw on current systems, so other host apps no longer read it
    public SharedPreferences getSwipePrefs() {
        return mContext.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns null when the package is not found, which readLongFromPackage turns into 0.
     */
    private SharedPreferences openPackagePrefs(String pkg, String spName) {
        try {
            Context context = mContext.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
            if (context != null) {
                return context.getSharedPreferences(spName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }
}
