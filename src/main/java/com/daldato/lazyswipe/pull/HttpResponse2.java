package com.daldato.lazyswipe.pull;

/**
 * Returned the HttpRequest's data with a response code
 *
 */
public class HttpResponse2 {
    /**
     * HTTP response codes, see {@link java.net.HttpURLConnection}
     */
    public int code;

    /**
     * The text as read by HttpPostClient, with line breaks removed.
     */
    public String body;

    public HttpResponse2(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
