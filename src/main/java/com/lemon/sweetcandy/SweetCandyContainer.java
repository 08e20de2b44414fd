package com.lemon.sweetcandy;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lemon.sweetcandy.ui.SweetCandyDrawerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The lock screen's pages side by side; a page change scrolls in FixedDurationScroller's time. */
public class SweetCandyContainer extends ViewPager {

    public SweetCandyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(this, context));
        } catch (Exception e) {
            // the pager's own scroller stays
        }
    }

    /** A drag that starts on the swipeable ad drawer moves the ad, not the pages. */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof SweetCandyDrawerView && v.getVisibility() == VISIBLE
                && ((SweetCandyDrawerView) v).isSwipeable()) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    /** Makes each page's view; each page reports its events to the listener. */
    void setPages(Activity activity, List<ScreenPage> pages, PageListener listener) {
        List<View> views = new ArrayList<View>();
        for (ScreenPage page : pages) {
            page.setListener(listener);
            views.add(page.createView(activity));
        }
        setAdapter(new PageAdapter(views));
    }

    private static class PageAdapter extends PagerAdapter {
        private final List<View> views;

        PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
