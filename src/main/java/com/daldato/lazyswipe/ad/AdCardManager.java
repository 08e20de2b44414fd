/*
 * Manages one ad card container fed by two loaders, one for a big card and one for a wall of small
 * cards, and tracks which card type is current. loadCard either shows a placeholder image at once,
 * when the loader has no valid ads and this is not a refresh, or installs a load listener whose
 * callbacks reach onCardLoaded or onLoadError. Both of those post to the container when called off
 * the main thread, so views are only touched on the UI thread. showCard and showPlaceholder each
 * clear the container first, so it holds one card at a time, and cachedView together with
 * shownTypes decides what hasCache answers. Click, success and failure statistics go out as JSON
 * through StatsReporter.
 */
package com.daldato.lazyswipe.ad;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.ad.extra.AdCardController;
import com.daldato.lazyswipe.ad.extra.BaseCardView;
import com.daldato.lazyswipe.ad.extra.ExtraAdsManager;
import com.daldato.lazyswipe.ui.AdCardContainer;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.WorkExecutor;
import com.duapps.ad.AdError;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCardManager {
    private Context context;

    private AdCardContainer cardContainer;
    /**
     * Type passed to the latest loadCard; hasCache compares against it and reportFailure writes it
     * into statistics. It is null until the first load.
     */
    private String cardType;
    /**
     * Refresh flag of the latest load, read only by destroy together with loading.
     */
    private boolean refresh;

    /**
     * Set by loadCard and cleared by showCard, showPlaceholder and destroy.
     */
    private boolean loading;

    /**
     * Package-private so FillAdRunnable can call fill on the loaders directly.
     */
    AdCardController bigAdLoader;
    AdCardController wallAdLoader;

    /**
     * Pixel size of the default background drawable, read once by readDefaultSize and used as the
     * placeholder's aspect ratio.
     */
    private int defaultWidth;
    private int defaultHeight;
    /**
     * The card last added successfully by showCard; null after a placeholder, a rejected add,
     * clearCurrentCard or destroy.
     */
    private View cachedView;
    /** Per card type, whether its card has been opened since it was loaded. */
    private final java.util.HashMap<String, Boolean> shownTypes = new java.util.HashMap<String, Boolean>();

    /**
     * Each loader gets its own click listener bound to this manager, so clicks are reported with
     * the right type.
     */
    public AdCardManager(Context context) {
        this.context = context;
        cardContainer = new AdCardContainer(this.context);
        bigAdLoader = new AdCardController(this.context, ExtraAdsManager.PID_BIG_AD);
        bigAdLoader.setCardClickListener(new BigCardClickListener(this));
        wallAdLoader = new AdCardController(this.context, ExtraAdsManager.PID_WALL_AD);
        wallAdLoader.setCardClickListener(new WallCardClickListener(this));
        readDefaultSize();
    }

    public AdCardContainer getCardContainer() {
        return cardContainer;
    }

    /**
     * Throws IllegalArgumentException for any type other than "big" or "wall", after cardType,
     * refresh and loading have already been set. The listener created here captures this call's
     * type and refresh flag.
     */
    public void loadCard(String type, boolean refresh) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardMgr", "load card, type is :" + type + ";isRefresh:" + refresh);
        }
        this.cardType = type;
        this.refresh = refresh;
        this.loading = true;
        if (type.equals("big")) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardMgr", "valid big ad cnt:" + bigAdLoader.getTotal());
            }
            // With no valid ads and refresh false, the placeholder is shown synchronously and no
            // load starts; with refresh true a load is requested even when getTotal is 0.
            if (bigAdLoader.getTotal() <= 0 && !refresh) {
                showPlaceholder("big");
            } else {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("AdCardMgr", "stat load big, isRefresh:" + refresh);
                }
                bigAdLoader.setAdListener(new BigCardLoadListener(this, type, refresh));
                bigAdLoader.loadBigCard();
            }
        } else if (type.equals("wall")) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardMgr", "valid wall ad cnt:" + wallAdLoader.getTotal());
            }
            if (wallAdLoader.getTotal() <= 0 && !refresh) {
                showPlaceholder("wall");
            } else {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.debug("AdCardMgr", "stat load wall, isRefresh:" + refresh);
                }
                wallAdLoader.setAdListener(new WallCardLoadListener(this, type, refresh));
                wallAdLoader.loadSmallCards();
            }
        } else {
            throw new IllegalArgumentException("ad type is invalid : " + type);
        }
    }

    /**
     * For "big" the info string is stored as is; for a wall card it must be "key#value", so "3#7"
     * adds ds_acsik3 = 7. Any other shape is dropped, but the click event is still reported with
     * its type.
     */
    void reportClick(String type, String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ds_acck", type);
            if (type.equals("big")) {
                jsonObject.put("ds_acsck", info);
            } else if (!TextUtils.isEmpty(info)) {
                String[] segs = info.split("#");
                if (segs.length == 2) {
                    jsonObject.put("ds_acsik" + segs[0], segs[1]);
                }
            }
            StatsReporter.reportJson(context.getApplicationContext(), "ds_accck", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Loader callbacks may arrive on any thread; off the main thread the work is wrapped in a
     * CardLoadedRunnable and posted to the container's queue.
     */
    final void onCardLoaded(BaseCardView card, String type, boolean isRefresh) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            cardContainer.post(new CardLoadedRunnable(this, card, type, isRefresh));
        } else {
            showCard(card, type, isRefresh);
        }
    }

    /**
     * ds_acfk is 1 for a refresh and 2 otherwise. When addCard returns false, onShow is not
     * called, cachedView becomes null and no success statistic is sent.
     */
    final void showCard(BaseCardView card, String type, boolean isRefresh) {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardMgr", "load card success, type is :" + type);
        }
        loading = false;
        cardContainer.clearCards();

        if (cardContainer.addCard(card, type, isRefresh, false)) {
            card.onShow();
            cachedView = card;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ds_acck", type);
                jsonObject.put("ds_acfk", isRefresh ? 1 : 2);
                String source = card.getSourceType();
                if (type.equals("big")) {
                    jsonObject.put("ds_acsck", source);
                } else if (!TextUtils.isEmpty(source)) {
                    // The wall source is a "&"-separated list of key#value pairs, so "1#2&5#1"
                    // yields ds_acsik1 = 2 and ds_acsik5 = 1. Empty segments and pairs without
                    // exactly one "#" are skipped.
                    String[] sourceSegs = source.split("&");
                    for (String seg : sourceSegs) {
                        if (TextUtils.isEmpty(seg)) {
                            continue;
                        }
                        String[] segs = seg.split("#");
                        if (segs.length == 2) {
                            jsonObject.put("ds_acsik" + segs[0], segs[1]);
                        }
                    }
                }
                StatsReporter.reportJson(context.getApplicationContext(), "ds_acssk", jsonObject);
            } catch (JSONException ignored) {
            }

        } else {
            cachedView = null;
        }
    }

    /**
     * The failure statistic is sent on the calling thread before the placeholder is scheduled.
     */
    void onLoadError(String type, AdError err) {
        reportFailure(3, err);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            cardContainer.post(new PlaceholderRunnable(this, type));
        } else {
            showPlaceholder(type);
        }
    }

    /**
     * Nulls cachedView so hasCache answers false for this type until a real card is shown.
     */
    final void showPlaceholder(String type) {
        loading = false;
        cardContainer.clearCards();
        cachedView = null;
        cardContainer.addCard(createPlaceholderView(), type, true, true);
    }

    private void readDefaultSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image bounds, so no bitmap is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), DrawableResources.du_swipe_ad_default_bg, options);
        defaultWidth = options.outWidth;
        defaultHeight = options.outHeight;
    }

    public View createPlaceholderCard() {
        return createPlaceholderView();
    }

    /** The card of this type was (true) or was not yet (false) opened by the pull. */
    public void setCardShown(String type, boolean shown) {
        shownTypes.put(type, shown);
    }

    /** The pull closed: the shown card is dropped, so the next pull loads a fresh one. */
    public void clearCurrentCard() {
        // Clears only when the current type was marked shown; an unopened card stays so hasCache
        // can report it for reuse.
        if (cardType != null && Boolean.TRUE.equals(shownTypes.get(cardType))) {
            cardContainer.clearCards();
            cachedView = null;
        }
    }

    public View createPlaceholderView() {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(DrawableResources.du_swipe_ad_default_bg);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int w = DisplayUtils.getScreenWidth(context);
        // Scales height by the drawable's aspect ratio: a 720x360 drawable on a 1080 px wide
        // screen gives 1080 * 360 / 720 = 540.
        int h = w * defaultHeight / defaultWidth;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return imageView;
    }

    public void fillAd(String type) {
        // The fill runs on WorkExecutor, not on the caller's thread.
        WorkExecutor.getInstance().execute(new FillAdRunnable(this, type));
    }

    /**
     * True only when type matches cardType, a card is cached, and that type has not been marked
     * shown; a type never passed to setCardShown counts as not shown.
     */
    public boolean hasCache(String type) {
        boolean result = true;
        if (type.equals(cardType)) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardMgr", "is has cache : " + (cachedView != null));
            }
            if (cachedView == null || Boolean.TRUE.equals(shownTypes.get(type))) {
                result = false;
            }
        } else {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug("AdCardMgr", "is has cache, type dismatch , curType:" + cardType + ";type:" + type);
            }
            result = false;
        }
        return result;
    }

    public void destroy() {
        if (DuSwipeLog.debugEnabled) {
            DuSwipeLog.debug("AdCardMgr", "adMgr destroy");
        }

        // report a failure if a refresh load is still in progress
        if (loading && refresh) {
            reportFailure(4, null);
        }
        loading = false;
        cardContainer.clearCards();
        cachedView = null;
        // Clears the listeners of both loaders, which were set by loadCard.
        bigAdLoader.setAdListener(null);
        wallAdLoader.setAdListener(null);
    }

    /**
     * Always sends ds_acfk 1 with the current cardType; the ad error code is added only for code
     * 3, as -1 when err is null.
     */
    private void reportFailure(int code, AdError err) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ds_acck", cardType);
            jsonObject.put("ds_acfk", 1);
            jsonObject.put("ds_acsfck", code);
            if (code == 3) {
                jsonObject.put("ds_acseck", err != null ? err.getErrorCode() : -1);
            }
            StatsReporter.reportJson(context.getApplicationContext(), "ds_acsfk", jsonObject);
        } catch (JSONException ignored) {
        }
    }
}
