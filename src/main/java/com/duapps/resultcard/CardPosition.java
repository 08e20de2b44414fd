/*
 * Pairs a card name with its slot index and sorts by that index alone, ascending; the name plays
 * no part in ordering.
 */
package com.duapps.resultcard;

public class CardPosition implements Comparable {
    /**
     * 卡片位置
     */
    public int position = 0;

    /**
     * 卡片名称
     */
    public String name;

    public CardPosition() {
    }

    public CardPosition(int position, String name) {
        this.position = position;
        this.name = name;
    }

    @Override
    public int compareTo(Object another) {
        return compareByPosition((CardPosition) another);
    }

    public int compareByPosition(CardPosition another) {
        return position < another.position ? -1 : (position > another.position ? 1 : 0);
    }
}
