/*
 * Collects trending-view options with defaults, then build() copies them into a
 * TrendingViewSettings and rejects bad values with an exception before handing it out.
 */
package com.yahoo.search.android.trending.settings;

public final class Builder {

    private static String tag = "TrendingViewSettings.Builder";
    int termCount = SettingsConstants.MAX_TERM_COUNT;
    String appId;
    int iconWidth = 30;
    /**
     * Initialized after iconWidth, so the default icon is 30 by 30.
     */
    int iconHeight = iconWidth;
    String category;
    String typeTag = "";

    public Builder(String appId, String category) {
        this.appId = appId;
        this.category = category;
    }

    public Builder setTermCount(int termCount) {
            this.termCount = termCount;
            return this;
    }

    public Builder setIconSize(int width, int height) {
           this.iconWidth = width;
           this.iconHeight = height;
           return this;
    }

    public Builder setTypeTag(String tag) {
        this.typeTag = tag;
        return this;
    }

    /**
     * Checks run on the built copy: the category must be one of the five known names, the term
     * count at most 10, both icon sides positive and the type tag at most 64 characters; a null
     * type tag throws NullPointerException on the length call.
     */
    public TrendingViewSettings build() {
        TrendingViewSettings newSettings = new TrendingViewSettings(this);
        newSettings.validateCategory(newSettings.getCategory());
        newSettings.validateTermCount(newSettings.getTermCount());
        if (newSettings.getIconWidth() <= 0)
            throw new IllegalArgumentException("Not a valid commercial icon Width");
        if (newSettings.getIconHeight() <= 0)
           throw new IllegalArgumentException("Not a valid commercial icon Height");
        if (newSettings.getTypeTag().length() > 64)
            throw new IllegalArgumentException("Type tag cannot exceed 64 characters");
        return newSettings;

    }
}
