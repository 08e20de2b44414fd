/*
 * Delivers BackgroundTask results and progress on the main thread. Message 1 passes the single
 * result to onPostExecute, and message 2 passes the progress values to onProgressUpdate.
 */
package com.dl.shell.video.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TaskHandler extends Handler {
    public TaskHandler() {
        // Bound to the main looper, so it can be constructed on any thread.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        TaskMessage taskMessage = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                taskMessage.task.onPostExecute(taskMessage.data[0]);
                break;
            case 2:
                taskMessage.task.onProgressUpdate(taskMessage.data);
                break;
        }
    }
}
