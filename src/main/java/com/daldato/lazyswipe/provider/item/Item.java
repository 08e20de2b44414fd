/*
 * Contract for one swipe-panel entry: title, icon, click action, auto-close flag and tag.
 */
package com.daldato.lazyswipe.provider.item;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Item {

    String getTitle();

    Drawable getIcon();

    void onClick(View view);

    boolean isAutoClose();

    Object getTag();
}
