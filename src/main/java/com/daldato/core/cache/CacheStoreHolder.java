/*
 * Registered implementation of CacheStoreApi, which CacheMonitor obtains through the registry; it
 * holds the registry context and a single ReplyRequest resolved from ServiceHub.
 */
package com.daldato.core.cache;

import android.content.Context;

import com.daldato.core.ModuleRegistry;
import com.daldato.core.hub.ServiceHub;
import com.daldato.ipc.types.ReplyRequest;
import com.daldato.core.hub.base.impl.ListenerHolder;
import com.daldato.core.cache.api.CacheStoreApi;

public class CacheStoreHolder extends ListenerHolder<Object> implements CacheStoreApi {

    private Context context = null;
    private ReplyRequest store = null;

    public CacheStoreHolder() {
        context = ModuleRegistry.getContext();
        initStore();
    }

    /**
     * Resolved once during construction; the field is not reassigned afterwards.
     */
    private void initStore() {
        store =
            ServiceHub.getInstance()
                .resolve(ReplyRequest.class);
    }
}
