/*
 * Adapts CloseListener so any close request finishes the SettingActivity given at construction.
 */
package com.renrelix.fsdk.ad.ui;

final class ActivityFinisher implements CloseListener {
    final SettingActivity activity;

    ActivityFinisher(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }
}
