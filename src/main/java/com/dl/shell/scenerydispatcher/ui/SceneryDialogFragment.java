/*
 * Base for every scene dialog. It inflates one shared layout, finds its views, then in order loads
 * the scene data, fills the content, lets the subclass bind its action listener and reports entry.
 * The recommended package from the intent keys the ad data lookup: when ad data exists, its texts
 * and image win; otherwise the subclass hooks supply the icon and texts. The subclass click
 * listeners read adData and recommendPkg directly and call recordClick.
 */
package com.dl.shell.scenerydispatcher.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.shell.scenerydispatcher.ShellEnvironment;
import com.dl.shell.scenerydispatcher.R;
import com.dl.shell.scenerydispatcher.ad.AdData;
import com.dl.shell.scenerydispatcher.ad.AdDataManager;
import com.dl.shell.scenerydispatcher.stats.StatsReporter;
import com.dl.shell.scenerydispatcher.log.ImageLoaderProvider;
import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.scenerydispatcher.log.SceneryPrefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class SceneryDialogFragment extends Fragment {
    
    /**
     * Read once when the class loads, so later changes to the debug setting do not affect it.
     */
    public static final boolean debugEnabled = SceneLog.isDebug();
    
    /**
     * Set by the activity through setIntent before the fragment is added. If it is still null at
     * view creation, initData uses the activity's intent.
     */
    protected Intent intent;
    /**
     * Null when no ad data exists for the recommended package. That null selects the default
     * content here and the package fallback in the click listeners.
     */
    protected AdData adData;
    
    protected View rootView;
    protected LinearLayout jumpLayout;
    protected ImageView headerImage;
    protected TextView headerText;
    protected TextView installButtonText;

    protected TextView contentView;
    protected ImageView closeView;
    protected ImageView warningIcon;
    protected ImageView adView;

    protected String recommendPkg;
    
    protected ImageLoader imageLoader;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shell_dl_dialog_fragment_layout, container, false);
        
        closeView = (ImageView) rootView.findViewById(R.id.dialog_close);
        closeView.setOnClickListener(new CloseClickListener(this));

        jumpLayout = (LinearLayout) rootView.findViewById(R.id.jump_to_google_play);
        contentView = (TextView) rootView.findViewById(R.id.dialog_content);
        adView = (ImageView) rootView.findViewById(R.id.ad_dialogview);
        warningIcon = (ImageView) rootView.findViewById(R.id.warning_icon_view);

        headerImage = (ImageView) rootView.findViewById(R.id.image_header);
        headerText = (TextView) rootView.findViewById(R.id.image_header_textview);
        installButtonText = (TextView) rootView.findViewById(R.id.install_btn_textview);
        
        // The order matters. bindContent and the subclass hooks read intent, adData and the views
        // found above, so every findViewById runs first, then initData, then the rest.
        initData();
        bindContent();
        bindClickListener();
        trackEntry();
        return rootView;
    }
    
    public void setIntent(Intent intent) {
        this.intent = intent;
    }
    
    private void initData() {
        if (intent == null) {
            // Covers a fragment whose intent was never set through setIntent.
            intent = getActivity().getIntent();
        }
        recommendPkg = intent.getStringExtra("scenery_extra_recommend_package");
        adData = AdDataManager.getInstance().getAdData(recommendPkg);
        imageLoader = ImageLoaderProvider.getImageLoader(ShellEnvironment.getContext());
        if (debugEnabled) {
            SceneLog.verbose("ShellScene", "mRecommendPkg = " + recommendPkg);
            SceneLog.verbose("ShellScene", "mAdData = " + adData);
        }
    }
    
    // Uses the ad's texts and image when available, otherwise the scene's defaults
    private void bindContent() {
        if (null != adData) {
            contentView.setText(Html.fromHtml(adData.contentText));
            installButtonText.setText(Html.fromHtml(adData.buttonText));
            // Only the header image depends on the URL. The scene icon is shown while loading, on
            // failure and for an empty URI. RGB_565 uses 2 bytes per pixel instead of 4, and
            // images are cached on disk but not in memory.
            if (!TextUtils.isEmpty(adData.imageUrl)) {
                DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap
                        .Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false).cacheOnDisk(true).showImageOnLoading(getIconRes())
                        .showImageOnFail(getIconRes()).showImageForEmptyUri(getIconRes()).build();
                imageLoader.displayImage(adData.imageUrl, headerImage, options);
            }
        } else {
            // Default path: only here are getContentText and getButtonText called.
            headerImage.setBackgroundResource(getIconRes());
            contentView.setText(getContentText());
            installButtonText.setText(getButtonText());
        }
        // Applied in both branches, so the button background comes from the scene even when an ad
        // is shown.
        jumpLayout.setBackgroundResource(getButtonBgRes());
    }

    /**
     * Shared by every click listener. It reports the click, then stores the current time in
     * milliseconds and the entry tag, both keyed by the package name.
     */
    protected void recordClick(Context context, String packageName, String entry) {
        StatsReporter.recordClick(context, packageName, entry);
        SceneryPrefs.setClickTime(context, packageName, System.currentTimeMillis());
        SceneryPrefs.setClickEntry(context, packageName, entry);
    }
    
    protected abstract void bindClickListener();
    
    protected abstract void trackEntry();
    
    protected abstract int getIconRes();
    
    protected abstract Spanned getContentText();
    
    protected abstract Spanned getButtonText();
    
    protected abstract int getButtonBgRes();
}
