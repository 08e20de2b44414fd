package com.daldato.lazyswipe.adapter2;

/**
 * Told which row of the swipe settings list was clicked.
 */
public interface SettingActionListener {
    void onItemSelected(int position);
}
