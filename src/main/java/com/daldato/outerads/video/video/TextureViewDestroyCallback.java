package com.daldato.outerads.video.video;

/**
 * callback.
 */
public interface TextureViewDestroyCallback {

    /**
     * destroy callback.
     */
    void onTextureViewDestroyed();
}
