package com.renrelix.fsdk.ad.ui;

/**
 * Dismiss hook that closes the host activity when a card is dismissed.
 */
final class ActivityFinishCallback implements DismissListener {
    final BaseCallCardActivity activity;

    ActivityFinishCallback(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        this.activity.finish();
    }
}
