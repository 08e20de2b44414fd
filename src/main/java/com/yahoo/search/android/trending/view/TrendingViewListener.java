package com.yahoo.search.android.trending.view;

import android.widget.TextView;

import java.util.ArrayList;

/**
 * Receives either the finished term views or an error code with its message.
 */
public interface TrendingViewListener {
    void onTrendingViewReady(ArrayList<TextView> terms);
    void onTrendingViewError(int errorCode, String errorMessage);
}
