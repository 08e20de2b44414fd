/*
 * Handles a click on the recommended app. It takes the package from the recommend card or, failing
 * that, the fallback card, and records which card was used as the page source. When online it
 * launches the app if it is installed; otherwise it opens the Google Play install page, stores the
 * click time, entry, secondary value and source for that package, and reports the click. When
 * offline it opens Wi-Fi settings and shows a no-network toast.
 */
package com.duapps.resultcard.ui;

import android.view.View;
import android.widget.Toast;

import com.duapps.scene.SceneManager2;
import com.duapps.scene.StringRes;
import com.duapps.stats.RecommendClickStats;
import com.duapps.stats.RecommendClickTracker;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.PackageUtils;

class RecommendClickListener implements View.OnClickListener {
    SingleCardResultPageLayout layout;

    RecommendClickListener(SingleCardResultPageLayout mlayout) {
        layout = mlayout;
    }

    @Override
    public void onClick(View view) {
        // If neither card is set, the package stays empty and pageSource keeps whatever value it
        // already had.
        String pkgName = "";
        if (layout.recommendCard != null) {
            pkgName = layout.recommendCard.pkgName;
            // The recommend card wins when both are set, so the source is "recomAd" rather than
            // "in".
            layout.pageSource = "recomAd";
        } else if (layout.fallbackCard != null) {
            pkgName = layout.fallbackCard.pkgName;
            layout.pageSource = "in";
        }

        if (NetworkUtil.isNetworkAvailable(layout.context)) {
            if (PackageUtils.isInstalled(layout.context, pkgName)) {
                ResultPageUtils.launchPackage(layout.context, pkgName);
            } else {
                ResultPageUtils.openGooglePlayInstall(layout.getContext(), pkgName, "duscene", "a");
                ResultPageUtils.setClickTimestamp(layout.context, pkgName, System.currentTimeMillis());
                // The entry joins the source and the scene name with no separator, for example
                // "in" followed by the scene name.
                ResultPageUtils.setClickEntry(layout.context, pkgName, layout.pageSource + layout.sceneName);
                ResultPageUtils.setClickGuideSid(layout.context, pkgName, SceneManager2.getSecondaryValue());
                ResultPageUtils.setClickSource(layout.context, pkgName, layout.entranceType.getKey());
                RecommendClickStats.record(layout.context, pkgName, SceneManager2.getSecondaryValue(), layout.pageSource + layout.sceneName);
                RecommendClickTracker.track(pkgName, SceneManager2.getSecondaryValue(), layout.entranceType.getKey(), layout.pageSource, layout.sceneName);
            }
        } else {
            ResultPageUtils.openWifiSettings(layout.context);
            Toast.makeText(layout.context, StringRes.ds_ad_nonetwork_message, Toast.LENGTH_SHORT).show();
        }
    }
}
