package com.duapps.search.ui.view;

import java.util.Comparator;

/**
 * Orders PageItems by ascending index; for example index 2 against 5 gives -3, so 2 sorts first.
 */
final class ItemIndexComparator implements Comparator<PageItem> {

    @Override
    public int compare(PageItem lhs, PageItem rhs) {
        return compareIndex(lhs, rhs);
    }

    public int compareIndex(PageItem lhs, PageItem rhs) {
        return lhs.index - rhs.index;
    }
}
