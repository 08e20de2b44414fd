package com.daldato.sdk.core;

/**
 * Debug switch of the daldato helpers; off in the app.
 */
public class DebugConfig {
    public static boolean enabled = false;
}
