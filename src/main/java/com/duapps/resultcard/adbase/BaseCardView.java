package com.duapps.resultcard.adbase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.resultcard.ui.ShimmerLJYFrameLayout;
import com.duapps.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the result page's ad cards: holds the ad, the views that show it and the image options,
 * registers the card with the ad for impressions and clicks, and hands clicks on itself to
 * handleClick. Subclasses inflate in initViews/initAdLayout and bind in bindData/bindAd.
 */
public abstract class BaseCardView extends FrameLayout implements View.OnClickListener {
    protected Context context;
    protected NativeAd ad;
    public NativeAd nativeAd;
    protected ImageLoader imageLoader;
    protected DisplayImageOptions iconOptions;
    protected DisplayImageOptions imageOptions;
    protected DisplayImageOptions coverOptions;
    protected TextView titleView;
    protected TextView bodyView;
    protected TextView descView;
    protected TextView actionView;
    protected TextView actionButton;
    public ImageView iconView;
    /** The cover image; the image loaders' callbacks set it as imageView. */
    public ImageView coverView;
    public ImageView imageView;
    protected ShimmerLJYFrameLayout adActionLayout;
    protected ShimmerLJYFrameLayout shimmerLayout;
    protected int adViewType;
    protected int cardType;
    protected boolean inflated;
    protected boolean initialized;
    protected boolean layoutInflated;
    /** True where a click on the card registers (install ads whose views set the click). */
    protected boolean installAdSetClick;
    final Object clickLock = new Object();
    ClickListener dxClickListener;

    /**
     * @param installAdSetClick whether the card's install ad sets the click itself
     * @param deferBind         the subclass binds once its own fields are set; always true here
     */
    public BaseCardView(Context context, NativeAd ad, boolean installAdSetClick, boolean deferBind) {
        super(context);
        this.context = context;
        this.ad = ad;
        this.nativeAd = ad;
        this.installAdSetClick = installAdSetClick;
        // Cards are made in code and added without params: each takes its page's width.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageLoaderHelper.getInstance(context);
        imageLoader = ImageLoader.getInstance();
        if (!deferBind) {
            bindData();
        }
    }

    protected void initViews() {
    }

    protected void bindData() {
    }

    protected void initAdLayout() {
    }

    protected void bindAd() {
    }

    protected void onViewInflated(View view) {
    }

    protected void handleClick(View view) {
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /** A card shown without an ad. */
    public boolean isFallback() {
        return ad == null;
    }

    /** Registers the card with its ad, which then counts the impression and reports clicks here. */
    public void registerView() {
        if (nativeAd != null) {
            nativeAd.setMobulaAdListener(new AdClickCallback(this));
            nativeAd.registerViewForInteraction(this);
        }
    }

    public void registerAdView() {
        registerView();
    }

    public void unregisterView() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
    }

    public void setDXClickListener(ClickListener listener) {
        synchronized (clickLock) {
            dxClickListener = listener;
        }
    }

    public String getSourceType() {
        return nativeAd == null ? null : nativeAd.getSourceType();
    }

    public int getCardType() {
        return cardType;
    }

    public void setActionBtnBg(Drawable drawable) {
        TextView button = actionButton != null ? actionButton : actionView;
        if (button != null) {
            button.setBackground(drawable);
        }
    }

    public void setActionBtnTextColor(int color) {
        TextView button = actionButton != null ? actionButton : actionView;
        if (button != null) {
            button.setTextColor(color);
        }
    }

    /** Fades the card in over the given time. */
    public void startShowAnim(long duration) {
        setVisibility(VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(duration);
        startAnimation(anim);
    }
}
