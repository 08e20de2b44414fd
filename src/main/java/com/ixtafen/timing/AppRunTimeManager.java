/*
 * Keeps a persisted running total of app use time in TimeStorage. Each call to currentRunTime adds
 * the elapsedRealtime gap since the previous stored reading to that total. start must be called
 * first: it initialises TimeStorage, and every other path that reaches storage would otherwise
 * find no preferences. start then posts StartTask to a main-looper Handler, beginning an hourly
 * scheduleTick loop. register posts a TimeoutTask that fires each callback once the total reaches
 * its delay. Named keys store a start point or a saved duration, which getKeyTime measures against
 * the total.
 */
package com.ixtafen.timing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * app运行时长计时管理类
 *
 * @备注 这个类设计成单例模式，定时器运行于主线程；每次轮询都会计算应用的运行时长
 */
public class AppRunTimeManager {


    private static AppRunTimeManager instance;

    /**
     * Callbacks still waiting on their TimeoutTask. It is package-visible so TimeoutTask can tell
     * whether a callback was unregistered before its delay ran out.
     */
    final List<TimedCallback> listeners = new LinkedList<TimedCallback>();

    private boolean started;
    private Context context;
    private boolean debug;
    /**
     * Keys registered in this process, used only to reject duplicates. The list is not persisted,
     * so it starts empty on each launch.
     */
    private final List<String> keys = new ArrayList<String>();

    private Handler handler;

    private AppRunTimeManager() {
        /*私有化构造函数*/

        started = false;

        // Bound to the main looper, so ticks and callbacks run on the main thread whichever thread
        // registers them.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取单例
     *
     * @return AppRunTimeManager
     */
    public static AppRunTimeManager getInstance() {

        if (null == instance) {

            synchronized (AppRunTimeManager.class) {

                if (null == instance) {

                    instance = new AppRunTimeManager();
                }
            }
        }

        return instance;
    }

    /**
     * 注册绝对某一时间以后触发的回调事件
     *
     * @param timedCallback 计时事件回调接口实例
     *
     * @see TimedCallback
     */
    public void register(TimedCallback timedCallback) {

        synchronized (listeners) {
            // Null or already-registered callbacks are ignored silently.
            if (timedCallback == null || listeners.contains(timedCallback)) {
                return;
            }
            // A zero or negative delay, or one the total has already passed, fires at once on the
            // caller's thread without being added to listeners.
            if (0L >= timedCallback.getDelay()) {
                timedCallback.onExpired();
                return;
            }
            long appUsedTime = currentRunTime();
            if (appUsedTime > timedCallback.getDelay()) {
                timedCallback.onExpired();
                return;
            }
            // Remaining wait, measured against the total. For example, a delay of 60000 with a
            // total of 45000 posts the task 15000 ms later. An equal total posts it with no wait.
            long l = timedCallback.getDelay() - appUsedTime;
            synchronized (listeners) {
                listeners.add(timedCallback);
            }
            Runnable runnable = new TimeoutTask(this, timedCallback);
            handler.postDelayed(runnable, l);
        }
    }

    /**
     * 移除已注册的计时事件回调接口的实例
     *
     * @param timedCallback 计时事件回调接口实例
     *
     * @see TimedCallback
     */
    public void unregister(TimedCallback timedCallback) {

        synchronized (listeners) {
            if (listeners.contains(timedCallback)) {
                listeners.remove(timedCallback);
            }
        }
    }

    /**
     * 启动
     *
     * @param context  上下文
     * @param isDebug 是否调试
     */
    public void start(final Context context, final boolean isDebug) {

        // Later calls only log; the context and debug flag from the first call stay in effect.
        if (started) {
            if (isDebug) {
                Log.d("AppRunTimeManager", "hasStarted");
            }
        } else {

            started = true;
            this.debug = isDebug;
            // Keeps the application context rather than the caller's, so no Activity is held.
            this.context = context.getApplicationContext();

            TimeStorage.init(this.context);

            if (debug) {
                Log.d("AppRunTimeManager", "start");
            }

            handler.post(new StartTask(this));
        }
    }

    /**
     * 累计上次退出的搁置时长
     *
     * @param time 时长
     */
    public void accumulateUsedTime(long time) {

        // Carries time over only while no old value is recorded. Once set, later calls change
        // nothing. For example, time 5000 with a total of 20000 records 5000 as the old value and
        // raises the total to 25000. A negative time records 0 and adds nothing.
        if (-11L==TimeStorage.getOldAppUsedTime() ) {

            if(time<0){
                TimeStorage.setOldAppUsedTime(0);
            }else {
                TimeStorage.setOldAppUsedTime(time);
                TimeStorage.setAppUsedTime(TimeStorage.getAppUsedTime() + time);
            }

        }
    }

    /**
     * 注册一个key,用于标记要计算的key代表的时长
     *
     * @param key             时间标记名
     * @param savedUsedTime   已存时长
     */
    public void registerKey(String key, long savedUsedTime) {

        synchronized (keys) {
            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("the key has error!");
            }

            if (keys.contains(key)) {
                throw new IllegalArgumentException("the key has exist!");

            }

            keys.add(key);

            // Only keys with no stored value get an initial value, so a value persisted by an
            // earlier launch is kept. A positive saved time is marked for getKeyTime to add. Zero
            // or less is stored as 0, which lets markStart set a start point.
            if (-11L == TimeStorage.getTime(key)) {

                if (savedUsedTime <= 0) {
                    TimeStorage.putTime(key, 0l);
                } else {
                    TimeStorage.putTime(key, savedUsedTime);
                    TimeStorage.putPos(key,"art_append");
                }
            }

        }
    }

