package com.norroro.memorybooster.module.landingpage;

import android.graphics.drawable.ColorDrawable;

import com.duapps.resultcard.ui.ResultPage;
import com.duapps.resultcard.ui.ak;
import com.tools.clean.memorybooster.R;

/**
 * On animation completion, hides the animation views and brings up the result page for this scene.
 */
class ResultPageCallback implements ResultCallback {
    final LandingPageActivity activity;

    ResultPageCallback(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Skipped when the activity is finishing, so no views are touched on a page that is
        // closing.
        if (this.activity.isFinishing()) {
            return;
        }
        // Visibility 8 is View.GONE, clearing both cards before the result page takes their place.
        this.activity.featureContainer.setVisibility(8);
        this.activity.loadingCard.setVisibility(8);
        ResultPage.c(this.activity).a(R.id.result_page).a(new ak().a(new ColorDrawable(this.activity.getResources().getColor(R.color.landing_page_background_color))).a()).a(new ResultPage.MetaDataProvider("m_notify_" + this.activity.sceneType.id, com.duapps.resultcard.m.OUTER_SCENE)).a();
        ResultPage.a(this.activity);
        // Set last, so the reclick listener stops reporting only once the page is shown.
        this.activity.resultPageShown = true;
    }
}
