package com.daldato.ipc.types;

/**
 * Marks a type that a registry can hand out.
 */
public interface Request2 {
}
