/*
 * Base class for ad grid cards built from a GridCardView. The gridCard constructor validates its
 * arguments, keeps the card and its AdData, and prepares the image loader and default icon and
 * image display options. Subclasses inflate views in initViews, fill them in bindData, then call
 * bindClickListeners so the root and action views route taps to onClick. A click runs the subclass
 * hook, then the external CardClickListener, then the card's handleClick. The listener is guarded
 * by a lock shared with its setter.
 */
package com.daldato.outerads.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ad.factory.ImageLoaderHelper2;
import com.daldato.outerads.video.gif.GifViewWithController;
import com.daldato.outerads.video.video.VideoViewWithController;
import com.dl.shell.grid.download.AdData;
import com.dl.shell.grid.view.GridCardView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseGridView extends FrameLayout implements View.OnClickListener {

    protected Context context;
    protected AdData adData;
    protected GridCardView itemData;

    protected View rootView;
    protected ImageLoader imageLoader;
    protected DisplayImageOptions iconOptions;
    protected DisplayImageOptions imageOptions;

    protected TextView titleView;
    protected TextView descView;
    protected ImageView iconView;
    protected TextView actionView;
    protected ImageView logoView;
    protected ImageView coverView;
    protected VideoViewWithController videoView;
    protected GifViewWithController gifView;
    protected boolean initialized = false;
    private CardClickListener clickListener;
    private final Object lock = new Object();

    /**
     * The three standard View constructors skip init, so context, adData, itemData and imageLoader
     * stay null for views built this way.
     */
    public BaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGridView(Context context) {
        super(context);
    }

    public BaseGridView(Context context, GridCardView gridCard) {
        super(context, null);
        init(context, gridCard);
    }

    private void init(Context context, GridCardView gridCard) {
        // Validation throws before any field is assigned.
        validateArgs(context, gridCard);
        this.context = context;
        this.itemData = gridCard;
        this.adData = gridCard.getAdData();

        imageLoader = ImageLoaderHelper2.getImageLoader(this.context);
        iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(ResDrawable.defualt_notification_icon).showImageForEmptyUri(ResDrawable.defualt_notification_icon)
                .showImageOnFail(ResDrawable.defualt_notification_icon).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory
                        (false).cacheOnDisk(true).build();
        // Cover image options set no placeholder images, unlike the icon options. Both skip memory
        // caching and keep a disk cache with RGB_565 bitmaps.
        imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false).cacheOnDisk(true).build();
    }

    private void validateArgs(Context context, GridCardView data) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (data == null) {
            throw new IllegalArgumentException("ItemData is null");
        }
        if (data.getAdData() == null) {
            throw new IllegalArgumentException("AdData is null");
        }
    }

    /**
     * Only stops the image loader; ADSplashGridView calls this before its own cleanup.
     */
    public void release() {
        if (imageLoader != null) {
            imageLoader.stop();
        }
    }

    protected void setLogoVisible(boolean isVisible) {
        // Does nothing until initViews has set logoView, so it must be called after binding.
        if (logoView != null) {
            if (isVisible) {
                logoView.setVisibility(VISIBLE);
            } else {
                logoView.setVisibility(GONE);
            }
        }
    }

    protected void bindClickListeners() {
        // Only a subclass's initViews sets rootView, so this call must follow bindData or
        // initViews.
        if (null == rootView) {
            throw new NullPointerException("mView is null, need inflate layout");
        }

        bindClick(rootView);
        if (null != actionView) {
            bindClick(actionView);
        }
    }

    protected void bindClick(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onItemClicked(v);

        // The lock keeps this read consistent with setDXClickListener called from another thread;
        // a null listener is skipped.
        synchronized (lock) {
            if (clickListener != null) {
                clickListener.onCardClick();
            }
        }

        // Runs after the listener on every click, whichever bound view was tapped.
        itemData.handleClick();
    }

    /**
     * Inflates the layout and looks up the child views, once.
     */
    protected abstract void initViews();

    protected abstract void bindData();

    protected abstract void onItemClicked(View v);

    public void setDXClickListener(CardClickListener listener) {
        synchronized (lock) {
            this.clickListener = listener;
        }
    }
}
