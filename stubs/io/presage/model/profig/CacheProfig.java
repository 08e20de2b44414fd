/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): the stored
 * configuration of one API key: data opt-in, ads time-out, opt-ins ("launch", "ads").
 */
package io.presage.model.profig;

import java.util.ArrayList;
import java.util.List;

public class CacheProfig {
    public static class Timeout {
        private final int value;

        public Timeout(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String apiKey;
    private final boolean dataOptin;
    private final Timeout adsTimeout;
    private final List<String> optins = new ArrayList<String>();

    public CacheProfig(String apiKey, boolean dataOptin, Timeout adsTimeout, List<String> optins) {
        this.apiKey = apiKey;
        this.dataOptin = dataOptin;
        this.adsTimeout = adsTimeout;
        if (optins != null) {
            this.optins.addAll(optins);
        }
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean isDataOptin() {
        return dataOptin;
    }

    public Timeout getAdsTimeout() {
        return adsTimeout;
    }

    public List<String> getOptins() {
        return optins;
    }
}
