package com.duapps.utils;

import com.duapps.scene.SceneManager2;

public class SdkInitializer {

    /** The result pages need the scene SDK started (SceneManager2.init) first. */
    public static void ensureInitialized() {
        if (SceneManager2.getAppContext() == null) {
            throw new IllegalStateException("SceneManager2.init has not been called");
        }
    }
}
