/*
 * A text view for one trending term that reports analytics: a page view once when the last
 * expected term first draws, and a click event with the term text and position on each tap. It
 * keeps its term link as its only URL span and, for commercial terms, shows the icon from settings
 * in the right drawable slot.
 */
package com.yahoo.search.android.trending.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.yahoo.search.android.trending.a.AnalyticsEvent;
import com.yahoo.search.android.trending.a.AnalyticsManager;
import com.yahoo.search.android.trending.settings.TrendingViewSettings;
import com.yahoo.search.android.trending.util.TrendingUtils;

public class TrendingTextView extends TextView implements View.OnClickListener {
    private static final String tag = TrendingTextView.class.getSimpleName();
    private TrendingViewSettings settings;
    private URLSpan urlSpan;
    private int index;
    private View.OnClickListener userClickListener = null;
    private boolean pageViewed = false;
    private boolean showCommercialIcon = false;

    public TrendingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registering itself as click listener here leaves any outside listener unset; styling
     * commercial terms goes through setCompoundDrawables, which the override below turns into the
     * icon.
     */
    public TrendingTextView(Context context, int index, TrendingViewSettings settings, String link, boolean isCommercial) {
        super(context);
        this.index = index;
        this.settings = settings;
        urlSpan = new URLSpan(link);
        showCommercialIcon = isCommercial;
        setOnClickListener(this);
        if (showCommercialIcon)
            TrendingUtils.styleTextView(this, getContext(), settings);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!pageViewed && settings != null) {
            // Fires only on the view whose index is termCount minus one; with termCount 10 that is
            // index 9, so if fewer terms came back, no page view is sent.
            if ((index == settings.getTermCount() - 1)) {
                AnalyticsManager.getInstance().execute(new AnalyticsEvent(getContext(), "native_sb_pageview", settings));
                pageViewed = true;
            }
        }
    }

    // This view always handles clicks itself; an outside listener is kept and called first.
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(this);
        // Skipping TrendingTextView instances keeps this view out of userClickListener, where
        // onClick would call itself again.
        if (!(l instanceof TrendingTextView)) {
            userClickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (userClickListener != null)
            userClickListener.onClick(v);
        AnalyticsEvent evt = new AnalyticsEvent(getContext(), "native_sb_click", settings);
        evt.setClickTarget(getText().toString());
        evt.setClickIndex(index);
        AnalyticsManager.getInstance().execute(evt);
    }

    @Override
    public URLSpan[] getUrls() {
        // Reports only the term link, whatever spans the text holds.
        return new URLSpan[]{urlSpan};
    }

    // Commercial terms get the commercial icon in place of the right drawable.
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // settings is null for views from the XML constructors, which then keep the passed
        // drawable.
        super.setCompoundDrawables(left, top, settings != null && showCommercialIcon ? TrendingUtils.getCommercialIcon(getContext(), settings) : right, bottom);
    }

}
