/*
 * Receives the native ad's load, click and error callbacks and applies them to the owning
 * HalfAdCard. A loaded ad fills the title, description, call-to-action and two images, registers
 * the card root for interaction, shows the card and notifies its change listener. An error empties
 * and hides the card. A click on the ad closes the card through its close listener, when one is
 * still set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.entity.strategy.NativeAd;
import com.renrelix.fsdk.ColorIds;
import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.callmonitor.support.ImageLoadTask;
import com.renrelix.fsdk.reflect.DuAdReflector;
import com.facebook.ads.AdChoicesView;

final class HalfAdListener extends DuAdListener {
    final HalfAdCard owner;

    HalfAdListener(HalfAdCard card) {
        owner = card;
    }

    @Override
    public final void onAdLoaded(DuNativeAd ad) {
        new StringBuilder("HalfUI adloaded ").append(owner.style);
        // A null ad counts as nothing to show: the card's children are removed and the card stays
        // hidden.
        if (ad == null) {
            owner.rootLayout.removeAllViews();
            return;
        }
        String desc = ad.getShortDesc();
        String title = ad.getTitle();
        NativeAd nw = DuAdReflector.getInstance().getNativeSource(ad);
        String bigImageUrl = ad.getImageUrl();
        String rawIconUrl = ad.getIconUrl();

        if (nw != null) {
            Object rawData = nw.getRealData();
            new StringBuilder("n Name :").append(nw.getClass().getSimpleName()).append(" RealData: ").append(rawData.getClass().getSimpleName()).append(" title::").append(title);
            // For channel type 2, the underlying ad object is cast to the com.facebook.ads
            // NativeAd so its AdChoicesView can be added. A RuntimeException, such as a failed
            // cast, is printed and the card is shown without that view.
            if (ad.getAdChannelType() == 2) {
                try {
                    com.facebook.ads.NativeAd fbAd = (com.facebook.ads.NativeAd)nw.getRealData();
                    AdChoicesView adChoicesView = new AdChoicesView(owner.contextRef.get(), fbAd, true);
                    owner.adChoicesContainer.addView(adChoicesView);
                    owner.adChoicesContainer.setVisibility(View.VISIBLE);
                    fbAd.getAdChoicesLinkUrl();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        //icon image
        new ImageLoadTask(owner.iconView, DrawableIds.dc_ad_icon).execute(rawIconUrl);

        //big image
        new ImageLoadTask(owner.imageView, DrawableIds.dc_ad_img).execute(bigImageUrl);
        final String TAG = HalfAdCard.TAG;

        owner.titleView.setText(title);
        owner.descView.setText(desc);
        owner.downloadView.setText(ad.getCallToAction());

        // The whole root is registered, so interaction is tied to the full card rather than one
        // child view.
        ad.registerViewForInteraction(owner.rootLayout);

        owner.rootLayout.setVisibility(View.VISIBLE);
        // Setting this here tells HalfAdCard.onDismissed not to report the dismissal event.
        owner.adLoaded = true;
        if (owner.changeListener != null) {
            owner.changeListener.onChange();
        }
    }

    @Override
    public final void onClick(DuNativeAd ad) {
        if(owner.contextRef != null && owner.closeListener != null) {
            owner.closeListener.onClose();
        }
    }
    @Override
    public final void onError(DuNativeAd ad, AdError error) {
        // Clears the children and background as well as hiding the root, so the card shows nothing
        // whatever its later visibility.
        owner.rootLayout.removeAllViews();
        owner.rootLayout.setBackgroundResource(ColorIds.transparent);
        owner.rootLayout.setVisibility(View.GONE);
        new StringBuilder("\u62c9\u53d6\u5e7f\u544a\u5931\u8d25 \uff1a").append(error.getErrorMessage());
    }
}
