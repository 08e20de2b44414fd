/*
 * Registry key for CacheStoreHolder; declares nothing beyond SyncRequest.
 */
package com.daldato.core.cache.api;

import com.daldato.ipc.types.SyncRequest;

public interface CacheStoreApi extends SyncRequest {

}
