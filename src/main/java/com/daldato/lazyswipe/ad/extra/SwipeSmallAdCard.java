/*
 * Stacks each given ad as a SwipeSmallAdCardView row in one container and combines the rows' click
 * info. The constructor stores the list and calls bindData, which just runs initViews. Each row is
 * made through AdCardFactory, offset vertically, prepared, and given its own index#sourceType
 * click info. setOnClickListener later passes one listener to every row.
 */
package com.daldato.lazyswipe.ad.extra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldato.lazyswipe.DimenResourceIds;
import com.daldato.lazyswipe.LayoutRes;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class SwipeSmallAdCard extends BaseCardView {

    private ViewGroup container;

    private List<NativeAd> ads;

    /**
     * Rows in the order they were added; setOnClickListener walks this list.
     */
    private List<BaseCardView> cards = new ArrayList<BaseCardView>();

    public SwipeSmallAdCard(Context context, List<NativeAd> nativeAds) {
        super(context);
        ads = nativeAds;
        bindData();
    }

    @Override
    protected void initViews() {
        // Runs once, from the constructor via bindData, and inflates the layout without checking
        // the initialized flag.
        container = (ViewGroup) inflate(context, LayoutRes.swipe_small_card, this);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ads.size(); i++) {
            NativeAd ad = ads.get(i);
            BaseCardView baseCardView = AdCardFactory.createCard(context, CardType.SWIPESMALLCARD, ad, false);
            if (i != 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Row i's top margin is i times (row height + gap). With a 60 px row and an 8 px
                // gap, row 2 starts at 136 px. Row 0 keeps its default layout params.
                int margin = (context.getResources().getDimensionPixelSize(DimenResourceIds.swipe_small_ad_card_height)
                        + context.getResources().getDimensionPixelSize(DimenResourceIds.swipe_small_ad_card_margin)) * i;
                params.setMargins(0, margin, 0, 0);
                baseCardView.setLayoutParams(params);
            }
            container.addView(baseCardView);
            cards.add(baseCardView);
            baseCardView.prepare();
            // Each row gets index#sourceType; the whole card joins these with '&', so two rows
            // give "0#X&1#Y", where X and Y are their source types.
            baseCardView.setClickInfo(i + "#" + ad.getSourceType());
            sb.append(i + "#" + ad.getSourceType() + "&");
        }
        String temp = sb.toString();
        // Only the trailing '&' is trimmed; an empty list leaves clickInfo as the empty string.
        temp = temp.endsWith("&") ? temp.substring(0, temp.length() - 1) : temp;
        clickInfo = temp;

    }

    @Override
    protected void bindData() {
        initViews();
    }

    @Override
    protected void onItemClick(View view) {
    }

    /**
     * 设置卡片广告的点击监听
     */
    public void setOnClickListener(OnAdCardClickListener listener) {
        // Only rows built in initViews get the listener; an empty card ignores it.
        if (cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).setAdCardClickListener(listener);
            }
        }
    }
}
