/*
 * Dismiss listener that removes the floating card's view from the activity content and clears
 * floatCard, which must be non-null when this runs.
 */
package com.renrelix.fsdk.ad.ui;

final class CardViewRemoveCallback implements DismissListener {
    final BaseCallCardActivity activity;

    CardViewRemoveCallback(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        this.activity.contentView.removeView(this.activity.floatCard.getView());
        this.activity.floatCard = null;
    }
}
