/*
 * Abstract base for items that open their own screen. It returns a null title, loads the add icon
 * once and caches it, and reports auto-close as true. Subclasses implement dismiss to close what
 * they opened.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.daldato.lazyswipe.DrawableResources;

public abstract class BaseItem implements Item {

    private Context context;
    private Drawable icon;

    public BaseItem(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Drawable getIcon() {
        if (icon == null) {
            icon = context.getResources().getDrawable(DrawableResources.icon_add);
        }

        return icon;
    }

    @Override
    public boolean isAutoClose() {
        return true;
    }

    // 关闭该项打开的界面
    public abstract void dismiss();

}
