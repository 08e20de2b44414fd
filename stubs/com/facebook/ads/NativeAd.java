/*
 * Stand-in for Facebook Audience Network: a native ad of a placement. A load takes the next ad of
 * the local inventory (standin.ads.AdInventory, network "facebook") or reports no fill, on the main
 * thread. Registering a view logs the impression; a click on a registered view reports the click
 * and opens the ad's link. It also has the link of its "ad choices" (why this ad) page.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdInventory;

public class NativeAd implements Ad {
    private static final String AD_CHOICES_URL = "https://m.facebook.com/ads/ad_choices";
    private static final int NO_FILL_ERROR_CODE = 1001;
    private static final int INTERNAL_ERROR_CODE = 2001;

    private final Context context;
    private final String placementId;
    private AdListener listener;
    private JSONObject ad;
    private final List<View> registered = new ArrayList<View>();

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.length() == 0) {
                    if (listener != null) {
                        listener.onError(NativeAd.this, new AdError(INTERNAL_ERROR_CODE, "No placement id"));
                    }
                    return;
                }
                ad = AdInventory.next(context, "facebook");
                if (listener == null) {
                    return;
                }
                if (ad == null) {
                    listener.onError(NativeAd.this, new AdError(NO_FILL_ERROR_CODE, "No fill"));
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    private String text(String key) {
        return ad == null || ad.isNull(key) ? null : ad.optString(key);
    }

    public String getAdTitle() {
        return text("title");
    }

    public String getAdBody() {
        return text("body");
    }

    public String getAdCallToAction() {
        return text("cta");
    }

    public Image getAdIcon() {
        String url = text("icon");
        return url == null ? null : new Image(url);
    }

    public Image getAdCoverImage() {
        String url = text("image");
        return url == null ? null : new Image(url);
    }

    public String getAdChoicesLinkUrl() {
        return AD_CHOICES_URL;
    }

    public void registerViewForInteraction(View view) {
        List<View> views = new ArrayList<View>();
        collect(views, view);
        registerViewForInteraction(view, views);
    }

    private static void collect(List<View> views, View view) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(views, group.getChildAt(i));
            }
        }
    }

    public void registerViewForInteraction(View view, List<View> clickViews) {
        unregisterView();
        if (ad == null) {
            return;
        }
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
            registered.add(v);
        }
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    private void click() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
        String url = text("url");
        if (url != null && url.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void unregisterView() {
        for (View v : registered) {
            v.setOnClickListener(null);
        }
        registered.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
        ad = null;
    }

    /** An image of the ad. */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
