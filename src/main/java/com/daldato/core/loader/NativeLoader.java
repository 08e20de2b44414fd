package com.daldato.core.loader;

import android.content.Context;

/**
 * Chooses the mode of the optional native library; no native library ships with this app, so the
 * mode is always 0 (plain Java).
 */
public class NativeLoader {
    public static int loadAccelerateLib(Context ctx) {
        return 0;
    }
}
