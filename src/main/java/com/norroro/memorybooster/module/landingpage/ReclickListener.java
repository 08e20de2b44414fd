/*
 * Title-bar back handler for the landing page. It marks the activity as reclicked and reports a
 * reclick statistic keyed by the scene type, but only while no result page has been shown. It then
 * runs the activity's normal back handling.
 */
package com.norroro.memorybooster.module.landingpage;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.common.TitleBarCallback;
import com.norroro.memorybooster.util.StatsReporter;

class ReclickListener implements TitleBarCallback {
    final LandingPageActivity activity;

    ReclickListener(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.reclicked = true;
        if (!activity.resultShown) {
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("landingpage", "landing_recl_" + activity.sceneType.key, Integer.valueOf(1));
        }
        activity.onBackPressed();
    }
}
