/*
 * Shows hotword TextViews as two-view rows inside a card, a page at a time, with a refresh button
 * wired to a listener that holds this view. Pages come from a circular window over the supplied
 * views, and each call to getHotwordsDisplay advances the window and flips alternateStyle, so
 * pages alternate between the base and swapped row styles. The constructors that take views must
 * be used, because only they set the views and build the card.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.search.LayoutIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.SearchDataManager;

import java.util.ArrayList;
import java.util.List;

public class SearchHotwordsView extends FrameLayout {
    Context context;
    SearchItemListener hotwordsSource;
    private List<TextView> allViews;
    private ArrayList<TextView> currentViews;
    /**
     * Eight views make four rows per page.
     */
    private int displayCount = 8;
    private int offset = 0;
    private boolean alternateStyle = true;
    private View rootView;
    private LinearLayout container;
    ImageView refreshButton;
    String sourceId;

    public SearchHotwordsView(Context context) {
        super(context);
    }

    public SearchHotwordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHotwordsView(Context context,
            SearchItemListener hotwordsSource, List<TextView> views,String sourceId) {
        super(context, null);
        this.hotwordsSource = hotwordsSource;
        this.sourceId = sourceId;
        bindData(context, views);
    }

    public SearchHotwordsView(Context context,
                              SearchItemListener hotwordsSource,List<TextView> views) {
        // Without an explicit sourceId, the source name from SearchDataManager is used.
        this(context, hotwordsSource, views, SearchDataManager.getInstance(context).getSourceName());
    }

    private void bindData(Context context, List<TextView> views) {
        this.context = context;
        this.allViews = views;
        // With 7 views, a page of 8 would show the first view twice, so 6 are shown as three rows
        // instead.
        if (allViews.size() == 7) {
            displayCount = 6;
        }
        setupView();
    }

    @SuppressWarnings("deprecation")
    private void setupView() {
        rootView = inflate(context,
                LayoutIds.search_hotwords_card, this);
        // With no views, the card is inflated but no rows or refresh listener are set up.
        if (allViews != null && allViews.size() > 0) {
            container = (LinearLayout) rootView
                    .findViewById(ViewIds.trending_layout);
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            refreshButton = (ImageView) rootView.findViewById(ViewIds.search_buzz_refresh);
            refreshButton.setOnClickListener(new RefreshClickListener(this));
            getHotwordsDisplay();
        }
    }

    final void getHotwordsDisplay() {
        getCurrentList();
        int count = displayCount;
        container.removeAllViews();
        alternateStyle = alternateStyle ? false : true;
        // With count 8 this pairs (0,1), (2,3), (4,5), (6,7) as rows 1 to 4; with count 6 it stops
        // after row 3.
        for (int i = 1; i < count; i += 2) {
            TextView first = currentViews.get(i - 1);
            TextView second = currentViews.get(i);
            // Views from the previous page may still sit in an old row and must be detached before
            // they are added again.
            if (first.getParent() != null) {
                ((ViewGroup) (first.getParent())).removeView(first);
            }
            if (second.getParent() != null) {
                ((ViewGroup) (second.getParent())).removeView(second);
            }

            setOnclickListener(first);
            setOnclickListener(second);

            SearchBuzzItemLayout layout = new SearchBuzzItemLayout(
                    context, first, second, count, (i + 1) / 2);
            if (alternateStyle) {
                layout.setSearchBuzzStyleChange((i + 1) / 2);
            }
            container.addView(layout);
        }
    }

    /**
     * Circular window over allViews, which must be non-empty. With 7 views and displayCount 6,
     * offset moves 0, 6, 5, 4, so every view takes its turn.
     */
    private void getCurrentList() {
        if (currentViews == null) {
            currentViews = new ArrayList<TextView>();
        }
        currentViews.clear();
        int size = allViews.size();
        for (int i = 0; i < displayCount; i++) {
            currentViews.add(allViews.get((offset + i) % size));
        }
        offset = (offset + displayCount) % size;
    }

    private void setOnclickListener(final TextView tv) {
        tv.setOnClickListener(new HotwordItemClickListener(
                this, tv));
    }

}
