/*
 * Runnable that broadcasts the stored Intent through the receiver's application context whenever
 * the background scheduler runs it.
 */
package com.duapps.scene;

import android.content.Intent;

/**
 * 广播发送子线程任务
 */
class ActionBroadcastTask implements Runnable {
    final RealtimeReceiver receiver;
    final Intent intent;

    ActionBroadcastTask(RealtimeReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.context.sendBroadcast(intent);
    }
}
