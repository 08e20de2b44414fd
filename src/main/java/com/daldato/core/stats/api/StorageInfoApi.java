/*
 * Registry key for StorageInfo; declares nothing beyond Request2.
 */
package com.daldato.core.stats.api;

import com.daldato.ipc.types.Request2;

public interface StorageInfoApi extends Request2 {

}
