/*
 * Stand-in for AdMob (Google Mobile Ads SDK): the loader of native ads. A load takes the next ad of
 * the local inventory: one with a package ("pkg") is an app-install ad, one without a content ad;
 * a kind the loader was not asked for counts as no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.json.JSONObject;

public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private AdListener adListener;

    private AdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        AdLoad.start(context, adUnitId, new AdLoad.Result() {
            @Override
            public void onFilled(JSONObject ad) {
                boolean install = ad.optString("pkg").length() > 0;
                if (install && installListener != null) {
                    installListener.onAppInstallAdLoaded(new NativeAppInstallAd(context, ad, adListener));
                } else if (!install && contentListener != null) {
                    contentListener.onContentAdLoaded(new NativeContentAd(context, ad, adListener));
                } else {
                    onFailed(AdRequest.ERROR_CODE_NO_FILL);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(context, adUnitId);
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            loader.installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            loader.contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
