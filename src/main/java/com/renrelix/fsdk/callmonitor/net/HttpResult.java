/*
 * Holds the status code and body text that ConfigRequester returns for a config request.
 */
package com.renrelix.fsdk.callmonitor.net;

public final class HttpResult {
    public int statusCode;
    public String body;

    public HttpResult(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
