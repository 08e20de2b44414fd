/*
 * Registry key under which CacheSizeManager is listed; adds no methods to SyncRequest.
 */
package com.daldato.core.cache.api;

import com.daldato.ipc.types.SyncRequest;

public interface CacheSizeApi extends SyncRequest {

}
