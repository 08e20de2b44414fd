/*
 * Exposes a SearchAdViewPager to accessibility services: events and nodes carry the pager's class
 * name, the node is scrollable with more than one page, and scroll-forward and scroll-backward
 * actions are offered and performed only where a neighbouring page exists. It reads the pager's
 * adapter and currentItem directly at each call.
 */
package com.duapps.search.ui.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final SearchAdViewPager pager;

    PagerAccessibilityDelegate(SearchAdViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(SearchAdViewPager.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(SearchAdViewPager.class.getName());
        info.setScrollable(pager.adapter != null && pager.adapter.getCount() > 1);
        // Example with 3 pages: item 0 gets forward only, item 1 both directions, item 2 backward
        // only; a null adapter offers neither.
        if (pager.adapter != null && pager.currentItem >= 0 && pager.currentItem < pager.adapter.getCount() - 1) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (pager.adapter != null && pager.currentItem > 0 && pager.currentItem < pager.adapter.getCount()) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the first chance at every action; only actions it leaves
        // unhandled reach the switch below.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                if (pager.adapter != null && pager.currentItem >= 0
                        && pager.currentItem < pager.adapter.getCount() - 1) {
                    // Moves one page through setCurrentItem, with the same bounds as the
                    // advertised action, and reports success.
                    pager.setCurrentItem(pager.currentItem + 1);
                    return true;
                }
                return false;

            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                if (pager.adapter != null && pager.currentItem > 0
                        && pager.currentItem < pager.adapter.getCount()) {
                    pager.setCurrentItem(pager.currentItem - 1);
                    return true;
                }
                return false;
        }

        return false;
    }
}
