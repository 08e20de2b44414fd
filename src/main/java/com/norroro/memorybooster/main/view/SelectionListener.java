/*
 * Callback told which index was picked.
 */
package com.norroro.memorybooster.main.view;

public interface SelectionListener {

    public void onIndexSelected(int index);
}
