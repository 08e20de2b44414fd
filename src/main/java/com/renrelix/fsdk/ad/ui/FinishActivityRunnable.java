/*
 * Runnable that finishes the SettingActivity given at construction whenever it runs.
 */
package com.renrelix.fsdk.ad.ui;

final class FinishActivityRunnable implements Runnable {
    final SettingActivity activity;

    FinishActivityRunnable(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
