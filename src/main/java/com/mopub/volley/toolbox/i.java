package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;

import java.util.LinkedList;

/**
 * Wrapper class used to map a Request to the set of active ImageContainer for holding response data.
 */
class i {
    private VolleyError d;
    Bitmap c;
    final LinkedList<ImageLoader.ImageContainer> e;
    private final Request<?> b;
    final ImageLoader a;

    public i(ImageLoader loader, Request request, ImageLoader.ImageContainer container) {
        this.a = loader;
        this.e = new LinkedList();
        this.b = request;
        this.e.add(container);
    }

    public void setError(VolleyError error) {
        this.d = error;
    }

    public VolleyError getError() {
        return this.d;
    }

    public void addContainer(ImageLoader.ImageContainer container) {
        this.e.add(container);
    }

    public boolean removeContainerAndCancelIfNecessary(ImageLoader.ImageContainer container) {
        this.e.remove(container);
        if(this.e.size() == 0) {
            this.b.cancel();
            return true;
        } else {
            return false;
        }
    }
}
