/*
 * An empty package-private class declaring no fields or methods.
 */
package com.norroro.memorybooster.view.quickaction;

class QuickActionStub {
}
