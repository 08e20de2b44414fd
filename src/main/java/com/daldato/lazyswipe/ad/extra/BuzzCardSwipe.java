package com.daldato.lazyswipe.ad.extra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The ad column's buzz card: the trending-word links of a buzz ad, one under the other; a click
 * on one opens its search.
 */
public class BuzzCardSwipe extends BaseBuzzCardView {

    public BuzzCardSwipe(Context context, int sourceId, List<?> items) {
        super(context, sourceId);
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof TextView) {
                TextView link = (TextView) item;
                if (link.getParent() instanceof ViewGroup) {
                    ((ViewGroup) link.getParent()).removeView(link);
                }
                link.setOnClickListener(new BuzzLinkClickListener(this, link));
                addView(link, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else if (item instanceof View) {
                addView((View) item);
            }
        }
    }
}
