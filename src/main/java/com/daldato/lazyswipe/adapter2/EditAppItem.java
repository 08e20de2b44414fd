package com.daldato.lazyswipe.adapter2;

/**
 * One app of the edit dialog's grid, and whether it is picked.
 */
public class EditAppItem {
    public final String packageName;
    public final String label;
    public boolean selected;

    public EditAppItem(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}
