/*
 * Close listener that removes the floating card's view from the activity content and clears
 * floatCard, doing nothing when floatCard is null.
 */
package com.renrelix.fsdk.ad.ui;

final class SafeCardViewRemoveCallback implements CloseListener {
    final BaseCallCardActivity activity;

    SafeCardViewRemoveCallback(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        if(this.activity.floatCard != null) {
            this.activity.contentView.removeView(this.activity.floatCard.getView());
            this.activity.floatCard = null;
        }

    }
}
