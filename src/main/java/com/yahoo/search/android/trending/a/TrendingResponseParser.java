/*
 * Turns a trending response JSON string into a TrendingResponse holding one TrendingTerm per
 * usable candidate. The title and icon from the optional info object are copied onto every term,
 * while category and search link come from the candidates. It returns null for null input, or when
 * data or its candidates array is absent. It throws JSONException when the string is not a JSON
 * object, or when info, data, candidates or a candidate entry has the wrong type.
 */
package com.yahoo.search.android.trending.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the trending response JSON into the data model.
 * 
 */
public class TrendingResponseParser {

	/**
	 * Log Tag.
	 */
	public static final String TAG = TrendingResponseParser.class
			.getSimpleName();

	public static com.yahoo.search.android.trending.model.TrendingResponse parse(String responseString)
			throws org.json.JSONException {
		com.yahoo.search.android.trending.model.TrendingResponse trendingData = null;
		String title = "";
		String iconLink = "";
		if (responseString != null) {

			List<com.yahoo.search.android.trending.model.TrendingTerm> sTermList = null;
			JSONObject dataJson = new JSONObject(responseString);
			if (dataJson.has("info")) {

				JSONObject infoJson = dataJson.getJSONObject("info");

				if (infoJson.has("title")) {
					title = infoJson.getString("title");
				}

				if (infoJson.has("icon")) {
					iconLink = infoJson.getString("icon");
				}
			}

			if (dataJson.has("data")) {

				JSONObject dataObjj = dataJson.getJSONObject("data");

				if (dataObjj.has("candidates")) {

					JSONArray candidateJson = dataObjj
							.getJSONArray("candidates");

					sTermList = new ArrayList<com.yahoo.search.android.trending.model.TrendingTerm>();

					// Category and link carry over to later candidates that lack them
					String cat = "";
					String link = "";
					for (int i = 0; i < candidateJson.length(); i++) {

						String sTerm = "";
						String score = "";
						JSONObject jsonCand = candidateJson.getJSONObject(i);
						// A candidate without searchTerm throws here and is logged and skipped,
						// before it can change the carried category and link.
						try {
							sTerm = jsonCand.getString("searchTerm");

							if (jsonCand.has("score")) {
								score = jsonCand.getString("score");
							}

							if (jsonCand.has("categories")) {

								JSONArray catJsonArray = jsonCand
										.getJSONArray("categories");

								if (catJsonArray != null
										&& catJsonArray.length() > 0) {
									// Only the first category is kept; an empty array leaves the
									// carried-over value in place.
									cat = catJsonArray.getString(0);
								}
							}

							if (jsonCand.has("searchLink")) {
								link = jsonCand.getString("searchLink");
							}

							if (com.yahoo.search.android.trending.LogFlag.ENABLED) {
								Log.v("Trending Data", " sTerm: " + sTerm + " category: "
										+ cat);
							}

							com.yahoo.search.android.trending.model.TrendingTerm trendObj = new com.yahoo.search.android.trending.model.TrendingTerm(sTerm, cat);

							trendObj.setUrl(link);

							// An empty title or icon, including the default when info lacks it,
							// leaves that term field unset.
							if (!title.isEmpty()) {
								trendObj.setTitle(title);
							}

							if (!iconLink.isEmpty()) {
								trendObj.setIcon(iconLink);
							}

							sTermList.add(trendObj);

						} catch (JSONException exception) {
							Log.e("Trending Data", "Exception parsing JSON ");
						}
					}

					// Created even when every candidate failed, so the list can be empty; the
					// first argument is always null.
					trendingData = new com.yahoo.search.android.trending.model.TrendingResponse(null, sTermList);
				}

			}
		}

		return trendingData;
	}

}
