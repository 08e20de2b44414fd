package com.dl.shell.grid.view;

import android.content.Context;
import android.text.TextUtils;

import com.dl.shell.grid.GridCardHelper;
import com.dl.shell.grid.GridPreferences;
import com.dl.shell.grid.download.AdData;
import com.dl.shell.grid.report.GridReporter;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;
import com.fenvevo.emergency.utils.IntentUtils;

/**
 * One grid card chosen by GridCardHelper: its ad, and what a click on it does (the outer ads'
 * grid views show it).
 */
public class GridCardView {
    private final Context context;
    private final AdData adData;

    public GridCardView(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    public Context getContext() {
        return context;
    }

    public AdData getAdData() {
        return adData;
    }

    /**
     * Reports the click and saves it for the install attribution, then launches the app when it is
     * installed, else opens its store page with the referrer, or the ad's own URL.
     */
    public void handleClick() {
        String entry = "GEntry" + adData.index;
        boolean showAd = GridCardHelper.isChannelAllowed("card", adData.pkgName);
        GridReporter.reportGridClick(context, adData, 2, adData.index, showAd);
        if (adData.isPreset) {
            GridPreferences.setPresetInfo(context, adData.pkgName, adData.sid, adData.index, false, showAd);
        } else {
            GridPreferences.saveRecommendClick(context, adData, adData.index, "", "", System.currentTimeMillis(),
                    false, adData.imageSize, showAd);
        }
        if (IntentUtils.isPackageInstalled(context, adData.pkgName)) {
            IntentUtils.startMainActivity(context, adData.pkgName);
        } else if (adData.isPreset || TextUtils.isEmpty(adData.downloadUrl) || "usedefault".equals(adData.downloadUrl)) {
            ReferrerHelper.openPackage(context, adData.pkgName, entry, "a");
        } else {
            ReferrerHelper.openUrl(context, adData.downloadUrl);
        }
    }
}
