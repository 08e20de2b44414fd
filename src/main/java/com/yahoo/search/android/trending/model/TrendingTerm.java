package com.yahoo.search.android.trending.model;

/**
 * One trending search term as the parser reads it: the text, its first category, the search link,
 * and the title and icon of the response's info block.
 */
public class TrendingTerm {

    private final String text;
    private final String category;
    private String url;
    private String title;
    private String icon;

    public TrendingTerm(String text, String category) {
        this.text = text;
        this.category = category;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }
}
