package com.duapps.ad.base;

/**
 * Outcome of one request made for a channel.
 */
public interface ToolboxRestCallback<T> {
    void onStart();

    void onSuccess(int status, T result);

    void onFail(int status, String msg);
}
