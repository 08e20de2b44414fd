package com.daldato.core.hub.base.impl;

import com.daldato.ipc.types.Request2;

/**
 * The classes registered for one API and one instance slot per class, filled on first use.
 */
public class ProviderEntry {

    private final ProviderRegistry registry;
    private final Class<?>[] classes;
    private final Request2[] instances;

    public ProviderEntry(ProviderRegistry registry, Class<?>[] classes, Request2[] instances) {
        this.registry = registry;
        this.classes = classes;
        this.instances = instances;
    }

    /**
     * The first registered class is the one that answers; it is built once, with its no-argument
     * constructor.
     */
    Request2 get() {
        synchronized (registry) {
            if (instances[0] == null) {
                try {
                    instances[0] = (Request2) classes[0].newInstance();
                } catch (InstantiationException e) {
                    throw new IllegalStateException(classes[0].getName(), e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(classes[0].getName(), e);
                }
            }
            return instances[0];
        }
    }
}
