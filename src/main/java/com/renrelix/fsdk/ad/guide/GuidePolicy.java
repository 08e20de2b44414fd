/*
 * Contract for gating guide cards; each scene check takes the number's info and whether the call
 * was missed, and reports whether the guide path is allowed.
 */
package com.renrelix.fsdk.ad.guide;

import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;

public interface GuidePolicy {
    boolean canShowGuide();

    boolean canShowSpamGuide(PhoneNumberInfo info, boolean isMiss);

    boolean canShowIdentifyGuide(PhoneNumberInfo info, boolean isMiss);

    boolean canShowStrangeGuide(PhoneNumberInfo info, boolean isMiss);
}
