/*
 * Click listener for the info area. It lets the ad controller handle the click first, then reports
 * an event tagged with the controller's label, or "lsiau" when that label is null or empty.
 * Finally it passes the click to BatteryUtils with the info view's context.
 */
package com.lemon.sweetcandy.ui;

import android.text.TextUtils;
import android.view.View;

import com.lemon.sweetcandy.BatteryUtils;
import com.lemon.sweetcandy.info.AdInfoController;
import com.lemon.sweetcandy.util.EventTracker;

class InfoClickListener implements View.OnClickListener {
    final InfoAreaView infoView;
    final AdInfoController adController;

    InfoClickListener(InfoAreaView infoView, AdInfoController adController) {
        this.infoView = infoView;
        this.adController = adController;
    }

    public void onClick(View v) {
        adController.handleClick();
        String adFlag = adController.getLabel();
        EventTracker.report(infoView.context, "lsiacvk",
                TextUtils.isEmpty(adFlag) ? "lsiau" : adFlag, Integer.valueOf(1));
        BatteryUtils.handleInfoClick(infoView.context);
    }
}
