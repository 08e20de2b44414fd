/*
 * Stand-in for AdMob (Google Mobile Ads SDK): a content native ad of the local inventory
 * ({"title", "body", "icon" as its logo, "image", "cta"}).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import org.json.JSONObject;

import java.util.List;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /** Stand-in only: made by the AdLoader. */
    public NativeContentAd(Context context, JSONObject ad, AdListener listener) {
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

    public Image getLogo() {
        return image("icon");
    }

    public List<Image> getImages() {
        return images();
    }
}
