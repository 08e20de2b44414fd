/*
 * Notified when the user clicks an ad card in the search ad pager.
 */
package com.duapps.search.ui.view;

public interface AdCardClickListener {
    void onAdCardClicked();
}
