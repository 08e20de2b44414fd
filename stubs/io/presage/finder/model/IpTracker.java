/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): when and how
 * the device's IP was last tracked.
 */
package io.presage.finder.model;

public class IpTracker {
    private final long timestamp;
    private final String type;

    public IpTracker(long timestamp, String type) {
        this.timestamp = timestamp;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
