package com.daldato.core.hub.base.impl;

/**
 * Base of the modules that keep listeners of type T.
 */
public class ListenerHolder<T> {
}
