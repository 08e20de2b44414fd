/*
 * Turns the hotword server's reply into a word list for the request's callback. On success it
 * saves the response's lastModified through SearchPrefs.setLsPriority for the next request,
 * reports the status with the time since HotwordProvider.lastRequestTime, and parses
 * datas.hotWords. On failure it forwards the status code to the callback and reports it.
 */
package com.duapps.search.internal.provider;

import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.ToolboxRequestHelper.JsonResponse;
import com.duapps.ad.base.ToolboxRequestHelper.RestCallBack;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.internal.utils.SearchPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

class HotwordResponseHandler extends RestCallBack {
	
	final HotwordRequest request;
	
	HotwordResponseHandler(HotwordRequest request){
		this.request = request;
	}

	@Override
	public void onSuccess(int statusCode, Object content) {
		// content is cast to JsonResponse, so onSuccess relies on the helper passing that type.
		JsonResponse rsp = (JsonResponse)content;
		handleResponse(statusCode, rsp);
	}

	@Override
	public void onFail(int statusCode, String content) {
		LogHelper.d("DuHotwordsManager", "error msg : " + content);
		// Here the callback is told before stats are reported, the reverse of the order in
		// handleResponse.
		request.callback.onError(statusCode);
		reportStats(statusCode);
	}
	
	public void handleResponse(int statusCode, JsonResponse response) {
		// lastModified is saved for every response that reaches this method, whatever its status.
		SearchPrefs.setLsPriority(request.context, response.lastModified);
		reportStats(statusCode);
		// results is cleared first, so a reused request never carries words from an earlier
		// response.
		request.results.clear();
		JSONObject buzzResponse = response.response;
		LogHelper.d("DuHotwordsManager", "buzz response :" + buzzResponse);
		// For a non-200 status or a null body, results stays empty and onLoaded still runs.
		// HotwordCallback then reports error 1001, since zero words is fewer than seven.
		if (HttpURLConnection.HTTP_OK == statusCode && null != buzzResponse) {
			// A missing datas or hotWords key throws a JSONException, which is swallowed. Words
			// added before a failing element remain, so a partly parsed array is still delivered.
			try {
				JSONObject responseInfo = buzzResponse.getJSONObject("datas");
				JSONArray responseJsonArray = responseInfo.getJSONArray("hotWords");
				int len = responseJsonArray.length();
				if(len > 0){
					for(int i = 0; i < len; i++){
						String hotword = responseJsonArray.getString(i);
						// Empty strings are skipped here; duplicates are kept and later removed by
						// HotwordCallback.
						if(!TextUtils.isEmpty(hotword))
							request.results.add(hotword);
					}
				}
			} catch (JSONException e) {}
		}
		request.callback.onLoaded(request.results);
	}
	
	private void reportStats(int statusCode){
		SearchStatsReporter.getInstance(request.context).reportBuzzRequest(statusCode,
				SystemClock.elapsedRealtime() - HotwordProvider.lastRequestTime, request.tag);
	}
}
