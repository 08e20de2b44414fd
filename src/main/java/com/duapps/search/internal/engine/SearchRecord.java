package com.duapps.search.internal.engine;

/**
 * One row of the search bar's lists: a saved search (type 0) or a suggestion (type 1).
 */
public class SearchRecord {
    private final String keyword;
    private final int type;

    public SearchRecord(String keyword, int type) {
        this.keyword = keyword;
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    /** The text shown for the row: the keyword. */
    public String getText() {
        return keyword;
    }

    public int getType() {
        return type;
    }
}
