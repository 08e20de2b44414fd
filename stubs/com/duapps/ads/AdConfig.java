/*
 * Stand-in for the maker's recommend-ad client (not in the first commit; it pulls from the maker's
 * ad server): a pull refreshes the recommended apps from the local inventory (RecommendManager).
 */
package com.duapps.ads;

public class AdConfig {
    private static String environment = "prod";

    public static void setEnvironment(String env) {
        environment = env;
    }

    public static String getEnvironment() {
        return environment;
    }
}
