package com.daldato.ipc.types;

/**
 * Marks a store that ServiceHub hands out.
 */
public interface ReplyRequest {
}
