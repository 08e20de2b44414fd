/*
 * Declares one public static int constant, progress_rotate_cicle, and nothing else.
 */
package com.daldato.lazyswipe;

public final class ProgressResources {
    public static final int progress_rotate_cicle = 2131034144;
}
