/*
 * Inflates a card layout into itself and sends view removal and background calls to the card's
 * inner result container. Callers can therefore swap result content while the card frame stays in
 * place.
 */
package com.daldato.lazyswipe.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.daldato.lazyswipe.R;

/**
 * Used for dynamic ad card.
 */
public class SwipeAdCard extends FrameLayout {
    private RelativeLayout cardLayout;
    private FrameLayout resultContainer;

    public SwipeAdCard(Context context) {
        super(context);
        initView();
    }

    public SwipeAdCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwipeAdCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added, so the layout_ attributes of the card's root are
        // not applied.
        cardLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.swipe_ad_card, null);
        addView(cardLayout);
        resultContainer = (FrameLayout) cardLayout.findViewById(R.id.result_view);
    }

    @Override
    public void removeAllViews() {
        // Clears only the result container; the card layout itself stays attached.
        resultContainer.removeAllViews();
    }

    /**
     * Ignores the text; the card shows no label.
     */
    public void setText(String text) {
        // do nothing.
    }

    @Override
    public void setBackgroundResource(int resid) {
        resultContainer.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Backgrounds are applied to the result container, not to this outer frame.
        resultContainer.setBackgroundDrawable(background);
    }
}
