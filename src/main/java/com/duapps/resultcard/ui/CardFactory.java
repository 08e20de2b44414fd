/*
 * Base for card view builders: subclasses create the card's view in createView and keep it in
 * view.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.view.View;

import com.duapps.resultcard.PageType;
import com.duapps.resultcard.card.BaseCard;

public abstract class CardFactory {
    protected abstract View createView(Activity context, BaseCard data, int position, PageType pageType, String scene);

    public View view;
}
