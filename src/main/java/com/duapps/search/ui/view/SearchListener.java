/*
 * Single-method callback that receives the query text of a search.
 */
package com.duapps.search.ui.view;

public interface SearchListener {
    public void onSearch(String query);
}
