/*
 * Lets a card ask its host to close it; FloatGuideManager implements this by posting a dismiss.
 */
package com.renrelix.fsdk.ad.guide;

public interface GuideCallback {
     void onClose();
}
