/*
 * Holds the category names accepted by settings validation, and the default and upper limit for
 * how many trending terms are shown.
 */
package com.yahoo.search.android.trending.settings;

class SettingsConstants {

    public static final String CATEGORY_DEFAULT = "default";
    public static final String CATEGORY_NEWS = "news";
    public static final String CATEGORY_CELEBRITY = "celebrity";
    public static final String CATEGORY_SPORTS = "sports";
    public static final String CATEGORY_COMMERICAL = "commercial";
    public static final int MAX_TERM_COUNT = 10;
}
