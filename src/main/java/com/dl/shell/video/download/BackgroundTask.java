/*
 * Runs a task's work synchronously on whichever thread calls execute, then hands the result and
 * any progress updates to a shared main-looper handler, which calls onPostExecute and
 * onProgressUpdate there. onPreExecute runs from the constructor, on the constructing thread.
 */
package com.dl.shell.video.download;

public abstract class BackgroundTask<Params, Progress, Result> {

    private static TaskHandler handler = new TaskHandler();
    private Params[] params;
    /**
     * Not read by this class; BaseDownloader uses it to mark a task as claimed by a worker.
     */
    public boolean cancelled = false;

    public BackgroundTask(Params... params) {
        this.params = params;
        onPreExecute();
    }

    public void execute() {
        Result result = doInBackground(params);
        handler.obtainMessage(1, new TaskMessage<>(this, result)).sendToTarget();
    }

    protected void onPreExecute() {}

    protected abstract Result doInBackground(Params... params);

    protected final void publishProgress(Progress... values) {
        handler.obtainMessage(2, new TaskMessage<>(this, values)).sendToTarget();
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }
}
