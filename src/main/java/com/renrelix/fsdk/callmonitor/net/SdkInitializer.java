/*
 * An empty class with no members; lookupNumber creates an instance during each decoded lookup.
 */
package com.renrelix.fsdk.callmonitor.net;

public final class SdkInitializer {
}
