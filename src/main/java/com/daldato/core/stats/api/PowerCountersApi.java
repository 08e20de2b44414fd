/*
 * Registry key for PowerCounters; declares nothing beyond Request2.
 */
package com.daldato.core.stats.api;

import com.daldato.ipc.types.Request2;

public interface PowerCountersApi extends Request2 {

}
