/*
 * Close listener with the same steps as CardDismissCallback: dismiss the activity's cards, then
 * finish the activity.
 */
package com.renrelix.fsdk.ad.ui;

final class CardExitCallback implements CloseListener {
    final BaseCallCardActivity activity;

    CardExitCallback(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.dismissCards();
        this.activity.finish();
    }
}
