/*
 * Holds the options copied from a Builder and exposes them through getters; the package-private
 * validators are called by Builder.build() before the object reaches callers.
 */
package com.yahoo.search.android.trending.settings;

public class TrendingViewSettings {

    private final String appId;
    private final int termCount;
    private String category;
    private int iconWidth;
    private int iconHeight;
    private String typeTag = "";

    /**
     * Only Builder can create an instance, as the constructor is package-private; values are
     * copied unchecked, so validation happens afterwards in build().
     */
    TrendingViewSettings(Builder builder) {
        this.termCount = builder.termCount;
        this.category = builder.category;
        this.appId = builder.appId;
        this.iconHeight = builder.iconHeight;
        this.iconWidth = builder.iconWidth;
        this.typeTag = builder.typeTag;
    }

    public String getAppId() {
        return appId;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Throws only above the limit: with the limit of 10, a count of 11 fails and 10 passes.
     */
    void validateTermCount(int termCount) {
        if (termCount > SettingsConstants.MAX_TERM_COUNT)
            throw new IllegalArgumentException("Maximum Number of trending terms is Ten");
    }

    void validateCategory(String category) {
        if (category == null) {
            throw new NullPointerException("Category can't be null");
        } else {
            // Matching is exact and case-sensitive, so "News" fails while "news" passes; all five
            // cases just accept.
            switch (category) {
                case SettingsConstants.CATEGORY_DEFAULT:
                    break;
                case SettingsConstants.CATEGORY_NEWS:
                    break;
                case SettingsConstants.CATEGORY_CELEBRITY:
                    break;
                case SettingsConstants.CATEGORY_COMMERICAL:
                    break;
                case SettingsConstants.CATEGORY_SPORTS:
                    break;
                default:
                    throw new IllegalArgumentException("Invalid Category - " + category);
            }
        }
    }

    public int getTermCount() {
        return termCount;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public String getTypeTag() {
        return typeTag;
    }

}
