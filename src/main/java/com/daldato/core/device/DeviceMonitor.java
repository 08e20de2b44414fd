/*
 * Sets up device monitoring at construction. It copies the registry context, resolves two
 * ReplyRequest objects from ServiceHub and starts an empty list for DeviceInfo entries. The
 * registry lists it for DeviceMonitorApi, and both CacheMonitor and CacheSizeManager resolve it.
 */
package com.daldato.core.device;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.hub.ServiceHub;
import com.daldato.ipc.types.ReplyRequest;
import com.daldato.core.hub.base.impl.ListenerHolder;
import com.daldato.core.device.api.DeviceMonitorApi;

import java.util.ArrayList;
import java.util.List;

public class DeviceMonitor extends ListenerHolder<Object> implements DeviceMonitorApi {

    private Context context = null;
    private boolean ready = false;

    private ReplyRequest primaryStore = null;
    private ReplyRequest secondaryStore = null;
    private List<DeviceInfo> entries = null;

    public DeviceMonitor() {
        context = ModuleRegistry.getContext();
        initStores();
    }

    private void initStores() {
        primaryStore =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);
        secondaryStore =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);

        // The list is created here rather than at its declaration, so it exists only once
        // initStores has run.
        entries = new ArrayList<DeviceInfo>();
    }
}
