package com.duapps.ad.video;

/**
 * How a played video ad ended: watched to the end, and whether its call to action was clicked.
 */
public class AdResult {
    private final boolean successfulView;
    private final boolean callToActionClicked;

    public AdResult(boolean successfulView, boolean callToActionClicked) {
        this.successfulView = successfulView;
        this.callToActionClicked = callToActionClicked;
    }

    public boolean isSuccessfulView() {
        return successfulView;
    }

    public boolean isCallToActionClicked() {
        return callToActionClicked;
    }

    @Override
    public String toString() {
        return "AdResult{shown=" + successfulView + ", clicked=" + callToActionClicked + "}";
    }
}
