/*
 * Setting-action listener that shows the activity's guide when one item is selected.
 */
package com.daldato.lazyswipe;

import com.daldato.lazyswipe.adapter2.SettingActionListener;

class SwipeModeCallbackImpl implements SettingActionListener {

    final DuSwipeSettingActivity mActivity;

    SwipeModeCallbackImpl(DuSwipeSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Only position 2 leads to the guide; any other position does nothing.
        if (position == 2) {
            mActivity.showGuideIfNeeded();
        }
    }

}
