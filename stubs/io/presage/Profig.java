/*
 * Stand-in for Ogury Presage (SDK internal, used by the first commit's io/presage files): the device
 * profile that the SDK sends, holding the IP tracker.
 */
package io.presage;

import io.presage.finder.model.IpTracker;

public class Profig {
    private IpTracker ipTracker;

    public void setIpTracker(IpTracker ipTracker) {
        this.ipTracker = ipTracker;
    }
}
