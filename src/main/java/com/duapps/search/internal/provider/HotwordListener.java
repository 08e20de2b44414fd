/*
 * Callback for a hotword fetch: a list of words on success, or an integer error code.
 */
package com.duapps.search.internal.provider;

import java.util.List;

public interface HotwordListener {
	public void onLoaded(List<String> hotwords);
	public void onError(int errorCode);
}
