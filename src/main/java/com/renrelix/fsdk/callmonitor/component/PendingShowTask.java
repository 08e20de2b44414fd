/*
 * Runnable held as FloatViewController.showTask; it hands the controller's current dismissTask to
 * postTask.
 */
package com.renrelix.fsdk.callmonitor.component;

final class PendingShowTask implements Runnable {
    final FloatViewController owner;

    PendingShowTask(FloatViewController floatviewcontroller) {
        owner = floatviewcontroller;
    }

    public final void run() {
        owner.postTask(owner.dismissTask);
    }
}
