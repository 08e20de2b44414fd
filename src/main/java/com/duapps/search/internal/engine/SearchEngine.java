/*
 * Plain holder for one search engine: its name, its search URL, and a large and a small icon
 * bitmap.
 */
package com.duapps.search.internal.engine;

import android.graphics.Bitmap;

public class SearchEngine {
    public String name;
    public String url;
    public Bitmap bigIcon;
    public Bitmap smallIcon;

    public SearchEngine(String name, String url, Bitmap bigIcon, Bitmap smallIcon) {
        this.name = name;
        this.url = url;
        this.bigIcon = bigIcon;
        this.smallIcon = smallIcon;
    }
}
