package com.daldato.ipc.types;

/**
 * A Request2 that is answered in the caller's own thread.
 */
public interface SyncRequest extends Request2 {
}