    /**
     * 标记key的开始点
     *
     * @param key key
     */
    public void markStart(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("the key has error!");
        }

        // The start point is set only while the stored value is 0, so the first markStart wins. A
        // key never registered reads -11 and is left unmarked.
        if (0l == TimeStorage.getTime(key)) {

            TimeStorage.putTime(key, currentRunTime());
            TimeStorage.putPos(key, "art_start");
        }

    }

    /**
     * 获取一个key代表的时长
     *
     * @param key key
     *
     * @return 时长
     */
    public long getKeyTime(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("the key has error!");
        }
        long keyTime = 0;
        // An unmarked key gives an empty marker, so neither branch matches and the result is 0.
        // Reading a key also advances the stored total.
        String pos = TimeStorage.getPos(key);
        long currentRunTime = currentRunTime();
        if ("art_append".equals(pos)) {
            // For example, a total of 30000, an old used time of 5000 and a saved 2000 give 27000.
            keyTime = currentRunTime - TimeStorage.getOldAppUsedTime() + TimeStorage.getTime(key);
        } else if (pos.equals("art_start")) {
            // For example, a start point of 10000 and a total of 70000 give 60000.
            keyTime = currentRunTime - TimeStorage.getTime(key);
        }
        return keyTime;
    }

    /**
     * 获取app已运行的时长：目前app启动的时长+之前启动运行的累计时长
     *
     * @return app已运行的时长
     */
    public long getAppRunTime() {

        return currentRunTime();
    }

    /**
     * 定时器任务，每小时执行一次
     */
    void scheduleTick() {

        if (debug) {
            Log.d("AppRunTimeManager", "AppRunTimeCallback mListeners size()" + listeners.size());
        }

        // Called to advance and persist the total even though the value is only logged. The next
        // tick is then posted one hour (3600000 ms) ahead, keeping the loop alive.
        long appUsedTime = currentRunTime();

        if (debug) {
            Log.d("AppRunTimeManager", "current time=" + appUsedTime);
        }

        Runnable command = new RepeatTask(this);
        handler.postDelayed(command, 3600000L);

    }

    /**
     * 计算app已运行的时长：app启动的时长+之前启动运行的累计时长
     *
     * @return app已运行的时长
     */
    private synchronized long currentRunTime() {

        // The previous reading is persisted, so the first call after a new launch measures the gap
        // since the last reading of an earlier launch.
        long nowTime = SystemClock.elapsedRealtime();

        long last = TimeStorage.getLastSysElapTime();

        TimeStorage.setLastSysElapTime(nowTime);

        long tmpAppUsedTime = 0;

        // A stored reading of 0 means there was no earlier reading, so nothing is added on that
        // call.
        if (0 != last) {
            // A reading below the stored one means the boot clock restarted, so only the time
            // since boot is counted. For example, last 50000 and now 80000 add 30000, while last
            // 900000 and now 20000 add 20000.
            if (nowTime >= last) {
                tmpAppUsedTime = nowTime - last;
            } else {
                tmpAppUsedTime = nowTime;
            }

        }

        final long appAccumulatedUsedTime = TimeStorage.getAppUsedTime() + tmpAppUsedTime;

        TimeStorage.setAppUsedTime(appAccumulatedUsedTime);

        return appAccumulatedUsedTime;
    }

}
