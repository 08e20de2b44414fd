/*
 * Process-wide singleton that keeps Swipe settings in SwipeSharedPref for callers and passes each
 * change on to SwipeManager or the floating helper. init must run once with the Application before
 * any getInstance call. Setters write to settings first and then post a task or update. While no
 * home packages are found, it also listens to foreground apps and keeps a newest-first list of at
 * most nine packages. isCoopRequired compares this app's Swipe open time with other apps' open
 * times to decide whether another app comes first.
 */
package com.daldato.lazyswipe.coop;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.daldato.foreground.AppForegroundListener;
import com.daldato.foreground.AppForegroundMonitor;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ui.FloatHelperManager;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.duapps.ad.base.LogHelper;

import java.util.List;
import java.util.Set;

/**
 * Manage all kinds of settings of Swipe provided to the clients.
 * 管理Lazy Swipe提供给调用者的设置接口。
 */
public class SwipeCoopServiceMgr implements AppForegroundListener {
    /**
     * Set only by init; getInstance throws until then.
     */
    private static SwipeCoopServiceMgr instance;//实例对象
    private SwipeSharedPref settings;//配置
    private String pkgName;//App包名
    /**
     * True when DeviceUtils found at least one home package; while false, the foreground monitor
     * feeds recent packages through onEnter.
     */
    private boolean hasPkgSet;//是否启用自定义包名标志
    Context context;//应用上下文
    /**
     * Created lazily by listenToSiblings; a non-null value means it is already registered.
     */
    private RefreshReceiver refreshReceiver;

