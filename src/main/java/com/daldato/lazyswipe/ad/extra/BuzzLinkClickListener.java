/*
 * Handles a tap on a buzz card's link text. It notifies the owner card's CardActionListener,
 * reports click statistics, and opens SearchFragmentActivity on the first URL in the tapped
 * TextView. It reads the owner's context, sourceId and actionListener directly, and takes the
 * search text from the titleView given at construction.
 */
package com.daldato.lazyswipe.ad.extra;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.duapps.ad.stats.ToolStatsHelper;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.act.SearchFragmentActivity;

class BuzzLinkClickListener implements View.OnClickListener {
    final BaseBuzzCardView owner;
    final TextView titleView;

    BuzzLinkClickListener(BaseBuzzCardView owner, TextView titleView) {
        this.owner = owner;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) { // 点击入口
        if (owner.actionListener != null) {
            owner.actionListener.onCardAction();
        }

        ToolStatsHelper.reportBZClick(owner.context, owner.sourceId);

        SearchStatsReporter.getInstance(owner.context)
                .reportSearchBuzzSwipeItemClick();

        // The clicked view must be a TextView. If it has no URLSpan, the stats are still reported
        // but no activity starts.
        URLSpan[] urlSpans = ((TextView) view).getUrls();
        if (urlSpans != null && urlSpans.length >= 1) {
            String searchUrl = urlSpans[0].getURL();
            Intent intent = new Intent(owner.context,
                    SearchFragmentActivity.class);
            // NEW_TASK lets startActivity work when owner.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The extras go into a nested bundle under yahooBundleKey; searchUrlType is fixed at 1
            // and the source id is sent as a string.
            Bundle bundle = new Bundle();
            bundle.putString("searchUrl", searchUrl);
            bundle.putString("searchContentKey", titleView.getText().toString());
            bundle.putInt("searchUrlType", 1);
            bundle.putInt("searchSidKey", ExtraAdsManager.searchSid);
            bundle.putString("searchSourceTagKey", Integer.toString(owner.sourceId));
            intent.putExtra("yahooBundleKey", bundle);

            owner.context.startActivity(intent);
        }
    }
}
