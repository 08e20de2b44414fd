/*
 * Closes the manager's floating window and ends any pending reminder card; AdCardManager is a
 * BaseFloatView, so its window fields are reached through that base type.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.callmonitor.support.BaseFloatView;

final class AdDismissCallback implements CloseListener {
    final AdCardManager manager;

    AdDismissCallback(AdCardManager adCardManager) {
        this.manager = adCardManager;
    }

    @Override
    public final void onClose() {
        BaseFloatView floatView = this.manager;
        // The view is removed only while the root view exists and is attached, so a repeated close
        // does nothing instead of removing an unattached view.
        if (floatView.windowManager != null && floatView.getFloatRootView() != null && floatView.getFloatRootView().getParent() != null) {
            floatView.isShowing = false;
            floatView.windowManager.removeViewImmediate(floatView.getFloatRootView());
        }
        // keyCard is cleared after dismissal so it is not dismissed twice.
        if (this.manager.keyCard != null && this.manager.keyCard instanceof CallReminderView) {
            this.manager.keyCard.onDismissed(1);
            this.manager.keyCard = null;
        }
    }
}
