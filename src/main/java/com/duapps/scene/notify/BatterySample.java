/*
 * Holds one battery percentage with the elapsed-realtime millisecond time it was read.
 */
package com.duapps.scene.notify;

class BatterySample {
    int percent;
    long timestamp;

    BatterySample(int p, long t) {
        percent = p;
        timestamp = t;
    }
}
