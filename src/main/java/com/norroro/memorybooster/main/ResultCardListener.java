/*
 * Ends the result animation sequence by showing a result card page in the activity's group_parent
 * container once the slide animation built by ResultFadeListener finishes.
 */
package com.norroro.memorybooster.main;

import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;

import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.ResultPage;
import com.duapps.resultcard.ui.ResultPageStyleBuilder;
import com.norroro.memorybooster.util.ValidationUtil;
import com.tools.clean.memorybooster.R;

class ResultCardListener extends BaseAnimationListener {

    final ResultFadeListener parent;

    ResultCardListener(ResultFadeListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing is shown when ValidationUtil.isActivityGone reports the activity gone, since the
        // builder, the resources and the cast below all use it.
        if (!ValidationUtil.isActivityGone(parent.resultFragment.getActivity())) {
            // The host activity is cast to MainActivity, so any other host throws
            // ClassCastException. fromNotify picks one of the two metadata key strings and
            // PageType.OUTER_SCENE or PageType.OUTER_FUNC. The card background is the cup_bg_grey
            // color.
            ResultPage.createResultPage(parent.resultFragment.getActivity())
                .setContainerId(R.id.group_parent)
                .setStyle(new ResultPageStyleBuilder()
                        .setPrimaryDrawable(new ColorDrawable(parent.resultFragment.getResources()
                                                .getColor(R.color.cup_bg_grey)))
                        .build())
                .setMetaDataProvider(new ResultPage.MetaDataProvider(
                        ((MainActivity) parent.resultFragment.getActivity()).fromNotify ? "m_notify_mtmol" : "m_func",
                        ((MainActivity) parent.resultFragment.getActivity()).fromNotify ? PageType.OUTER_SCENE : PageType.OUTER_FUNC))
                .show();
            // The page is shown only after show has set container, style and metadata.
            ResultPage.showResultPage(parent.resultFragment.getActivity());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
