/*
 * Singleton that decides when to show the lock-screen notification and the lock-screen dialog
 * fragment. register attaches a ScreenStateReceiver, built with this instance, for screen-on and
 * user-present broadcasts. Both try methods require a non-pro user, an enabled remote switch, a
 * set delay since activation, a minimum interval since the last show, and daily and lifetime caps,
 * all read from ScreenSaverConfig. When every check passes, the time and counters are saved before
 * anything is displayed. The dialog also requires API level 21 or below, approval from
 * AdStrategyResolver, and at least 30 minutes since the last notification.
 */
package com.norroro.memorybooster.module.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lemon.sweetcandy.SettingsStore;
import com.lemon.sweetcandy.strategy.AdStrategyResolver;
import com.norroro.memorybooster.common.ui.DxCommonActivity;
import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.module.screensaver.lockscreen.LockScreenDialogFragment;
import com.norroro.memorybooster.module.screensaver.lockscreen.LockScreenNotifier;

import java.util.Date;

public class ScreenSaverTrigger {
    private Context context;

    private ScreenSaverTrigger(Context context) {
        // Reassigns the parameter to the application context, so the singleton never holds an
        // activity.
        context = context.getApplicationContext();
        this.context = context;
    }

    private static ScreenSaverTrigger instance;

    public static ScreenSaverTrigger getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenSaverTrigger.class) {
                if (instance == null) {
                    context = context.getApplicationContext();
                    instance = new ScreenSaverTrigger(context);
                }
            }
        }
        return instance;
    }

    private BroadcastReceiver screenReceiver;

    /**
     * Each call builds a new receiver and replaces the stored reference. Registration errors are
     * swallowed, so a failure leaves the trigger without broadcasts.
     */
    public void register() {
        /**屏幕触发器监听*/
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(Intent.ACTION_SCREEN_ON);
        stateFilter.addAction(Intent.ACTION_USER_PRESENT);
        try {
            context.registerReceiver(screenReceiver, stateFilter);
        } catch (Throwable e) {
        }
    }

    final void tryShowNotification() {
        long now = System.currentTimeMillis();
        Date date = new Date();
        ScreenSaverConfig config = ScreenSaverConfig.getInstance(this.context);
        boolean isPro = SettingsStore.getInstance(this.context).isPro();
        boolean notificationSwitch = config.isNotifySwitch();
        // With the default delay of 3 h, activation at 10:00 allows a notification from 13:00.
        boolean newProCond = now - GlobalConfig.getActiveTime(context) >= config.getNotifyNewProTime();
        // A last-show time of 0 always passes, so the first notification depends only on the other
        // checks.
        boolean interCond = now - config.getNotifyLastShowTime() >= config.getNotifyInterTime();
        if (!isPro) {
            if (notificationSwitch) {
                if (newProCond) {
                    if (interCond) {
                        int showNotificationTimes;
                        String curDay = date.getMonth() + "-" + date.getDate();
                        // A daily limit of 0 blocks the notification even on a new day, before the
                        // counters are checked.
                        if (config.getNotifyDayTimesLimit() == 0) {
                            //每日上限为0时不展示
                            return;
                        } else {
                            // On a new day only the lifetime cap applies; on the same day the
                            // daily count must also be below its limit. For example, with a daily
                            // limit of 2, two shows today and 3 of 6 in total, the notification is
                            // blocked today and allowed tomorrow.
                            if ((!curDay.equals(config.getNotifyLastShowDay()) || config.getNotifyDayTimes() < config.getNotifyDayTimesLimit())
                                && config.getNotifyAllTimes() < config.getNotifyAllTimesLimit()) {
                                //开启显示
                            } else {//当天限制次数结束，或全局限制次数结束
                                return;
                            }
                        }
                        // Saving the show time before displaying means broadcasts arriving soon
                        // after fail the interval check.
                        config.setNotifyLastShowTime(now);
                        showNotificationTimes = config.getNotifyDayTimes();
                        // This must read the stored day before the write below replaces it;
                        // otherwise the counter would never reset to 1 on a new day.
                        showNotificationTimes = curDay.equals(config.getNotifyLastShowDay()) ?
                            showNotificationTimes + 1 : 1;
                        config.setNotifyDayTimes(showNotificationTimes);
                        int showAllNotificationTimes = config.getNotifyAllTimes();
                        config.setNotifyAllTimes(showAllNotificationTimes + 1);
                        config.setNotifyLastShowDay(curDay);
                        LockScreenNotifier.show(this.context);
                    }
                }
            }
        }
    }

    final void tryShowDialog() {

        long now = System.currentTimeMillis();
        Date date = new Date();
        ScreenSaverConfig config = ScreenSaverConfig.getInstance(this.context);
        boolean isPro = SettingsStore.getInstance(this.context).isPro();
        boolean dialogSwitch = config.isDialogSwitch();
        boolean newProCond = now - GlobalConfig.getActiveTime(context) >= config.getDialogNewProTime();
        boolean interCond = now - config.getDialogLastShowTime() >= config.getDialogInterTime();
        // 30 minutes is 1800000 ms, which fits in an int before widening to long.
        long limit = 30 * 60 * 1000;
        boolean notifyLastTimeCond = now - config.getNotifyLastShowTime() >= limit;
        if (!isAboveLollipop()) {//如果系统版本不高于Android 5.0
            if (AdStrategyResolver.isAllowed(this.context)) {//且策略允许
                if (!isPro) {//且不是pro用户
                    if (dialogSwitch) {//且开关开启
                        if (newProCond) {//且在激活个用户激活后配置的时间之后才开始展示:6小时
                            if (interCond) {//且超过了展示间隔时间：10小时
                                if (notifyLastTimeCond) {//且距离上一次提醒弹出有半个小时
                                    //dialog展示
                                    String curDay = date.getMonth() + "-" + date.getDate();
                                    if (config.getDialogDayTimesLimit() == 0) {
                                        //每日上限为0时不展示
                                        return;
                                    } else {
                                        if ((!curDay.equals(config.getDialogLastShowDay()) || config.getDialogDayTimes() < config.getDialogDayTimesLimit())

                                            && config.getDialogAllTimes() < config.getDialogAllTimesLimit()) {
                                            //开启显示
                                        } else {//当天限制次数结束，或全局限制次数结束
                                            return;
                                        }
                                    }
                                    // The dialog bookkeeping mirrors the notification path: the
                                    // time is saved first, then the daily count (reset on a new
                                    // day), the lifetime count and the day.
                                    config.setDialogLastShowTime(now);
                                    int showDialogTimes = config.getDialogDayTimes();
                                    showDialogTimes = curDay.equals(config.getDialogLastShowDay()) ?
                                        showDialogTimes + 1 : 1;
                                    config.setDialogDayTimes(showDialogTimes);
                                    int showAllDialogTimes = config.getDialogAllTimes();
                                    config.setDialogAllTimes(showAllDialogTimes + 1);
                                    config.setDialogLastShowDay(curDay);
                                    DxCommonActivity.startFragment(this.context, LockScreenDialogFragment
                                        .class.getName());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The comparison is strict, so API 21 (Android 5.0) counts as not above, and API 22 and later
     * return true, which blocks the dialog.
     */
    public static boolean isAboveLollipop() {
        return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP;
    }
}
