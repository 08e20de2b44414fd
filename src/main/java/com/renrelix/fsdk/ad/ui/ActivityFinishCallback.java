package com.renrelix.fsdk.ad.ui;

/**
 * Close hook that finishes the host activity when a card is closed.
 */
final class ActivityFinishCallback implements CloseListener {
    final BaseCallCardActivity activity;

    ActivityFinishCallback(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.finish();
    }
}
