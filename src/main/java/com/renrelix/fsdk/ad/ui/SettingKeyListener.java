package com.renrelix.fsdk.ad.ui;

import android.view.KeyEvent;
import android.view.View;

/** Back on the settings card takes it off the call card. */
final class SettingKeyListener implements View.OnKeyListener {
    final BaseCallCardActivity activity;

    SettingKeyListener(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || this.activity.floatCard == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.activity.contentView.removeView(this.activity.floatCard.getView());
            this.activity.floatCard = null;
        }
        return true;
    }
}
