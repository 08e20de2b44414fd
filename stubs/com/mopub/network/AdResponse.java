/*
 * Stand-in for the MoPub SDK: the answer to an ad request, with the native ad's JSON when it has
 * one.
 */
package com.mopub.network;

import org.json.JSONObject;

public class AdResponse {
    private final JSONObject jsonBody;

    AdResponse(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
    }

    public boolean hasJson() {
        return jsonBody != null;
    }

    public JSONObject getJsonBody() {
        return jsonBody;
    }
}
