/*
 * Turns a click on a buzz hot word into a search URL, hands it with the word's text to the buzz
 * view's provider, then fires the view's optional click callback.
 */
package com.duapps.search.ui.view;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.SearchBuzzUtils;
import com.duapps.search.internal.utils.SearchPrefs;

class BuzzItemClickListener implements View.OnClickListener {
    final SearchBuzzView buzzView;
    final TextView textView;

    BuzzItemClickListener(SearchBuzzView buzzView, TextView textView) {
        this.buzzView = buzzView;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        String url;
        // The clicked view must be a TextView; a URL stored under hotword_item_url_id takes
        // precedence over building one from the text.
        Object tagObj = ((TextView) v).getTag(ViewIds.hotword_item_url_id);
        if (tagObj != null) {
            String tag = (String) tagObj;
            url = SearchBuzzUtils.localizeSearchUrl(buzzView.context, tag);
        } else {
            // Without a tag the text is URL-encoded onto the search URL.
            url = SearchPrefs.getSearchUrl(buzzView.context,
                    buzzView.sourceId) + Uri.encode(textView.getText().toString());
        }
        // The third argument is empty here, and the extra callback runs only after the provider
        // has been notified.
        buzzView.buzzProvider.onHotwordSelected(url,
                textView.getText().toString(), "");
        if (buzzView.clickListener != null) {
            buzzView.clickListener.onClicked();
        }
    }
}
