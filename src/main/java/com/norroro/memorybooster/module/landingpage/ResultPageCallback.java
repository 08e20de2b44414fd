/*
 * Hides the landing page's feature and loading views (8 is View.GONE) and shows a result page in
 * the result_page container. The page uses the landing background color and a scene-keyed metadata
 * tag, and the result is then marked as shown.
 */
package com.norroro.memorybooster.module.landingpage;

import android.graphics.drawable.ColorDrawable;

import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.ResultPage;
import com.duapps.resultcard.ui.ResultPageStyleBuilder;
import com.tools.clean.memorybooster.R;

class ResultPageCallback implements ResultCallback {
    final LandingPageActivity activity;

    ResultPageCallback(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // A finishing activity is left alone, so no page is built and resultShown stays false.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.featureContainer.setVisibility(8);
        this.activity.loadingCard.setVisibility(8);
        ResultPage.createResultPage(this.activity).setContainerId(R.id.result_page).setStyle(new ResultPageStyleBuilder().setPrimaryDrawable(new ColorDrawable(this.activity.getResources().getColor(R.color.landing_page_background_color))).build()).setMetaDataProvider(new ResultPage.MetaDataProvider("m_notify_" + this.activity.sceneType.key, PageType.OUTER_SCENE)).show();
        ResultPage.showResultPage(this.activity);
        // Once this is true, ReclickListener stops reporting its reclick statistic.
        this.activity.resultShown = true;
    }
}
