/*
 * Fetches search suggestions for one query and hands the matching ones to the search view. run
 * makes a blocking GET and parses the body as a JSON array holding the query and its suggestion
 * list. It appends the matching suggestions to results and posts a SuggestionPostTask to
 * mainHandler, which applies them on that handler's thread.
 */
package com.duapps.search.ui.view;

import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.ToolboxRequestHelper;
import com.duapps.search.internal.engine.SearchRecord;

import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONArray;

class SuggestionFetchTask implements Runnable {
    /** A system property that, when set, is the suggestion server's URL instead of the one below. */
    static final String SUGGESTION_URL_PROPERTY = "com.duapps.search.suggestionUrl";
    /**
     * Filled in here and read by SuggestionPostTask; this task only appends to it.
     */
    final ArrayList results;
    /** Already URL-encoded by DuSearchView.updateSuggestions. */
    final String query;
    final DuSearchView searchView;

    SuggestionFetchTask(DuSearchView parent, String query, ArrayList results) {
        searchView = parent;
        this.query = query;
        this.results = results;
    }

    @Override
    public void run() {
        try {
            // The URL is the base followed by fixed parameters and the encoded query, for example
            // base?hi=0&num=6&q=cats.
            HttpResponse httpResponse = ToolboxRequestHelper.executeGetRequest(new URL(System.getProperty(SUGGESTION_URL_PROPERTY, "http://ssmsp-m.ask.com/query") + "?hi=0&num=6&q=" + query), null, true);
            int code = httpResponse.getStatusLine().getStatusCode();
            // Any status other than 200 is dropped without a log.
            if (200 == code) {
                String responseStr = ToolboxRequestHelper.toJSONString(httpResponse);
                JSONArray suggestResponse = new JSONArray(responseStr);
                String key = suggestResponse.getString(0);
                // The echoed key must match the current searchText, ignoring case, so answers for
                // an older query are dropped.
                if (searchView.searchText.equalsIgnoreCase(key)) {
                    JSONArray keyWords = (JSONArray) suggestResponse.get(1);
                    for (int j = 0; j < keyWords.length(); j++) {
                        // The check is case-sensitive against the lowercased text: for searchText
                        // "Cat", "cats" is kept but "Cats" is not.
                        if (!TextUtils.isEmpty(keyWords.getString(j)) && keyWords.getString(j).contains(searchView.searchText.toLowerCase())) {
                            results.add(new SearchRecord(keyWords.getString(j), 1));
                        }
                    }
                    // While history records are shown, results are collected but not posted.
                    if (!searchView.showRecords) {
                        searchView.mainHandler.post(new SuggestionPostTask(this));
                    }
                }
            }
        } catch (Exception e) {
            // Network, URL and JSON errors all end here and are only logged.
            LogHelper.e(DuSearchView.TAG, "getMySearchWords ---> " + e.getMessage());
        }
    }
}
