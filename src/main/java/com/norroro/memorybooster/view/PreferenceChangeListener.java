package com.norroro.memorybooster.view;

/**
 * Called when prefence changed.
 */
public interface PreferenceChangeListener {

    /**
     * Called when preference changed.
     * 
     * @param newValue the new value.
     */
    void onPreferenceChange(DxPreference pref, Object newValue);
}
