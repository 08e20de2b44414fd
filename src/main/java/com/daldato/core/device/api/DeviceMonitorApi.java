/*
 * Registry key for DeviceMonitor; adds no methods to SyncRequest.
 */
package com.daldato.core.device.api;

import com.daldato.ipc.types.SyncRequest;

public interface DeviceMonitorApi extends SyncRequest {

}
