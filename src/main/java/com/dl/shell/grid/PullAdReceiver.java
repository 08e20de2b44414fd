/*
 * Handles a broadcast whose action is this app's pull action by running a sid refresh three times,
 * at once, 30 seconds later and 60 seconds after that, and it also notifies the video and gif
 * pre-downloader. The later two runs are queued on this receiver's handler as chained tasks.
 */
package com.dl.shell.grid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dl.shell.grid.download.VideoGifPreDownloader;
import com.dl.shell.scenerydispatcher.log.SceneLog;

public class PullAdReceiver extends BroadcastReceiver {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the receiver, and
     * the delayed pull tasks run on that thread.
     */
    Handler handler = new Handler();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid" , "receive action: " + action);
        }
        // The action must carry the package name, e.g. "pull_ad_action_com.example.app", so
        // broadcasts meant for other apps are ignored.
        if (TextUtils.equals(action, "pull_ad_action_" + context.getPackageName())) {
            startPullChain(context);
            // 增加视频预拉取系统事件
            VideoGifPreDownloader.onPoll();
        }
    }

    /**
     * 启动多级拉取链
     */
    private void startPullChain(Context context) {
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid" , "pull data 1st, will pull 2nd after 30 sceonds");
        }
        GridLibrary.scheduleSidRefresh();
        // Queues the second pull 30,000 ms after the first; that task then queues the third.
        handler.postDelayed(new SecondPullTask(this), 30 * 1000);
    }

}