    private SwipeCoopServiceMgr(Application app) {
        settings = SwipeSharedPref.getInstance();

        context = app;

        pkgName = context.getPackageName();
        Set<String> pkgs = DeviceUtils.getHomePackages(context);
        // A null set and an empty set both count as no home packages.
        hasPkgSet = (pkgs != null && !pkgs.isEmpty());//获取首页包名设置

        // This runs only when Swipe is switched on and no other app outranks this one: the trigger
        // is posted as disabled, the floating helper is refreshed, and foreground tracking starts
        // if there are no home packages.
        if (settings.isSwipeSwitchOn() && !isCoopRequired(context)) {
            SwipeManager.getInstance().postSetEnabled(false);
            FloatHelperManager.getInstance(context).refresh();//刷新浮窗
            if (!hasPkgSet) {
                AppForegroundMonitor.getInstance(context).addListener(this);
            }
        }

        // Registered whatever the switch state, so refresh broadcasts arrive even while Swipe is
        // off.
        listenToSiblings();

        // 0: home only, 2: home with all apps
        if (DeviceUtils.isHomeOnlyOccasion() && getShowOccasion() == 0) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("SwipeCoopServiceMgr", "current occasion is HOME_ONLY and force set show occasion all");
            }
            setShowOccasion(2);
        }
    }

    /** Siblings announce their swipe changes with the refresh broadcast; registered once. */
    private void listenToSiblings() {
        // Stops a second registration when enableSwipe(true) calls this again.
        if (refreshReceiver == null) {
            refreshReceiver = new RefreshReceiver();
            context.registerReceiver(refreshReceiver, new IntentFilter(RefreshReceiver.ACTION));
        }
    }

    /**
     * Get instance of SwipeCoopServiceMgr.
     */
    public static SwipeCoopServiceMgr getInstance() {
        if (instance == null) {
            throw new IllegalAccessError("SwipeCoopServiceMgr not init.");
        }

        return instance;
    }

    /**
     * Init singleton of {@link #SwipeCoopServiceMgr}.
     */
    public static SwipeCoopServiceMgr init(Application app) {
        // A second init throws IllegalAccessError instead of replacing the instance.
        if (instance != null) {
            throw new IllegalAccessError("SwipeCoopServiceMgr has already been started.");
        }
        instance = new SwipeCoopServiceMgr(app);
        return instance;
    }

    /**
     * Get the trigger corner state.
     *
     * @return If the trigger corner is set left.
     */
    public boolean isSwipeEnabled() {
        return settings.isBottomLeftTrigger();
    }

    /**
     * Get the trigger corner state.
     *
     * @return If trigger corner is set right
     */
    public boolean isSwipeAllowed() {
        return settings.isBottomRightTrigger();
    }

    /**
     * Get the trigger display occasion.
     */
    public int getShowOccasion() {
        return settings.getShowOccasion();
    }

    /**
     * Get cached pkg from intelligence algorithm.
     */
    public List<String> getCachedPkgs() {
        return settings.getSlientApps();
    }

    /**
     * Get the trigger area percent.
     */
    public int getCacheLimit() {
        // Returns the trigger area percent, which lies within 0 to 100 when last set through
        // updateSettings.
        return settings.getTriggerAreaPercent();
    }

    /**
     * Enable Lazy Swipe service.
     * Disable will unregister the app foreground listener.
     *
     * @param enable true if enable LazySwipe, false if not
     */
    public void enableSwipe(boolean enable) {
        // On an unsupported device nothing is stored or broadcast, and no listener changes.
        if (!SwipeManager.getInstance().isSupported()) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.error("SwipeCoopServiceMgr", "Swipe is not enable, can`t be connected");
            }
            return;
        }

        // 启用和禁用Swipe
        settings.setSwipeSwitch(enable);
        settings.setSwipeOpenTime(enable);
        // Announces the change to receivers of RefreshReceiver.ACTION, tagged with this package
        // name by sendRefreshBroadcast.
        sendRefreshBroadcast(context);

        AppForegroundMonitor monitor = AppForegroundMonitor.getInstance(context);

        if (enable) {
            // Registers the refresh receiver again if needed; listenToSiblings does nothing when
            // it already exists.
            listenToSiblings();
            SwipeManager.getInstance().postSetEnabled(false);
            if (!hasPkgSet) {
                //若没有设置包名，需要重新注册监听器
                monitor.removeListener(this);
                // Because of the remove, two enable calls each issue a remove-and-add pair rather
                // than two adds in a row.
                monitor.addListener(this);
            }
            FloatHelperManager.getInstance(context).refresh();
        } else {
            //禁用时注销前台应用监听器
            monitor.removeListener(this);
            // On disable, SwipeManager is asked to update and the floating helper is hidden.
            SwipeManager.getInstance().postUpdate();
            FloatHelperManager.getInstance(context).hide();
        }
    }

    /**
     * Set the trigger display occasion: 0 home only, 1 home without full screen,
     * 2 home with all apps.
     */
    public void setShowOccasion(int ocassion) {
        // Values other than 0, 1 and 2 leave the stored occasion unchanged, but
        // OccasionChangedTask is posted either way.
        if (ocassion == 0
                || ocassion == 2
                || ocassion == 1) {
            settings.setShowOccasion(ocassion);
        }

        SwipeManager.getInstance().postTask(new OccasionChangedTask(this));
    }

    /**
     * Set cached pkg from intelligence algorithm.
     */
    public void setCachedPkgs(List<String> pkgs) {
        // A null list leaves the stored list untouched; CacheChangedTask is still posted.
        if (pkgs != null)
            settings.setSlientApps(pkgs);
        SwipeManager.getInstance().postTask(new CacheChangedTask(this));
    }

    /**
     * 更新Swipe的配置
     *
     * @param bottomLeft  bottom left enable.
     * @param bottomRight bottom right enable.
     */
    public void updateSettings(int displayAreaPercent, boolean bottomLeft, boolean bottomRight) {
        // A percent outside 0 to 100, such as 150 or -1, is ignored and the old percent kept,
        // while both corner flags are always written.
        if (displayAreaPercent >= 0 && displayAreaPercent <= 100) {
            settings.setTriggerAreaPercent(displayAreaPercent);
        }

        settings.setBottomLeftTrigger(bottomLeft);
        settings.setBottomRightTrigger(bottomRight);

        // The update and then the enable request are posted only after all three settings are
        // written.
        SwipeManager.getInstance().postUpdate();
        SwipeManager.getInstance().postSetEnabled(true);
    }

    /**
     * 触发当前需要显示的浮窗
     */
    public void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent(RefreshReceiver.ACTION);
        intent.putExtra("pkg_from", context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onEnter(String[] pkgNames) {
        // Only the first element is used; a null array or an empty first name is logged and
        // ignored.
        if (pkgNames == null || TextUtils.isEmpty(pkgNames[0])) {
            DuSwipeLog.warn("SwipeCoopServiceMgr", "app foreground enter, but can`t get pkg");
            return;
        }

        DuSwipeLog.debug("SwipeCoopServiceMgr", "app foreground enter:" + pkgNames[0]);

        // This app's own package never enters the recent list.
        if (pkgNames[0].equals(pkgName)) {
            DuSwipeLog.debug("SwipeCoopServiceMgr", "app foreground enter, own pkg not add");
            return;
        }

        // Launcher packages are excluded too, so going back to the home screen does not add an
        // entry.
        List<String> lancherPkgs = DeviceUtils.getLauncherPackages(context);
        if (lancherPkgs != null && lancherPkgs.contains(pkgNames[0])) {
            DuSwipeLog.debug("SwipeCoopServiceMgr", "app foreground enter, launcher not add");
            return;
        }

        List<String> pkgList = settings.getRecentPkgList();
        // An existing entry is removed first, so it moves to the front instead of appearing twice.
        if (pkgList.contains(pkgNames[0])) {
            DuSwipeLog.debug("SwipeCoopServiceMgr", "app foreground enter, have contains this pkg, remove and add again");
            pkgList.remove(pkgNames[0]);
        }

        // At most nine entries are kept, newest first. Example: with nine stored and a new package
        // X, the last entry is dropped and X goes in at index 0, leaving nine; if X was already
        // stored, removing it leaves eight, so X is added without dropping another.
        if (pkgList.size() < 9) {
            DuSwipeLog.debug("SwipeCoopServiceMgr", "app foreground enter, cache not full, add now");
            pkgList.add(0, pkgNames[0]);
        } else {
            DuSwipeLog.debug("SwipeCoopServiceMgr", "app foreground enter, cache is full, add in first position");
            pkgList.remove(pkgList.size() - 1);
            pkgList.add(0, pkgNames[0]);
        }

        settings.setRecentPkgList(pkgList);
    }

    @Override
    public void onLeave(String[] strings) {
        //do nothing
    }

    /**
     * True when some other app's recorded Swipe open time is later than this app's own, as found
     * by isOutranked.
     */
    public static boolean isCoopRequired(Context context) {
        return isOutranked(context, SwipeSharedPref.getInstance().getOwnOpenTime());
    }

    /**
     * A later open time wins. Known sibling times are checked first. Then each launcher activity
     * of another package whose meta-data du_swipe_action equals com.du.action.private adds its own
     * stored open time to the check.
     */
    private static boolean isOutranked(Context context, long ownTime) {
        boolean isOut = false;
        SwipeSharedPref defaultValue = SwipeSharedPref.getInstance();

        String pkg = context.getPackageName();

        // The time to beat depends on this package: one known package name uses the booster time,
        // another uses the battery time, and any other package uses the later of the two. Example:
        // battery 100, booster 200, own 150 gives outTime 200, so the method returns true.
        long outTime;
        if (pkg.equals("com.daldato.dxbs")) {
            outTime = defaultValue.getBoosterOpenTime();
        } else if (pkg.equals("com.daldato.optimizer.duplay")) {
            outTime = defaultValue.getBatteryOpenTime();
        } else {

            outTime = Math.max(defaultValue.getBatteryOpenTime(),
                    defaultValue.getBoosterOpenTime());
        }

        // The other time must be strictly later; equal times do not outrank.
        if (outTime > ownTime) {
            return true;
        }

        //判断第三方应用
        PackageManager manager = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> plugins = null;
        try {
            // A null result or any exception from the query means no third-party app can outrank,
            // so false is returned.
            plugins = manager.queryIntentActivities(main, PackageManager.GET_META_DATA);
            if (plugins == null) {
                return false;
            }
        } catch (Exception e) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.e("SwipeCoopServiceMgr", "Swipe Cooperate Query Exception: ", e);
            }
            return false;
        }

        for (int i = 0; i < plugins.size(); i++) {
            ResolveInfo resolveInfo = plugins.get(i);
            if (resolveInfo == null || resolveInfo.activityInfo == null) {
                continue;
            }

            String actvityPkg = resolveInfo.activityInfo.packageName;

            if (TextUtils.isEmpty(actvityPkg) || actvityPkg.equals(pkg)) {
                continue;
            }

            ApplicationInfo info = resolveInfo.activityInfo.applicationInfo;
            if (info.metaData == null) {
                continue;
            }

            String action = info.metaData.getString("du_swipe_action");
            if (TextUtils.isEmpty(action)) {
                continue;
            }

            if (action.equals("com.du.action.private")) {
                outTime = defaultValue.getOpenTimeOf(actvityPkg);
                // The first qualifying app with a later open time ends the scan.
                if (outTime > ownTime) {
                    isOut = true;
                    break;
                }
            }
        }

        return isOut;
    }
}
