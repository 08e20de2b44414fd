package com.daldato.lazyswipe;

/**
 * A simple type agnostic callback to pass an arbitrary result back.
 */
public interface ResultCallback {
    /**
     * The result type is not fixed; implementers must cast it themselves.
     */
    void onResult(Object result);
}
