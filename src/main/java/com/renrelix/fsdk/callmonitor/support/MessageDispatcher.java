/*
 * A process-wide singleton starts one background HandlerThread when the class loads. It hands each
 * posted object to whatever Handler the caller has stored in callbackHandler, as Message.obj.
 */
package com.renrelix.fsdk.callmonitor.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class MessageDispatcher {
    public HandlerThread workerThread;
    public Handler callbackHandler;

    private static MessageDispatcher instance = new MessageDispatcher();

    public static MessageDispatcher getInstance() {
        return instance;
    }

    private MessageDispatcher() {
        workerThread = new HandlerThread("MessagePool");
        workerThread.start();
    }


    public synchronized final void postMessage(Object data) {
        // Posting before callbackHandler is assigned throws a RuntimeException instead of dropping
        // the message.
        if (callbackHandler == null) {
            throw new RuntimeException(" setCallback !!!!!!!! ");
        }
        // Message.obtain takes a message from the platform's recycled pool rather than allocating
        // one per post.
        Message message = Message.obtain();
        message.obj = data;
        callbackHandler.sendMessage(message);
    }

}
