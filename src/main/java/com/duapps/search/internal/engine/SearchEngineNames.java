/*
 * Fixed name lists that configuration parsing validates against and engine loading iterates in
 * order.
 */
package com.duapps.search.internal.engine;

public class SearchEngineNames {
    public static final String[] engineNames = { "Default", "Yahoo", "Bing" };
    public static final String[] channelNames = { "Yahoo", "Myself" };
}
