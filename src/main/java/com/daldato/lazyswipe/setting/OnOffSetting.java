package com.daldato.lazyswipe.setting;

import android.content.Context;

/**
 * A toggle with two levels, 0 off and 1 on.
 */
abstract class OnOffSetting extends Setting {
    OnOffSetting(Context context) {
        super(context);
    }

    @Override
    public int getLevel() {
        return readOn() ? 1 : 0;
    }

    @Override
    protected int nextLevel(int level) {
        return level > 0 ? 0 : 1;
    }

    @Override
    protected void apply(int level) {
        writeOn(level > 0);
    }

    abstract boolean readOn();

    abstract void writeOn(boolean on);
}
