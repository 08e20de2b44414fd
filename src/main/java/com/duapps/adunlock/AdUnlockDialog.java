/*
 * Shows one native ad in a dialog tied to an AdUnlockFeature and a source label. The constructor
 * keeps the ad, feature and source and builds the image options. onCreate fills the layout with
 * the ad's icon and title, registers the ad area with the ad, attaches an AdUnlockAdCallback that
 * records clicks against this dialog's fields, and reports the show.
 */
package com.duapps.adunlock;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.utils.ImageLoaderHelper;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.StyleRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AdUnlockDialog extends Dialog {

    /**
     * Package-visible so AdUnlockAdCallback can read the context, ad, feature and source when the
     * ad is clicked.
     */
    final Context context;
    final NativeAd nativeAd;
    final AdUnlockFeature feature;
    String source;
    private View.OnClickListener closeListener = new DismissClickListener(this);

    private DisplayImageOptions displayOptions;
    public AdUnlockDialog(Context context,NativeAd nativeAd,AdUnlockFeature feature, String source) {
        super(context, StyleRes.MyTheme_FeedDialog);
        this.context = context;
        this.nativeAd = nativeAd;
        this.feature = feature;
        this.source = source;
        // The default icon stands in while loading, for an empty URL and on failure; icons are
        // decoded as RGB_565 and cached on disk only.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(DrawableRes.default_apk_icon)
                .showImageForEmptyUri(DrawableRes.default_apk_icon)
                .showImageOnFail(DrawableRes.default_apk_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.ds_dialog_adunlock);
        findViewById(IdRes.adunlock_dialog_close_icon).setOnClickListener(closeListener);
        ImageView icon = (ImageView) findViewById(IdRes.ad_icon);
        TextView title = (TextView) findViewById(IdRes.ad_name);
        ImageLoaderHelper.getInstance(context).displayImage(nativeAd.getAdIconUrl(),icon, displayOptions);
        title.setText(nativeAd.getAdTitle());
        View ad = findViewById(IdRes.ad_layout);
        nativeAd.registerViewForInteraction(ad);
        nativeAd.setMobulaAdListener(new AdUnlockAdCallback(this));
        // The ad's source type is reported as the channel, matching what a later click records.
        AdUnlockManager.reportUnlockShow(context,feature, source, nativeAd.getSourceType());
    }


}
