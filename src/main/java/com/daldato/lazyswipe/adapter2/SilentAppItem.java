package com.daldato.lazyswipe.adapter2;

/**
 * One app of the silent dialog's grid, and whether it is picked.
 */
public class SilentAppItem {
    public final String packageName;
    public final String label;
    public boolean selected;

    public SilentAppItem(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}
