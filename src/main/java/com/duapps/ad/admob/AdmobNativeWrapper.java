package com.duapps.ad.admob;

import android.content.Context;
import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

/**
 * Wraps a loaded AdMob native ad (app-install or content) as a NativeAd. The ad is bound to its
 * views by the card through NativeAppInstallAdView/NativeContentAdView; registering reports a show,
 * and the loader's onAdOpened calls {@link #onClicked()}. The subclasses differ only in their
 * channel: its type, source name and stats.
 */
public abstract class AdmobNativeWrapper implements NativeAd {
    protected Context mContext;
    protected int mSid;
    private AdmobNativeAd mNativeAd;
    private DuAdDataCallBack mDataCallBack;

    protected AdmobNativeWrapper(Context context, int sid, AdmobNativeAd nativeAd) {
        mContext = context;
        mSid = sid;
        mNativeAd = nativeAd;
    }

    protected abstract void reportShow();

    protected abstract void reportClick();

    public AdmobNativeAd getAdmobNativeAd() {
        return mNativeAd;
    }

    public boolean isInstallAd() {
        return mNativeAd.mNativeAppInstallAd != null;
    }

    public boolean isContentAd() {
        return mNativeAd.mNativeContentAd != null;
    }

    @Override
    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, null);
    }

    @Override
    public void registerViewForInteraction(View view, List<View> list) {
        reportShow();
    }

    /**
     * Called from the loader's onAdOpened; the listener is notified before the click is reported.
     */
    public void onClicked() {
        if (mDataCallBack != null) {
            mDataCallBack.onAdClick();
        }
        reportClick();
    }

    @Override
    public void unregisterView() {

    }

    @Override
    public void destroy() {
        if (isInstallAd()) {
            mNativeAd.mNativeAppInstallAd.destroy();
        } else if (isContentAd()) {
            mNativeAd.mNativeContentAd.destroy();
        }
    }

    @Override
    public String getId() {
        return null;
    }

    private static String str(CharSequence text) {
        return text == null ? null : text.toString();
    }

    private static String url(com.google.android.gms.ads.formats.NativeAd.Image image) {
        return image == null || image.getUri() == null ? null : image.getUri().toString();
    }

    @Override
    public String getAdCoverImageUrl() {
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = isInstallAd()
                ? mNativeAd.mNativeAppInstallAd.getImages() : mNativeAd.mNativeContentAd.getImages();
        return images == null || images.isEmpty() ? null : url(images.get(0));
    }

    @Override
    public String getAdIconUrl() {
        // Content ads have a logo in place of an icon.
        return url(isInstallAd() ? mNativeAd.mNativeAppInstallAd.getIcon() : mNativeAd.mNativeContentAd.getLogo());
    }

    @Override
    public String getAdSocialContext() {
        return null;
    }

    @Override
    public String getAdCallToAction() {
        return str(isInstallAd() ? mNativeAd.mNativeAppInstallAd.getCallToAction()
                : mNativeAd.mNativeContentAd.getCallToAction());
    }

    @Override
    public String getAdBody() {
        return str(isInstallAd() ? mNativeAd.mNativeAppInstallAd.getBody() : mNativeAd.mNativeContentAd.getBody());
    }

    @Override
    public String getAdTitle() {
        return str(isInstallAd() ? mNativeAd.mNativeAppInstallAd.getHeadline()
                : mNativeAd.mNativeContentAd.getHeadline());
    }

    @Override
    public float getAdStarRating() {
        return 4.5f;
    }

    @Override
    public String getGifUrl() {
        return null;
    }

    @Override
    public String getPkgName() {
        return null;
    }

    @Override
    public void setMobulaAdListener(DuAdDataCallBack callBack) {
        mDataCallBack = callBack;
    }

    /**
     * 1 for an app-install ad, 0 for a content ad, as the result cards read it.
     */
    @Override
    public int getAdmobAdType() {
        return isInstallAd() ? 1 : 0;
    }

    @Override
    public String getAdSource() {
        return getSourceType();
    }

    @Override
    public Object getRealData() {
        return mNativeAd;
    }

    @Override
    public View getCardView() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }
}
