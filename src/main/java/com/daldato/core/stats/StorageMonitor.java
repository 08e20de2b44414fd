/*
 * Registry implementation of StorageMonitorApi; construction copies the registry context and
 * resolves one ReplyRequest from ServiceHub into store, and ready starts false.
 */
package com.daldato.core.stats;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.hub.ServiceHub;
import com.daldato.ipc.types.ReplyRequest;
import com.daldato.core.hub.base.impl.ListenerHolder;
import com.daldato.core.stats.api.StorageMonitorApi;

public class StorageMonitor extends ListenerHolder<Object> implements StorageMonitorApi {

    private Context context = null;
    private boolean ready = false;
    private ReplyRequest store = null;

    public StorageMonitor() {
        context = ModuleRegistry.getContext();
        init();
    }

    /**
     * Resolved once during construction; the field is not reassigned afterwards.
     */
    private void init() {
        store =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);
    }
}
