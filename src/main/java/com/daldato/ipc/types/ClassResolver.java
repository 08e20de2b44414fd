package com.daldato.ipc.types;

/**
 * Looks up the object registered for an API type; null when none is registered.
 */
public interface ClassResolver {
    <T> T resolve(Class<T> api);
}
