/*
 * Builds the horizontally paged ad cards for the search ad panel from a list of NativeAd objects.
 * With more than one ad, the page count is effectively unbounded and positions wrap around the
 * list, which gives endless scrolling; the cards are then narrower than the screen so the next one
 * peeks in. instantiateItem computes the card width, bindViews sizes the cover image and looks up
 * the card's views, and bindAd fills them. Each card is then registered for ad interaction and
 * given an AdCardCallback, so clicks reach the optional AdCardClickListener.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDimens;
import com.duapps.search.SearchDrawables;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.utils.ImageCacheManager;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.facebook.ads.AdChoicesView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NativeAdPagerAdapter extends PagerAdapter {
    private static final String TAG = NativeAdPagerAdapter.class.getSimpleName();
    /**
     * The image loader and both option sets are reassigned on every bindViews call, so they always
     * hold the values built for the most recent card.
     */
    protected ImageLoader imageLoader;
    protected DisplayImageOptions iconOptions;
    protected DisplayImageOptions coverOptions;
    Context context;
    /**
     * Fraction of the pager width each page takes, as computed in bindViews: 1 for a single ad,
     * otherwise cardWidth divided by screenWidth. getPageWidth returns it for every position.
     */
    private float scale;
    private List<NativeAd> ads = new ArrayList<NativeAd>();
    private int cardWidth;
    private int screenWidth;
    /**
     * Set through setClickListener; AdCardCallback calls it when a card is clicked, and null means
     * clicks are only reported to statistics.
     */
    AdCardClickListener clickListener;
    /**
     * ad title, body and call-to-action views
     */
    protected TextView titleView, bodyView, ctaView;
    /**
     * ad icon image view
     */
    protected ImageView iconView;

    /**
     * big image container
     */
    protected RelativeLayout bigImageContainer;

    /**
     * big image view
     */
    protected ImageView bigImageView;

    public NativeAdPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置背后Ad的数据
     *
     * @param ads
     */
    public void setAds(List<NativeAd> ads) {
        // The list is kept by reference, not copied, so SearchAdManager's own ad list is what the
        // pager reads; notifyDataSetChanged makes the pager query getCount again.
        this.ads = ads;
        notifyDataSetChanged();
    }

    /**
     * 当有多个广告时候，无限滚动
     */
    @Override public int getCount() {
        // Integer.MAX_VALUE pages let the user keep swiping while instantiateItem wraps positions
        // with a modulo; zero or one ad gives a plain count of 0 or 1.
        if (ads.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return ads.size();
        }
    }

    @Override public boolean isViewFromObject(View view, Object o) {
        // Each page object is the inflated card view itself, as returned by instantiateItem.
        return view == o;
    }

    /**
     * 填充值
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        // Positions wrap around the list: with 3 ads, position 7 shows ads.get(7 % 3), which is
        // the second ad.
        NativeAd ad = ads.get(position % ads.size());
        ViewGroup view =
            (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.du_search_ad_card_layout, null);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // A single card is the screen width minus a margin on each side. With several ads, one
        // difference dimension is subtracted so part of the next card shows; for example, a 1080
        // px screen with a 120 px difference gives 960 px cards.
        if (ads.size() == 1) {
            cardWidth = screenWidth - (context.getResources()
                .getDimensionPixelSize(SearchDimens.yahoo_ad_card_margin) * 2);
        } else {
            cardWidth = screenWidth - context.getResources()
                .getDimensionPixelSize(SearchDimens.yahoo_ad_card_difference);
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(cardWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        // cardWidth must be set before bindViews, which derives scale and the cover height from
        // it. bindViews must run before bindAd, which writes into the views it looks up.
        bindViews(view);
        bindAd(ad);
        ad.registerViewForInteraction(view);
        // A show is reported each time a page is instantiated, so a card that is built again after
        // scrolling is counted again.
        SearchStatsReporter.getInstance(context.getApplicationContext()).reportSearchAdShow();
        ad.setMobulaAdListener(new AdCardCallback(this));
        container.addView(view, 0);
        return view;
    }

    private void bindViews(ViewGroup view) {
        if (ads.size() == 1) {
            scale = 1;
        } else {
            // With a 960 px card on a 1080 px screen, scale is 960 / 1080 ≈ 0.889 of the pager
            // width per page.
            scale = (float) cardWidth / (float) screenWidth;
        }
        // The cover keeps a width-to-height ratio of 1.9 within the card's inner width: a 960 px
        // card with 30 px image margins gives (960 - 60) / 1.9 ≈ 473.7, truncated to 473 px.
        int bigImageH = (int) ((cardWidth - (context.getResources()
            .getDimensionPixelSize(SearchDimens.yahoo_ad_card_image_margin) * 2)) / 1.9);
        // These lookups overwrite the shared view fields, so after several cards are built the
        // fields refer only to the latest one.
        bigImageContainer = (RelativeLayout) view.findViewById(ViewIds.ad_big_image_container);
        bigImageView = (ImageView) view.findViewById(ViewIds.ad_big_image);
        RelativeLayout.LayoutParams imageViewLayoutParams =
            (RelativeLayout.LayoutParams) bigImageView.getLayoutParams();
        imageViewLayoutParams.height = bigImageH;
        bigImageView.setLayoutParams(imageViewLayoutParams);
        iconView = (ImageView) view.findViewById(ViewIds.ad_icon);
        titleView = (TextView) view.findViewById(ViewIds.ad_title);
        bodyView = (TextView) view.findViewById(ViewIds.ad_desc);
        ctaView = (TextView) view.findViewById(ViewIds.ad_call_to_action);
        imageLoader = ImageCacheManager.getImageLoader(context.getApplicationContext());
        // The icon shows the default drawable while loading, for an empty URI and on failure; the
        // cover has no placeholder. Both images decode as RGB_565 and cache on disk but not in
        // memory.
        iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(SearchDrawables.v2_default_icon)
            .showImageForEmptyUri(SearchDrawables.v2_default_icon)
            .showImageOnFail(SearchDrawables.v2_default_icon)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .decodingOptions(new BitmapFactory.Options()).cacheInMemory(false).cacheOnDisk(true).build();
        coverOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
            .decodingOptions(new BitmapFactory.Options())
            .cacheInMemory(false).cacheOnDisk(true).build();
    }

    private void bindAd(NativeAd ad) {
        titleView.setText(ad.getAdTitle());
        ctaView.setText(ad.getAdCallToAction());
        bodyView.setText(ad.getAdBody());
        imageLoader.displayImage(ad.getAdIconUrl(), iconView, iconOptions);
        // The cover is requested only when the ad has a cover URL; otherwise the image view keeps
        // its fixed height and shows no image.
        if (ad.getAdCoverImageUrl() != null && bigImageView != null) {
            imageLoader.displayImage(ad.getAdCoverImageUrl(), bigImageView, coverOptions);
        }
        // Facebook广告：显示Facebook标签并在大图右上角加入AdChoices图标
        if (ad != null && (ad.getAdChannelType() == 2
            || ad.getAdChannelType() == 10)) {
            //隐藏广告标签
            bigImageContainer.findViewById(ViewIds.ad_label_result).setVisibility(View.GONE);
            //Facebook 标图
            bigImageContainer.findViewById(ViewIds.ad_label_fb_result).setVisibility(View.VISIBLE);
            // For channel types 2 and 10, the ad's underlying object is cast to the Facebook
            // NativeAd so that an AdChoicesView can be built for it. The cast requires getRealData
            // to return that type.
            AdChoicesView adChoicesView = new AdChoicesView(context, (com.facebook.ads.NativeAd) ad
                .getRealData(), true);
            RelativeLayout.LayoutParams adChoicesParams =
                new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both rules pin the wrapper to the top-right corner of the cover image inside the
            // RelativeLayout container.
            adChoicesParams.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.ad_big_image);
            adChoicesParams.addRule(RelativeLayout.ALIGN_TOP, ViewIds.ad_big_image);
            FrameLayout framelayout = new FrameLayout(context);
            framelayout.setLayoutParams(adChoicesParams);
            framelayout.addView(adChoicesView);
            bigImageContainer.addView(framelayout);
        }
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        LogHelper.d(TAG, "destroyItem");
        // Pages are removed, not recycled: a page that scrolls back into range is inflated and
        // bound again.
        container.removeView((View) object);
    }

    @Override public float getPageWidth(int position) {
        return scale;
    }

    public void setClickListener(AdCardClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
