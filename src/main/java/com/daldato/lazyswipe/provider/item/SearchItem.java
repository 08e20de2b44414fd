/*
 * Opens the search screen from the swipe panel. A click reports a stat and builds an intent for
 * SearchFragmentActivity. The intent carries a bundle holding the ad source tag and search id,
 * both read from static fields of ExtraAdsManager. The click then starts the activity and stops
 * the swipe trigger.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.ad.extra.ExtraAdsManager;
import com.daldato.lazyswipe.util.StatsReporter;
import com.duapps.search.ui.act.SearchFragmentActivity;

public class SearchItem implements Item {

    private Context context;

    public SearchItem(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes.duswipe_tool_item_search);
    }

    @Override
    public Drawable getIcon() {
        return context.getResources().getDrawable(DrawableResources.swipe_tool_search);
    }

    @Override
    public Object getTag() {
        return "search";
    }

    @Override
    public boolean isAutoClose() {
        return false;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.reportNumber(context, "ds_tsk", "ds_tscv", 1);
        Intent mIntent = new Intent(context, SearchFragmentActivity.class);
        // NEW_TASK lets the activity start from a context that is not an Activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle searchBundle = new Bundle();
        // The source tag is sent as a decimal string, so a tag of 7 becomes "7", while the search
        // id is stored as an int.
        String searchTag = Integer.toString(ExtraAdsManager.sourceTag);
        searchBundle.putString("searchSourceTagKey", searchTag);
        mIntent.putExtra("yahooBundleKey", searchBundle);
        searchBundle.putInt("searchSidKey", ExtraAdsManager.searchSid);
        context.startActivity(mIntent);

        SwipeManager.getInstance().stopTrigger(true);
    }
}
