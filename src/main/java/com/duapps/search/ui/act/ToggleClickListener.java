/*
 * Click handler for the floating search switch row. It flips the stored enabled state through
 * FloatSearchHelper and sets the activity's status image to match the new state.
 */
package com.duapps.search.ui.act;

import android.view.View;

import com.duapps.search.SearchDrawables;
import com.duapps.search.internal.engine.FloatSearchHelper;

/**
 * 
 * 悬浮搜索框状态点击事件
 *
 */
class ToggleClickListener implements View.OnClickListener {
    final FloatSearchSettingsActivity activity;

    ToggleClickListener(FloatSearchSettingsActivity activity_) {
        activity = activity_;
    }

    @Override
	public void onClick(View view) {
		if (!FloatSearchHelper.isEnabled(activity.getApplicationContext())) {
			this.activity.statusImage.setImageResource(SearchDrawables.setting_open);
			FloatSearchHelper.applyState(activity.getApplicationContext(), Boolean.valueOf(true));
		} else {
			this.activity.statusImage.setImageResource(SearchDrawables.setting_close);
			FloatSearchHelper.applyState(activity.getApplicationContext(), Boolean.valueOf(false));
			// After switching off, the row is hidden when the feature is unavailable, the same
			// rule onResume applies.
			if(!FloatSearchHelper.isAvailable(activity.getApplicationContext())){
				this.activity.container.setVisibility(View.GONE);
			}
		}
	}
}
