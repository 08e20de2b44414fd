/*
 * Receives a provider's result views on success, or an integer error code on failure.
 */
package com.duapps.search.internal.provider;

import android.widget.TextView;

import java.util.List;

public interface ProviderListener {
	void onLoaded(List<TextView> views);
	void onError(int errorCode);
}
