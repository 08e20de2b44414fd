package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;

import java.util.LinkedList;

/**
 * Wrapper class used to map a Request to the set of active ImageContainer for holding response data.
 */
class BatchedImageRequest {
    private VolleyError error;
    Bitmap responseBitmap;
    final LinkedList<ImageLoader.ImageContainer> containers;
    private final Request<?> request;
    final ImageLoader imageLoader;

    public BatchedImageRequest(ImageLoader loader, Request request, ImageLoader.ImageContainer container) {
        this.imageLoader = loader;
        this.containers = new LinkedList();
        this.request = request;
        this.containers.add(container);
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    public VolleyError getError() {
        return this.error;
    }

    public void addContainer(ImageLoader.ImageContainer container) {
        this.containers.add(container);
    }

    public boolean removeContainerAndCancelIfNecessary(ImageLoader.ImageContainer container) {
        this.containers.remove(container);
        if(this.containers.size() == 0) {
            this.request.cancel();
            return true;
        } else {
            return false;
        }
    }
}
