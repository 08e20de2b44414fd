/*
 * Base for on/off tiles backed by a shared Setting. Subclasses supply icon and title resource ids,
 * and getIcon and getTitle resolve them on every call, so both follow the setting's current state.
 * A click toggles the setting.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.daldato.lazyswipe.setting.Setting;

public abstract class TileItem implements Item {
    protected Context context;
    protected Setting state;

    public TileItem(Context context, Setting state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public String getTitle() {
        return context.getString(getTitleRes());
    }

    @Override
    public Drawable getIcon() {
        return context.getResources().getDrawable(getIconRes());
    }

    @Override
    public void onClick(View view) {
        state.toggle();
    }

    @Override
    public boolean isAutoClose() {
        return false;
    }

    @Override
    public Object getTag() {
        // The tag is the setting's current value, not a fixed string.
        return state.getValue();
    }

    protected abstract int getIconRes();

    protected abstract int getTitleRes();
}
