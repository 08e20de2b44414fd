/*
 * Registry key for CacheMonitor; adds no methods to SyncRequest.
 */
package com.daldato.core.cache.api;

import com.daldato.ipc.types.SyncRequest;

public interface CacheMonitorApi extends SyncRequest {

}
