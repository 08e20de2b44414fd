/*
 * Mutable per-page record without behavior; ItemIndexComparator sorts these by index.
 */
package com.duapps.search.ui.view;

/**
 * 记录每一个页面的信息。
 */
class PageItem {
    Object value;
    int index;
    boolean selected;
    float weight;
    float offset;
}
