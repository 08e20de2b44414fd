/*
 * Runnable posted to the main looper that dismisses the singleton FloatGuideManager rather than
 * the stored owner; any exception is printed, not thrown.
 */
package com.renrelix.fsdk.ad.guide;

final class DismissTask implements Runnable {
    final FloatGuideManager owner;

    DismissTask(FloatGuideManager owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            FloatGuideManager.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
