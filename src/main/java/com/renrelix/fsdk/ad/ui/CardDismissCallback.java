/*
 * Close listener that dismisses the activity's cards, then finishes the activity.
 */
package com.renrelix.fsdk.ad.ui;

final class CardDismissCallback implements CloseListener {
    final BaseCallCardActivity activity;

    CardDismissCallback(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.dismissCards();
        this.activity.finish();
    }
}
