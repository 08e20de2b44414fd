package com.duapps.search.internal.engine;

import android.content.Context;

import com.duapps.search.internal.utils.SearchPrefs;

/**
 * Keeps the source tag that the search window is opened with.
 */
public class TagConfig {

    public static void apply(Context context, String tag) {
        SearchPrefs.setFTag(context, tag);
    }
}
