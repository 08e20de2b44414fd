/*
 * Holds wake-time and uptime counters in milliseconds, both starting at 0.
 */
package com.daldato.core.stats;

import com.daldato.core.stats.api.PowerCountersApi;

public class PowerCounters implements PowerCountersApi {

    private long wakeTimeMs = 0;
    private long uptimeMs = 0;

    public PowerCounters() {

    }
}
