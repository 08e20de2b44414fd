/*
 * Registry key for StorageMonitor; adds no methods to SyncRequest.
 */
package com.daldato.core.stats.api;

import com.daldato.ipc.types.SyncRequest;

public interface StorageMonitorApi extends SyncRequest {

}
