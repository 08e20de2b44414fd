package com.daldato.core.hub.base.impl;

import com.daldato.ipc.types.ClassResolver;

import java.util.HashMap;

/**
 * A ClassResolver over a map from API type to its ProviderEntry, which subclasses fill.
 */
public class ProviderRegistry implements ClassResolver {

    protected HashMap<Class<?>, ProviderEntry> providers = new HashMap<Class<?>, ProviderEntry>();

    @Override
    public <T> T resolve(Class<T> api) {
        ProviderEntry entry = providers.get(api);
        if (entry == null) {
            return null;
        }
        return api.cast(entry.get());
    }
}
