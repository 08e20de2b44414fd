/*
 * Stand-in for AdMob (Google Mobile Ads SDK): a banner view. A load takes the next ad of the
 * local inventory and shows its title and body; a click opens it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdLoad.start(getContext(), adUnitId, new AdLoad.Result() {
            @Override
            public void onFilled(JSONObject ad) {
                if (destroyed) {
                    return;
                }
                removeAllViews();
                TextView text = new TextView(getContext());
                text.setText(ad.optString("title") + "\n" + ad.optString("body"));
                addView(text);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) {
                            adListener.onAdOpened();
                            adListener.onAdLeftApplication();
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (!destroyed && adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        setOnClickListener(null);
    }
}
