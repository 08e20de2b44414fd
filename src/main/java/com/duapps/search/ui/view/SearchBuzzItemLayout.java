/*
 * Lays out two hotword TextViews side by side as one row, setting their width split, spacing,
 * backgrounds and text appearances from the row index. Only the five-argument constructor runs
 * setupViews, and setSearchBuzzStyleChange relies on the text fields it sets. Weights come from
 * the text lengths, the bottom margin depends on whether index equals count / 2, and the styles
 * depend on index parity plus per-index drawables for indexes 1 to 4. setTextStyle runs after
 * every background change so the alpha reaches the new drawables.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDimens;
import com.duapps.search.SearchDrawables;
import com.duapps.search.StyleIds;
import com.duapps.search.ViewIds;

public class SearchBuzzItemLayout extends LinearLayout {
    private Context context;
    private TextView firstText, secondText;
    private ViewGroup container;
    private LinearLayout itemLayout;
    /**
     * 1-based row number given by the caller; it picks the margin, the parity style and the
     * per-index drawables.
     */
    private int index;
    /**
     * Compared as count / 2 against index to pick the larger bottom margin.
     */
    private int count;
    private int marginBottom, marginBottomNormal;
    private int itemHeight, textPadding;

    public SearchBuzzItemLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public SearchBuzzItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The two TextViews must have no parent, because setupViews adds them to this row's inner
     * layout.
     */
    public SearchBuzzItemLayout(Context context, TextView first,
                                TextView second, int count, int index) {
        super(context, null);
        setupViews(context,first,second,count,index);
    }

    @SuppressWarnings("deprecation")
    private void setupViews(Context context, TextView first, TextView second, int count, int index) {
        this.context = context;
        this.index = index;
        this.count = count;
        this.firstText = first;
        this.secondText = second;
        // Both margins are resolved up front, because adjustWeights chooses between them.
        marginBottomNormal = getResources().getDimensionPixelSize(
                SearchDimens.yahoo_search_buzz_item_margin_bottom_normal);
        marginBottom = getResources().getDimensionPixelSize(
                SearchDimens.yahoo_search_buzz_item_margin_bottom);
        container = (ViewGroup) inflate(this.context,
                LayoutIds.search_buzz_item, this);
        itemLayout = (LinearLayout) container
                .findViewById(ViewIds.search_buzz_item_layout);
        // Order matters: the weights and margins are set first, then the backgrounds, and
        // setTextStyle runs last so its alpha reaches the backgrounds just set.
        adjustWeights(this.firstText, this.secondText);
        setSearchBuzzStyle(this.index);
        setTextStyle(this.firstText);
        setTextStyle(this.secondText);
        itemLayout.addView(this.firstText);
        itemLayout.addView(this.secondText);
    }

    /**
     * Weights follow the length ratio, capped at 3. For example, lengths 9 and 3 give 3:1, and 2
     * and 7 give 1:3. Equal lengths give 1:1. An empty text counts as the shorter side.
     */
    private void adjustWeights(TextView first, TextView second) {

        // firstWeight keeps this 1 when the else branch runs; secondWeight is replaced in both
        // branches.
        int firstWeight = 1;
        int secondWeight = 3;

        String firstText = first.getText().toString();
        String secondText = second.getText().toString();

        int firstTextLength = firstText.length();
        int secondTextLength = secondText.length();

        // Integer division, so lengths 5 and 3 give 1 and a 1:1 split, while lengths 3 and 5 give
        // 0 and fall to the else branch. A zero second length never becomes a divisor.
        int weightSum = secondTextLength == 0 ? (firstTextLength == 0 ? 1 : 3)
                : firstTextLength / secondTextLength;
        weightSum = weightSum > 3 ? 3 : weightSum;
        if (weightSum >= 1) {
            firstWeight = weightSum;
            secondWeight = 1;
        } else {
            // Reached when first is shorter than second. Lengths 3 and 5 give 5/3 = 1 and a 1:1
            // split; lengths 0 and 4 give 3 and a 1:3 split.
            weightSum = firstTextLength == 0 ? 3 : secondTextLength / firstTextLength;
            weightSum = weightSum > 3 ? 3 : weightSum;
            secondWeight = weightSum;

        }

        // Width 0 with a weight makes the two views share the row width in the ratio
        // firstWeight:secondWeight.
        android.widget.LinearLayout.LayoutParams firstParams =
                new android.widget.LinearLayout.LayoutParams(0,
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        firstWeight);

        android.widget.LinearLayout.LayoutParams secondParams =
                new android.widget.LinearLayout.LayoutParams(0,
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        secondWeight);

        int margin = getResources().getDimensionPixelSize(
                        SearchDimens.yahoo_search_buzz_item_margin_right
        );
        // Only the first view gets a right margin, which forms the gap between the pair.
        firstParams.rightMargin = margin;
        // With count 6 and indexes 1 to 3, as SearchBuzzView passes, row 3 gets marginBottom. With
        // count 8 and indexes 1 to 4, row 4 does. Every other row gets marginBottomNormal.
        if (index == count / 2) {
            firstParams.bottomMargin = marginBottom;
            secondParams.bottomMargin = marginBottom;
        } else {
            firstParams.bottomMargin = marginBottomNormal;
            secondParams.bottomMargin = marginBottomNormal;
        }

        first.setLayoutParams(firstParams);
        second.setLayoutParams(secondParams);
    }

    @SuppressWarnings("deprecation")
    private void setTextStyle(TextView tv) {
        // Re-reads the padding and height into the fields on every call, once for each text view.
        textPadding = getResources().getDimensionPixelSize(
                        SearchDimens.yahoo_search_buzz_item_padding);
        itemHeight = getResources().getDimensionPixelSize(
                        SearchDimens.yahoo_search_buzz_item_height);
        // One line, centred and cut with an ellipsis at the end, so long hotwords keep the fixed
        // row height.
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER);
        tv.setHeight(itemHeight);
        tv.setPadding(textPadding, 0, textPadding, 0);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Alpha 173 out of 255, about 68 percent opaque. Applies only when a background is set,
        // which setSearchBuzzStyle may do before this is called.
        if (tv.getBackground() != null) {
            tv.getBackground().setAlpha(173);
        }
    }

    private void setSearchBuzzStyle(int index) {
        // Even rows give the second view the search_buzz_item background and Normal appearance and
        // make the first White; odd rows do the opposite.
        if (index % 2 == 0) {
            secondText.setBackgroundResource(
                    SearchDrawables.search_buzz_item);
            secondText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemNormal);
            firstText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemWhite);
        } else {
            firstText.setBackgroundResource(
                    SearchDrawables.search_buzz_item);
            firstText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemNormal);
            secondText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemWhite);
        }
        // For indexes 1 to 4 this gives the White side its own drawable; other indexes leave that
        // side without a background from this method.
        applyBackgroundForIndex(index);
    }

    /**
     * Index 1 and 3 rows set the second view, index 2 and 4 rows set the first. Each gets a
     * different drawable, and any other index changes nothing.
     */
    private void applyBackgroundForIndex(int index) {
        switch (index) {
            case 1:
                secondText
                        .setBackgroundResource(
                                SearchDrawables.search_buzz_item2
                        );
                break;
            case 2:
                firstText.setBackgroundResource(
                        SearchDrawables.search_buzz_item3
                );
                break;
            case 3:
                secondText.setBackgroundResource(
                        SearchDrawables.search_buzz_item6
                );
                break;
            case 4:
                firstText.setBackgroundResource(
                        SearchDrawables.search_buzz_item7
                );
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors setSearchBuzzStyle with first and second swapped at every step, including the
     * per-index drawables. It then reruns setTextStyle on both views so the new backgrounds get
     * the same alpha.
     */
    public void setSearchBuzzStyleChange(int index) {
        if (index % 2 == 0) {
            firstText.setBackgroundResource(
                    SearchDrawables.search_buzz_item);
            firstText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemNormal);
            secondText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemWhite);
        } else {
            secondText.setBackgroundResource(
                    SearchDrawables.search_buzz_item);
            secondText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemNormal);
            firstText.setTextAppearance(context,
                    StyleIds.SearchBuzzItemWhite);
        }
        applyAlternateBackground(index);
        setTextStyle(firstText);
        setTextStyle(secondText);

    }

    /**
     * Swapped counterpart of applyBackgroundForIndex: indexes 1 and 3 set the first view, 2 and 4
     * the second, and other indexes change nothing.
     */
    private void applyAlternateBackground(int index) {
        switch (index) {
            case 1:
                firstText.setBackgroundResource(
                        SearchDrawables.search_buzz_item2
                );
                break;
            case 2:
                secondText.setBackgroundResource(
                        SearchDrawables.search_buzz_item3
                );
                break;
            case 3:
                firstText.setBackgroundResource(
                        SearchDrawables.search_buzz_item6
                );
                break;
            case 4:
                secondText.setBackgroundResource(
                        SearchDrawables.search_buzz_item7
                );
                break;
            default:
                break;
        }
    }

}
