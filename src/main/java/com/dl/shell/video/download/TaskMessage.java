/*
 * Pairs a task with its payload; a result is carried as a one-element array.
 */
package com.dl.shell.video.download;

class TaskMessage<Data> {
    final BackgroundTask task;
    final Data[] data;

    TaskMessage(BackgroundTask task, Data... obtainData) {
        this.task = task;
        this.data = obtainData;
    }
}
