/*
 * Holds arrays of paths and mount points, both null after construction.
 */
package com.daldato.core.stats;

import com.daldato.core.stats.api.StorageInfoApi;

public class StorageInfo implements StorageInfoApi {

    private String[] paths = null;
    private String[] mountPoints = null;

    public StorageInfo() {

    }
}
