package com.fenvevo.emergency;

/**
 * Container for resource attributes (attr fold in res).
 */
public final class Attr {
}
