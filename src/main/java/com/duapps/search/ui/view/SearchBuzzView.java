/*
 * Shows a rotating page of hotword TextViews: three two-view rows built as SearchBuzzItemLayout,
 * plus a seventh view whose text and URL tag are copied onto mainView. Each display call takes the
 * next displayCount views from allViews in a circular window and flips alternateStyle, so pages
 * alternate between the base and the swapped row styles. Item clicks go to a listener that holds
 * this view and the clicked TextView.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.search.ViewIds;
import com.duapps.search.internal.utils.SearchPrefs;

import java.util.ArrayList;
import java.util.List;

public class SearchBuzzView extends FrameLayout {
    /**
     * Seven views per page: six fill three rows and the last feeds mainView.
     */
    private int displayCount = 7;
    private int offset = 0;
    private boolean alternateStyle = true;

    ClickCallback clickListener;

    Context context;
    HotwordSelectListener buzzProvider;

    String sourceId;

    private List<TextView> allViews;
    private ArrayList<TextView> currentViews;
    private LinearLayout container;
    private TextView mainView;

    public SearchBuzzView(Context context) {
        super(context);
    }

    public SearchBuzzView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSid(int sid) {
        SearchPrefs.setRcSid(this.context, sid);
    }

    public void setClickListener(ClickCallback listener) {
        this.clickListener = listener;
    }

    private void getHotwordsDisplay() {
        getCurrentList();
        int count = displayCount;
        int mainIdx = count - 1;
        container.removeAllViews();
        // alternateStyle starts true, so the first page uses the base style and the second uses
        // the swapped style.
        alternateStyle = alternateStyle ? false : true;
        // With mainIdx 6 this runs for i = 1, 3, 5, pairing views (0,1), (2,3), (4,5) as rows 1 to
        // 3.
        for (int i = 1; i < mainIdx; i += 2) {
            TextView first = currentViews.get(i - 1);
            TextView second = currentViews.get(i);
            // A view may still be attached to an earlier row, and it must be detached before the
            // new row can add it.
            if (first.getParent() != null) {
                ((ViewGroup) (first.getParent())).removeView(first);
            }
            if (second.getParent() != null) {
                ((ViewGroup) (second.getParent())).removeView(second);
            }

            // item click listeners
            setOnclickListener(first);
            setOnclickListener(second);

            SearchBuzzItemLayout layout = new SearchBuzzItemLayout(
                    context, first, second, mainIdx, (i + 1) / 2);
            // alternate the background style on every refresh
            if (alternateStyle) {
                layout.setSearchBuzzStyleChange((i + 1) / 2);
            }
            // 显示 SearchBuzzItemLayout, 即左右 以及下面的 TextView
            container.addView(layout);
        }
        // The text and the URL tag are both taken from the same view of the current page.
        mainView.setText(currentViews.get(mainIdx).getText());
        Object object = currentViews.get(mainIdx).getTag(
                ViewIds.hotword_item_url_id);
        // The tag is copied only when present, so a view without one leaves mainView's earlier tag
        // in place.
        if (object != null) {
            mainView.setTag(ViewIds.hotword_item_url_id, object);
        }

    }

    /**
     * allViews must be non-empty, since its size is the modulus. With 10 views the pages are 0–6,
     * then 7, 8, 9, 0, 1, 2, 3, and offset moves 0, 7, 4. With fewer views than displayCount a
     * view repeats on one page.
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
        tv.setOnClickListener(new BuzzItemClickListener(this, tv));
    }

}
