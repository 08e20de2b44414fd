/*
 * Loads trending terms and turns them into text views for a listener. load() stores the context,
 * listener and settings and either starts a request that calls back into onSuccess or onError, or
 * reports a network error; results and errors are handed to the listener through tasks posted to
 * the main looper.
 */
package com.yahoo.search.android.trending.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.yahoo.search.android.trending.a.AnalyticsEvent;
import com.yahoo.search.android.trending.a.AnalyticsManager;
import com.yahoo.search.android.trending.a.TrendingCallback;
import com.yahoo.search.android.trending.a.TrendingRequest;
import com.yahoo.search.android.trending.model.TrendingResponse;
import com.yahoo.search.android.trending.model.TrendingTerm;
import com.yahoo.search.android.trending.settings.TrendingViewSettings;
import com.yahoo.search.android.trending.util.TrendingUtils;

import java.util.ArrayList;

public class TrendingView implements TrendingCallback {

    Context context;
    TrendingViewSettings settings;
    TrendingViewListener listener;

    public void load(Context context, TrendingViewListener listener, TrendingViewSettings settings) {
        this.context = context;
        this.listener = listener;
        if (settings != null)
            this.settings = settings;
        else
            throw new NullPointerException("settings can't be null");
        // With no network, the error goes straight to the listener without an analytics event.
        if (TrendingUtils.isNetworkAvailable(context)) {
            AnalyticsManager.getInstance().execute(new TrendingRequest(this.settings, this.context, this));
        } else {
            notifyError(100, "No Network connection");
        }
    }

    @Override
    public void onSuccess(TrendingResponse response) {
        // A reply without data or terms is an error, so the caller is always answered.
        if (response == null || response.getTerms() == null || response.getTerms().isEmpty()) {
            onError(200, "No trending terms");
            return;
        }
        final ArrayList<TrendingTerm> terms = response.getTerms();
        // Trims the response list in place to the term count: with 10 allowed and 15 returned,
        // indices 10 to 14 are removed.
        if (settings.getTermCount() < terms.size())
            terms.subList(settings.getTermCount(), terms.size()).clear();
        // Shared by every posted task and filled on the main thread.
        final ArrayList<TextView> allTerms = new ArrayList<>();
        for (TrendingTerm term : terms) {
            new Handler(Looper.getMainLooper()).post(new TermViewTask(this,terms, term, allTerms));
        }
    }

    boolean isCommercial(TrendingTerm t) {
        // Compared without case, so "Commercial" also counts.
        return t.getCategory().equalsIgnoreCase("commercial");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        logEvent(errorEventName(errorCode), errorMessage);
        notifyError(errorCode, errorMessage);
    }

    /**
     * Code 100 maps to the network event and any other code, such as 200 for an empty reply, to
     * the JSON event.
     */
    private String errorEventName(int errorCode) {
        return errorCode == 100 ?
                "native_nw_error" :
                "native_json_error";
    }

    private void notifyError(int errorCode, String errorMessage) {
        new Handler(Looper.getMainLooper()).post(new ErrorTask(this,errorCode, errorMessage));
    }

    private void logEvent(String eventName, String errorMessage) {
        AnalyticsEvent exceptionEvent =
                new AnalyticsEvent(context, eventName, settings);
        exceptionEvent.setErrorMessage(errorMessage);
        AnalyticsManager.getInstance().execute(exceptionEvent);
    }

}
