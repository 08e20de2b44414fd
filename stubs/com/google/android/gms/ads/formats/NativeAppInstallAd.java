/*
 * Stand-in for AdMob (Google Mobile Ads SDK): an app-install native ad of the local inventory
 * ({"title", "body", "icon", "image", "cta", "pkg", "video"}).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import org.json.JSONObject;

import java.util.List;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    /** Stand-in only: made by the AdLoader. */
    public NativeAppInstallAd(Context context, JSONObject ad, AdListener listener) {
        super(context, ad, listener);
    }

    public CharSequence getHeadline() {
        return text("title");
    }

    public CharSequence getBody() {
        return text("body");
    }

    public CharSequence getCallToAction() {
        return text("cta");
    }

    public Image getIcon() {
        return image("icon");
    }

    public List<Image> getImages() {
        return images();
    }

    public VideoController getVideoController() {
        return new VideoController(!ad.isNull("video"));
    }
}
