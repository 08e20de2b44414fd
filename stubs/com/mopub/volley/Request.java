/*
 * Stand-in for MoPub's copy of Volley: a request that can be cancelled before it is answered.
 */
package com.mopub.volley;

public abstract class Request<T> {
    private final String url;
    private volatile boolean canceled;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
