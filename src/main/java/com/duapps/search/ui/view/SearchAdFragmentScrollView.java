package com.duapps.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SearchAdFragmentScrollView extends ScrollView {
    private GestureDetector gestureDetector =
            new GestureDetector(new VerticalScrollDetector(this));

    public SearchAdFragmentScrollView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);
        //禁止拖动到顶部和底部时的渐变
        setFadingEdgeLength(0);
    }

    /**
     * Intercepts only when the scroll view would intercept and the
     * gesture detector accepts the event.
     *
     * @param ev event
     * @return whether the event is intercepted
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev) &&
                gestureDetector.onTouchEvent(ev);
    }
}
