package com.daldato.core.hub;

import android.content.Context;

import com.daldato.core.hub.base.impl.ProviderRegistry;

/**
 * Registry of the shared stores; none is registered in this app, so resolve gives null.
 */
public class ServiceHub extends ProviderRegistry {

    private static final ServiceHub instance = new ServiceHub();
    private static Context context = null;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static ServiceHub getInstance() {
        return instance;
    }
}
