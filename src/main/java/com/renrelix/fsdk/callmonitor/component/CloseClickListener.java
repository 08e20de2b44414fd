package com.renrelix.fsdk.callmonitor.component;

import android.view.View;

/** The close icon hides the in-call window. */
final class CloseClickListener implements View.OnClickListener {
    final FloatPhoneView view;
    final FloatViewController controller;

    CloseClickListener(FloatPhoneView view, FloatViewController controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hideFloatView();
    }
}
