package com.lemon.sweetcandy.info;

import android.view.View;

/**
 * Which item of the info area (battery, memory, storage) is picked out: each tap moves to the next
 * one. The label names the picked item in the stats.
 */
public class AdInfoController {
    private static final String[] LABELS = {"lsiab", "lsiam", "lsias"};

    private final View[] items;
    private int selected = -1;

    public AdInfoController(View... items) {
        this.items = items;
    }

    public void handleClick() {
        selected = (selected + 1) % items.length;
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == selected);
        }
    }

    /** The picked item's label, or null before the first tap. */
    public String getLabel() {
        return selected < 0 ? null : LABELS[selected % LABELS.length];
    }
}
