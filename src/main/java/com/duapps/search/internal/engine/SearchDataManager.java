/*
 * Supplies hotword views to the search UI from one provider, chosen by the channel name in
 * SearchPrefs: BuzzProvider or HotwordProvider. load stores the caller's listener, then hands over
 * cached views at once, reports error 1000 when there is no network, or lets the provider fetch.
 * Results pass through BuzzDataListener, which rebuilds each view with rebuildViews before
 * forwarding it. release refreshes the provider and drops both the listener and the singleton, so
 * the next getInstance reads the channel again.
 */
package com.duapps.search.internal.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.SearchDimens;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.provider.BuzzProvider;
import com.duapps.search.internal.provider.HotwordProvider;
import com.duapps.search.internal.provider.ProviderListener;
import com.duapps.search.internal.provider.SearchProvider;
import com.duapps.search.internal.provider.SuggestionItem;
import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.ui.view.HotwordSelectListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDataManager {
    private static SearchDataManager instance;
    private SearchProvider source;
    /**
     * Listener for the current load. BuzzDataListener forwards to it and drops results while it is
     * null.
     */
    ProviderListener callback;
    private int iconSize;
    String sourceName;
    String cardType = "resultcard";
    private ProviderListener sourceCallback = new BuzzDataListener(this);
    private HotwordSelectListener viewListener = new SearchResultClickListener(this);
    Context appContext;

    private SearchDataManager(Context context) {
        this.appContext = context;
        this.initSource();
    }

    /**
     * The whole lookup is synchronized, and the application context keeps no Activity alive.
     */
    public static SearchDataManager getInstance(Context context) {
        synchronized (SearchDataManager.class) {
            if (SearchDataManager.instance == null) {
                SearchDataManager.instance = new SearchDataManager(context.getApplicationContext());
            }
        }
        return SearchDataManager.instance;
    }

    private void initSource() {
        this.sourceName = SearchPrefs.getHotwordChannel(this.appContext);
        this.source = this.createSource(this.sourceName);
        this.iconSize = this.appContext.getResources().getDimensionPixelSize(SearchDimens.yahoo_search_buzz_icon_size);
    }

    public void setQuery(String s) {
        this.source.setQuery(s);
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public static void recordHotword(String s) {
        HotwordProvider.setEnvironment(s);
    }

    public boolean hasCachedData() {
        return this.source.getCount() > 0;
    }

    public void load(final ProviderListener providerListener) {
        // Set before any branch, because the cached and offline paths also report through
        // BuzzDataListener, which reads this field.
        callback = providerListener;
        if (hasCachedData()) {
            LogHelper.d("SearchBuzzController", "getCache ------> hotwords");
            // The cached path answers synchronously, inside this call.
            sourceCallback.onLoaded(this.source.createViews());
        } else if (!CommonUtils.isNetworkAvailable(this.appContext)) {
            sourceCallback.onError(1000);
        } else {
            this.source.setListener(sourceCallback);
            this.source.fetch();
        }
    }

    public void release() {
        source.refresh();
        callback = null;
        instance = null;
    }

    /**
     * Copies each view through a SuggestionItem into a new TextView on this manager's context,
     * keeping the input order.
     */
    List<TextView> rebuildViews(final List<TextView> list) {
        final List<TextView> list2 = new ArrayList<TextView>();
        final Iterator<TextView> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(this.createTextView(this.readTextView(iterator.next())));
        }
        return list2;
    }

    /**
     * The item's url holds the display text and its text holds the link, as readTextView fills
     * them. Example: a view showing "weather" with one URL span becomes a plain "weather" view
     * tagged with that span's URL under hotword_item_url_id.
     */
    private TextView createTextView(final SuggestionItem suggestionItem) {
        final TextView textView = new TextView(this.appContext);
        textView.setText(suggestionItem.url);
        if (suggestionItem.text != null) {
            textView.setTag(ViewIds.hotword_item_url_id, suggestionItem.text);
        }
        if (suggestionItem.icon != null) {
            final Drawable icon = suggestionItem.icon;
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to an
            // iconSize square here. The drawable goes on the right with the original padding,
            // carried in count.
            icon.setBounds(0, 0, this.iconSize, this.iconSize);
            textView.setCompoundDrawables(null, null, icon, null);
            textView.setCompoundDrawablePadding(suggestionItem.count);
        }
        return textView;
    }

    private SuggestionItem readTextView(final TextView textView) {
        final SuggestionItem suggestionItem = new SuggestionItem();
        // toString drops all spans, so the link survives only as the tag that createTextView sets.
        suggestionItem.url = textView.getText().toString();
        final URLSpan[] urls = textView.getUrls();
        // Only the first URL span is kept; with none, createTextView sets no tag.
        if (urls != null && urls.length >= 1) {
            suggestionItem.text = urls[0].getURL();
        } else {
            suggestionItem.text = null;
        }
        // Index 2 of getCompoundDrawables is the right-hand drawable, the position where
        // createTextView puts it back.
        suggestionItem.icon = textView.getCompoundDrawables()[2];
        suggestionItem.count = textView.getCompoundDrawablePadding();
        return suggestionItem;
    }

    /**
     * Any other channel name gives null.
     */
    private SearchProvider createSource(final String s) {
        if (s.equals("Yahoo")) {
            return new BuzzProvider(this.appContext, this.cardType);
        }
        if (s.equals("Myself")) {
            return new HotwordProvider(this.appContext, this.cardType);
        }
        return null;
    }
}
