/*
 * Delivers an error code and message to the owner's listener when run; TrendingView posts it to
 * the main looper.
 */
package com.yahoo.search.android.trending.view;

class ErrorTask implements Runnable {
    final TrendingView owner;
    final int errorCode;
    final String message;
    ErrorTask(TrendingView owner, int errorCode, String message) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onTrendingViewError(errorCode, message);
    }
}
