package com.lemon.sweetcandy.action;

import android.content.Context;

/**
 * An action the host app hands the lock screen; the lock screen runs the enabled ones when the
 * user taps the app's label.
 */
public abstract class BaseAction {
    protected Context context;

    public BaseAction(Context context) {
        this.context = context;
    }

    public abstract boolean isEnabled();

    public void execute() {
    }
}
