package com.daldato.lazyswipe.setting;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * One quick toggle of the Tools arc: reads its system state as a level, flips it through the
 * Android API, and tells its listeners the old and new level.
 */
public abstract class Setting {
    protected final Context context;
    private final List<SettingListener> listeners = new ArrayList<SettingListener>();

    public Setting(Context context) {
        this.context = context;
    }

    /** The key of this toggle in the panel's tool list. */
    public abstract String getValue();

    /** The current level; 0 means off, 1 on, unless the setting says otherwise. */
    public abstract int getLevel();

    /** Moves the system state to the next level. */
    protected abstract void apply(int level);

    protected abstract int nextLevel(int level);

    public boolean isOn() {
        return getLevel() > 0;
    }

    public void toggle() {
        int old = getLevel();
        apply(nextLevel(old));
        int now = getLevel();
        for (SettingListener listener : new ArrayList<SettingListener>(listeners)) {
            listener.onSettingChanged(this, old, now);
        }
    }

    public void addListener(SettingListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Opens a system settings screen where the app may not change the state itself. */
    protected void openSettings(String action) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no screen for it on this device
        }
    }
}
