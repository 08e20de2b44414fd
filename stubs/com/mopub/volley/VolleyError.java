/*
 * Stand-in for MoPub's copy of Volley: a failed request.
 */
package com.mopub.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
