/*
 * Serves app icons for a list adapter: cached icons are returned at once, and misses are queued as
 * IconLoadTask objects keyed by list position for work posted to a dedicated HandlerThread. The
 * pending queue is shared between the calling thread and that worker.
 */
package com.daldato.lazyswipe.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.BaseAdapter;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AppIconLoader {

    final BaseAdapter adapter;
    final AppCache appCache;
    final BlockingQueue<IconLoadTask> pending = new LinkedBlockingQueue<IconLoadTask>();
    final Handler workerHandler, mainHandler;
    /**
     * One shared task with no package and position -1; only a loadIcon call with position -1 would
     * match it in the removal loop.
     */
    final IconLoadTask idleTask = new DefaultLoadTask(this, null, -1);

    public AppIconLoader(BaseAdapter adapter) {
        this.adapter = adapter;

        this.appCache = AppCache.getInstance();
        this.mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread thread = new HandlerThread("AppIconLoader");
        thread.start();
        // Each loader starts its own looper thread, and an IconLoadWorker is posted to it once
        // here.
        this.workerHandler = new Handler(thread.getLooper());

        workerHandler.post(new IconLoadWorker(this));
    }

    public Drawable loadIcon(String pkg, int position) {
        DuSwipeLog.debug("AppIconLoader", "start loading image:" + pkg);
        Drawable drawable = appCache.getCachedIcon(pkg);
        if (drawable == null) {
            DuSwipeLog.debug("AppIconLoader", "no cache, run load task :" + pkg);

            // 移除之前position相同的任务，以优先加载新任务
            Iterator<IconLoadTask> it = pending.iterator();
            while (it.hasNext()) {
                IconLoadTask task = it.next();
                if (position == task.position) {
                    DuSwipeLog.warn("AppIconLoader", "old task, removing now");
                    it.remove();
                    // Only the first task with a matching position is removed; the break ends the
                    // scan.
                    break;
                }
            }
            pending.offer(new IconLoadTask(this, pkg, position));
            // On a miss the caller gets null now and must rely on the queued task for the icon.
            return null;
        } else {

            // 加载无需时间，直接使用
            DuSwipeLog.debug("AppIconLoader", "cache image found:" + pkg);
            return drawable;
        }
    }

    public void enqueueIdleTask() {
        pending.offer(idleTask);
    }
}
