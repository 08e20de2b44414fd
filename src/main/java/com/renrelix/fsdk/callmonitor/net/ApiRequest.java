/*
 * Supplies the path and query body that NumberLookup.buildUrl joins into one GET URL.
 */
package com.renrelix.fsdk.callmonitor.net;

import java.io.UnsupportedEncodingException;

public interface ApiRequest {
    String getBody() throws UnsupportedEncodingException;

    String getPath();
}
