package com.duapps.ad.base;

/**
 * Result of pre-parsing an ad's click URL: type 0 none, 1 Google Play, 2 browser, 3 error.
 */
public class ParseResult {
    public int type;
    public String url;
}
