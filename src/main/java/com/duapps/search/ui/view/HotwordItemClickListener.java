/*
 * Turns a click on a hot word into a search URL and reports it, with the word's text and the
 * view's sourceId, to the view's hotwordsSource.
 */
package com.duapps.search.ui.view;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.SearchBuzzUtils;
import com.duapps.search.internal.utils.SearchPrefs;

class HotwordItemClickListener implements View.OnClickListener {

    final SearchHotwordsView view;
    final TextView textView;

    HotwordItemClickListener(SearchHotwordsView view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        String url;
        // A URL tagged under hotword_item_url_id is localized and wins; the clicked view must be a
        // TextView.
        Object tagObj = ((TextView) v).getTag(ViewIds.hotword_item_url_id);
        if (tagObj != null) {
            String tag = (String) tagObj;
            url = SearchBuzzUtils.localizeSearchUrl(view.context, tag);
        } else {
            // Without a tag the hot-word text is URL-encoded onto the search URL.
            url = SearchPrefs.getSearchUrl(view.context,
                    view.sourceId) + Uri.encode(textView.getText().toString());
        }
        // Unlike the buzz listener, the source id travels as the third argument and no extra click
        // callback follows.
        view.hotwordsSource.onSearchItemSelected(url,
                textView.getText().toString(), view.sourceId);
    }
}
