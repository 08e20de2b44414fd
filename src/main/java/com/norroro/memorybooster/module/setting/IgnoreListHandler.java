/*
 * Handler for IgnoreListActivity that runs on the thread that built the activity. Message 768 ends
 * loading: it hides the loading view, clears the loading flag and shows the ignore list. Every
 * other message is ignored.
 */
package com.norroro.memorybooster.module.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class IgnoreListHandler extends Handler {
    final IgnoreListActivity activity;

    IgnoreListHandler(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 768:
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.loading = false;
                this.activity.showIgnoreList();
                return;
            default:
                return;
        }
    }
}
