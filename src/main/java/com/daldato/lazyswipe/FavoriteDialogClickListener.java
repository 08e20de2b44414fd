package com.daldato.lazyswipe;

import android.view.View;

import com.daldato.lazyswipe.dialog.SdkTriggerModeDialog;
import com.daldato.lazyswipe.util.StatsReporter;

/**
 * The float guide's OK button: opens the trigger mode dialog over the panel's dark mask.
 */
class FavoriteDialogClickListener implements View.OnClickListener {
    final FullScreenWindowManager owner;

    FavoriteDialogClickListener(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportNumber(owner.context, "ds_fpgpk", "ds_fpgpc", 1);
        owner.floatPointGuideView.setVisibility(View.GONE);
        owner.maskView.setVisibility(View.VISIBLE);
        owner.optionChecked = true;
        owner.fadeOnDismiss = true;
        owner.favoriteDialog = new SdkTriggerModeDialog(owner.context);
        owner.favoriteDialog.setOnModeChangedListener(new RadioCheckListener(this));
        owner.favoriteDialog.setOnDismissListener(new PanelDismissListener(this));
        owner.favoriteDialog.show();
    }
}
