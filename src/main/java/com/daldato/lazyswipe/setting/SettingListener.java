package com.daldato.lazyswipe.setting;

/**
 * Told when a quick toggle changed its level.
 */
public interface SettingListener {
    void onSettingChanged(Setting setting, int oldValue, int newValue);
}
