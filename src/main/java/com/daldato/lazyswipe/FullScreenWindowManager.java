/*
 * Runs the swipe overlay as windows added through WindowManager: a full-screen menu window
 * (mainLayout) and edge trigger windows, plus a one-pixel-wide root view whose layout changes
 * drive full-screen detection. showView passes keyguard, support, silent-app and show-occasion
 * checks. It then re-inflates the menu when the locale changed, shows either the float guide or
 * the search bar, ad column and ad view, detaches the triggers and adds the menu window.
 * removeView starts the exit animation, and RemoveViewAnimationListener later detaches the window
 * and can restore the triggers. Helper classes in this package read and write the package-private
 * fields, such as viewShowing, fullScreen and guideShown, so these flags are state shared across
 * them.
 */
package com.daldato.lazyswipe;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.lazyswipe.ad.ColumnAdCallback;
import com.daldato.lazyswipe.ad.ColumnAdCardManager;
import com.daldato.lazyswipe.dialog.SdkTriggerModeDialog;
import com.daldato.lazyswipe.ui.ActionCallback;
import com.daldato.lazyswipe.ui.DragCurveGridView;
import com.daldato.lazyswipe.ui.DragSide;
import com.daldato.lazyswipe.ui.FavoriteCurveGridView;
import com.daldato.lazyswipe.ui.FloatHelperManager;
import com.daldato.lazyswipe.ui.RecentCurveGridView;
import com.daldato.lazyswipe.ui.SlideMenuView;
import com.daldato.lazyswipe.ui.SwipeAdView;
import com.daldato.lazyswipe.ui.SwipeMainLayout;
import com.daldato.lazyswipe.ui.SwipeWindowTriggerView;
import com.daldato.lazyswipe.ui.ToolsCurveGridView;
import com.daldato.lazyswipe.ui.TriggerSide;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DisplayUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class FullScreenWindowManager {
    /**
     * Also used by FullScreenLayoutListener so its log lines group with this manager's.
     */
    static final String TAG = "DuSwipeWindowMgr";

    WindowManager windowManager;
    /**
     * Parameters for the menu window, built once in the constructor and reused on every showView.
     */
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * Rebuilt together with a new triggerRootView in createTriggerLayoutParams.
     */
    private WindowManager.LayoutParams triggerLayoutParams;

    SwipeMainLayout mainLayout;

    /**
     * A transparent 1 px wide, full-height window; its measured height is what
     * FullScreenLayoutListener compares with the screen size.
     */
    View triggerRootView;

    /**
     * Keeps trigger adds and removals paired: showTriggerView returns early while it is true and
     * removeTriggerView returns early while it is false.
     */
    private boolean triggerViewShown = false;
    SwipeSharedPref settings;
    /**
     * The "language-country" key, such as "en-US", recorded when the menu was last inflated;
     * showView compares it with the current locale to decide on re-inflation.
     */
    private String lastLanguageCountry;

    Context context;

    private TextView searchHintText;
    private ImageView searchLogo;

    private SwipeWindowTriggerView leftTriggerView;
    private SwipeWindowTriggerView leftBottomTriggerView;
    private SwipeWindowTriggerView leftAddTriggerView;
    private SwipeWindowTriggerView rightTriggerView;
    private SwipeWindowTriggerView rightBottomTriggerView;
    private SwipeWindowTriggerView rightAddTriggerView;

    private Locale mLocale;
    private ActionCallback adViewEventListener = new CloseCallback(this);
    LinearLayout floatPointGuideView;
    boolean floatPointGuideShown;
    /**
     * Reused buffer for building the current locale key in showView.
     */
    private StringBuffer sb;

    /**
     * True from a successful showView until removeView, so a second showView in between returns
     * false.
     */
    boolean viewShowing;
    FrameLayout guideContainer;
    private View guideView;
    boolean guideShown;

    FrameLayout adColumnContainer;
    ColumnAdCardManager adColumnLoader;

    /**
     * Menu open counts at which the float guide appears: the third and the tenth open.
     */
    private static final int[] guideShowCounts = {3, 10};

    /**
     * Written by FullScreenLayoutListener on each layout of the trigger root view; showView
     * rejects a show while it is true and show occasion is 1.
     */
    boolean fullScreen;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new FullScreenLayoutListener(this);

    /**
     * Captured once from the default display in the constructor and not updated on rotation.
     */
    int screenHeight = 0;
    int screenWidth = 0;

    /**
     * Side of the most recent showView; used to place the long-press guide and to build each new
     * SwipeAdView.
     */
    private DragSide slideSide;

    private boolean hasSoftKeys;

    /**
     * Measured only when hasSoftKeys is false, otherwise it stays 0, which makes isNavBarPresent
     * false.
     */
    private int navBarHeight;

    private ResultCallback menuItemClickListener;
    SwipeAdView swipeAdView;

    View searchBar;

    SlideMenuView slideMenuView;
    SdkTriggerModeDialog favoriteDialog;
    /** The dark mask under the trigger mode dialog that the float guide opens. */
    View maskView;
    boolean fadeOnDismiss;
    boolean optionChecked;

    public FullScreenWindowManager(Context context) {
        this.context = context;
        // Init window params
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        settings = SwipeSharedPref.getInstance();
        hasSoftKeys = DeviceUtils.hasSoftKeys();
        // Skipping the measurement leaves navBarHeight at 0, so devices reporting soft keys never
        // take the navigation-bar layout branch.
        if (!hasSoftKeys) {
            navBarHeight = DeviceUtils.getNavigationBarSize(context).y;
        }

        // Create WindowManager. LayoutParams instance
        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // With a navigation bar present on API 21+, the window draws the system bar backgrounds;
        // otherwise it is laid out in the full screen area.
        int flags = isNavBarPresent() ?
                (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) :
                    (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        windowLayoutParams.flags = flags | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The menu window is locked to portrait whatever the current orientation is.
        windowLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowLayoutParams.format = PixelFormat.TRANSPARENT;
        windowLayoutParams.gravity = Gravity.CENTER;

        // These metrics are read only here, so full-screen detection compares against the size at
        // construction time.
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        sb = new StringBuffer();
    }

    /**
     * Inflates a fresh menu layout and rebinds every child reference, the guide container and a
     * new ColumnAdCardManager, so any earlier layout and its views are dropped. showView calls it
     * on first show or when the locale key changed, and sets mLocale just before, so the key
     * recorded here matches the one it compared.
     */
    private void initMenuView(){
        if(mLocale == null) {
            mLocale = context.getResources().getConfiguration().locale;
        }
        lastLanguageCountry = mLocale.getLanguage() + "-" + mLocale.getCountry();
        mainLayout = (SwipeMainLayout) LayoutInflater.from(context).inflate(
                LayoutRes.full_screen_swipe_layout, null);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mainLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Back key events from the layout go to BackPressHandler, which holds this manager.
        mainLayout.setOnKeyEventListener(new BackPressHandler(this));

        slideMenuView = (SlideMenuView) mainLayout.findViewById(IdRes.slide_menu_view);
        if (isNavBarPresent()) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug(TAG, "api > 21 and navigation bar exist, draw background and"
                        + " reset layout");
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slideMenuView.getLayoutParams();
            slideMenuView.setLayoutParams(params);
        }
        slideMenuView.setOnSwipeMenuItemClickListener(menuItemClickListener);
        slideMenuView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // SwipeStateListener2 receives this manager so grid events can reach its shared state.
        slideMenuView.setSpecificGridViewListener(new SwipeStateListener2(this));

        searchBar = mainLayout.findViewById(IdRes.swipe_search_bar);
        searchLogo = (ImageView) mainLayout.findViewById(IdRes.search_logo);
        searchHintText = (TextView) mainLayout.findViewById(IdRes.search_hint_text);

        adColumnContainer = (FrameLayout) mainLayout.findViewById(IdRes.ad_column_view);
        adColumnLoader = new ColumnAdCardManager(context);

        floatPointGuideView = (LinearLayout) mainLayout.findViewById(IdRes.float_point_guide_view);
        maskView = mainLayout.findViewById(IdRes.black_bg);
        // The long-press guide is added straight to the root layout, so re-inflation discards it
        // along with the old layout.
        guideContainer = mainLayout;
    }

    /**
     * The trigger mode dialog of the float guide has closed: the guide is done, so the search bar
     * and ad column come back.
     */
    final void onDialogDismissed() {
        floatPointGuideShown = false;
        fadeOnDismiss = false;
        // Views are refreshed only while the menu is still up; refreshViews touches the layout's
        // views and rebuilds the ad view.
        if (viewShowing) {
            refreshViews();
        }
    }

    /**
     * Places the long-press guide from a slot's [x, y] pair, measured from the bottom for y, and
     * is a no-op when the guide is already shown or the array is null. On the right side, with a
     * 1080 px screen, x = 900 and a right fix of 40, rightMargin = 1080 - 900 - 40 = 140. With y =
     * 300 and a bottom fix of 20, bottomMargin = 280.
     */
    void showGuideView(final int[] slotCenterBottomArray) {
        if (guideShown) {
            return;
        }

        boolean stringSwitch = slotCenterBottomArray == null;
        if (slotCenterBottomArray == null) {
            DuSwipeLog.info(TAG, "position == null? = " + stringSwitch);
            return;
        }

        DuSwipeLog.info(TAG, "guide position x = " + slotCenterBottomArray[0]
                + " -- y = " + slotCenterBottomArray[1]);
        final Resources res = context.getResources();
        int bottomFix =
                res.getDimensionPixelSize(DimenResourceIds.duswipe_long_press_guide_top_fix);

        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // slideSide is the side passed to the last showView.
        switch (slideSide) {
            case LEFT:
                guideView = LayoutInflater.from(context)
                        .inflate(LayoutRes.long_press_left_guide_layout, null);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

                layoutParams.leftMargin = slotCenterBottomArray[0]
                        - res.getDimensionPixelSize(DimenResourceIds.duswipe_long_press_guide_left_fix);
                break;
            case RIGHT:
                guideView = View.inflate(context, LayoutRes.long_press_right_guide_layout, null);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

                layoutParams.rightMargin = DisplayUtils.getScreenWidth(context) - slotCenterBottomArray[0]
                        - res.getDimensionPixelSize(DimenResourceIds.duswipe_long_press_guide_right_fix);
                break;
        }

        layoutParams.bottomMargin = slotCenterBottomArray[1] - bottomFix;
        guideView.setLayoutParams(layoutParams);

        if (!guideShown) {
            guideContainer.addView(guideView);
            guideShown = true;
        }
    }

    /**
     * Each call that gets past the 255 flag check stores the open counter incremented by one, and
     * returns true only when the new count is in guideShowCounts. A stored 2 becomes 3 and returns
     * true, and a stored 3 becomes 4 and returns false. A flag of 255 returns false without
     * counting.
     */
    private boolean shouldShowFloatGuide() {

        final SwipeSharedPref sharedPref = SwipeSharedPref.getInstance();
        if (sharedPref.getFloatGuideRedShowFlag() == 255) {
            return false;
        }

        int swipePageOpenCount = 1 + sharedPref.getSwipeOpenCountForFloat();

        SwipeSharedPref.getInstance().setSwipeOpenCountForFloat(swipePageOpenCount);

        for (int i = 0; i < guideShowCounts.length; i++) {
            if (guideShowCounts[i] == swipePageOpenCount) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears the ad column, then, with network, asks the loader for a column view and reports one
     * stat for each outcome. A created view records the op card id as last shown and fades the
     * column in; no view defers to scheduleAdColumnShow. Without network it only reports stats and
     * leaves the container empty.
     */
    private void updateAdColumn() {
        adColumnContainer.removeAllViews();
        View adColumnView = null;
        // Show ad column view
        if (DeviceUtils.isNetworkAvailable(context)) {
            if (adColumnLoader.canShowAd()) {
                adColumnView = adColumnLoader.createColumnView();
                if (adColumnView != null) {
                    adColumnContainer.addView(adColumnView);
                    long opCardId = SwipeSharedPref.getInstance().getOpCardId();
                    SwipeSharedPref.getInstance().setOpLastShowCardId(opCardId);
                    StatsReporter.reportNumber(context, "ds_ock",
                            "ds_ocsv", 1);
                } else {
                    StatsReporter.reportNumber(context, "ds_ocsfk",
                            "ds_oncuv", 1);
                }
            } else {
                StatsReporter.reportNumber(context, "ds_ocsfk",
                        "ds_ocuv", 1);
            }
            // adColumnView stays null both when the loader refused and when it produced no view,
            // so both cases fall through to the deferred attempt.
            if (adColumnView != null) {
                showAdColumn();
                StatsReporter.reportNumber(context, "ds_cacsfk",
                        String.valueOf(4), 1);
            } else {
                // Card ad bar not shown
                scheduleAdColumnShow();
            }
        } else {
            StatsReporter.reportNumber(context, "ds_ocsfk",
                    adColumnLoader.canShowAd() ? "ds_onnav"
                            : "ds_onndv", 1);
            StatsReporter.reportNumber(context, "ds_cacsfk",
                    String.valueOf(2), 1);
        }
    }

    /**
     * Requires hasSoftKeys false, a positive measured navigation bar height and API 21 or later;
     * the constructor and initMenuView both branch on it.
     */
    private boolean isNavBarPresent() {
        return !hasSoftKeys && navBarHeight > 0
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * DelayedUpdateTask is posted to the container's message queue, so it runs after the current
     * pass instead of inline; with the fore-ad switch off only a stat is reported.
     */
    private void scheduleAdColumnShow() {
        if (SwipeSharedPref.getInstance().isForeAdSwitchOn()) {
            adColumnContainer.post(new DelayedUpdateTask(this));
        } else {
            StatsReporter.reportNumber(context, "ds_cacsfk",
                    String.valueOf(1), 1);
        }
    }

    /**
     * Each call returns a new AdLoadListener bound to this manager.
     */
    final ColumnAdCallback createAdLoadListener() {
        return new AdLoadListener(this);
    }

    /**
     * The top margin depends on the search bar's visibility, so updateSearchBar must run first, as
     * refreshViews does; the column then fades in over 500 ms.
     */
    public void showAdColumn() {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) adColumnContainer.getLayoutParams();
        if (searchBar.getVisibility() == View.VISIBLE) {
            params.topMargin = context.getResources().getDimensionPixelOffset(
                    DimenResourceIds.duswipe_column_ad_card_margin_top_search);
        } else {
            params.topMargin = context.getResources().getDimensionPixelOffset(
                    DimenResourceIds.duswipe_column_ad_card_margin_top_no_search);
        }
        adColumnContainer.setLayoutParams(params);

        adColumnContainer.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        adColumnContainer.startAnimation(animation);
    }

    /**
     * The bar is visible only when both preference switches are true; its click and touch
     * listeners are set again on each visible refresh.
     */
    private void updateSearchBar() {
        SwipeSharedPref sp = SwipeSharedPref.getInstance();
        boolean oSwitchValue = sp.getSSwitch();
        boolean cSwitchValue = sp.getCSwitch();
        if (oSwitchValue && cSwitchValue) {
            searchBar.setVisibility(View.VISIBLE);
            StatsReporter.reportNumber(context, "ds_sbk",
                    "ds_sbsv", 1);
            DuSwipeLog.info(TAG, "SearchSwitch true");
            searchBar.setOnClickListener(new SearchBarClickListener(this));
            searchBar.setOnTouchListener(new SearchBarTouchListener(this));
        } else {
            searchBar.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the search bar's visibility is settled before the ad column reads it for its
     * margin, and the big ad view is rebuilt last.
     */
    final void refreshViews() {
        updateSearchBar();
        updateAdColumn();
        showAdView();
    }

    /**
     * Returns false without showing when the keyguard is locked, the overlay is unsupported, a
     * foreground package is in the silent list, the show occasion forbids it, or the menu is
     * already up. On success it prepares the menu, detaches the trigger windows, adds the menu
     * window and reports stats.
     */
    public boolean showView(DragSide side) {
        DuSwipeLog.info(TAG, "FullScreenWindowManager:showView");
        // isKeyguardLocked treats a failed reflective call as unlocked, so this check passes in
        // that case.
        if (!isKeyguardUnlocked()) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.info(TAG, "isKeyguardLocked: Can not show Swipe menu view");
            }
            return false;
        }

        if (!SwipeManager.getInstance().isSupported()) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.info(TAG, "no window permission: Can not show Swipe menu view");
            }
            return false;
        }

        String[] activityNames = DeviceUtils.getForegroundPackages(context);
        // Any foreground package found in the stored silent-app list blocks the show; a null
        // package array skips the check.
        if (!DeviceUtils.isSilentAppsCheckSkipped()) {
            List<String> apps = SwipeSharedPref.getInstance().getSlientApps();
            if (null != activityNames) {
                for (String app : activityNames) {
                    if (apps.contains(app)) {
                        return false;
                    }
                }
            }
        }

        // When DeviceUtils reports a video app in the foreground, the show-occasion setting below
        // is not applied at all.
        boolean limitInVideoApps = DeviceUtils.isInVideoApps(context, activityNames);

        if (!limitInVideoApps) {
            // Show occasion 0 blocks every show; 1 blocks only while fullScreen is true; other
            // values allow it.
            int showOccasion = SwipeSharedPref.getInstance().getShowOccasion();
            if (showOccasion == 0) {
                return false;
            } else if (showOccasion == 1
                    && fullScreen) {
                return false;
            }
        }

        if (viewShowing) {
            return false;
        }

        // The flag and side are set before any view work, so the rest of this method runs once per
        // open.
        viewShowing = true;
        slideSide = side;

        // The background activity starts only when hasSoftKeys is true, or when a navigation bar
        // was measured on API below 21; e.g. no soft keys, bar height 48 and API 19 starts it.
        if (!hasSoftKeys && (navBarHeight <= 0 || Build.VERSION.SDK_INT >= 21)) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug(TAG, "api >= 21 or no navigation bar, not need background "
                        + "activity");
            }
        } else {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug(TAG, "api < 21 and navigation bar exist, start background activity");
            }
            EmptyActivity.show(context);
        }
        if(sb == null){
            sb = new StringBuffer();
        }
        // Rebuilds the current "language-country" key, such as "fr-CA", to compare with
        // lastLanguageCountry.
        sb.delete(0,sb.length());
        mLocale = context.getResources().getConfiguration().locale;
        sb.append(mLocale.getLanguage());
        sb.append("-");
        sb.append(mLocale.getCountry());
        DuSwipeLog.info(TAG,"last language - country = " + lastLanguageCountry
                + " - current language - country = " + sb.toString());
        // lastLanguageCountry is null only before the first initMenuView, when mainLayout is null
        // too, so the first show always inflates.
        if (mainLayout == null || (lastLanguageCountry != null && sb != null
                &&!lastLanguageCountry.equals(sb.toString()))) {
            DuSwipeLog.info(TAG, "init menu view");
            initMenuView();
        }

        // shouldShowFloatGuide increments the stored open counter, so it runs once per successful
        // open.
        if (shouldShowFloatGuide()) {
            floatPointGuideView.setVisibility(View.VISIBLE);
            StatsReporter.reportNumber(context, "ds_fpgpk",
                    "ds_fpgps", 1);


            floatPointGuideShown = true;
            TextView okButton = ((TextView) (floatPointGuideView.findViewById(
                    IdRes.float_point_guide_button)));
            okButton.setOnClickListener(new FavoriteDialogClickListener(this));
            // The guide path hides the big ad, the search bar and the ad column; onDialogDismissed
            // brings them back through refreshViews.
            mainLayout.removeView(swipeAdView);

            searchBar.setVisibility(View.GONE);

            adColumnContainer.setVisibility(View.GONE);
        } else {
            floatPointGuideView.setVisibility(View.GONE);
            refreshViews();
        }

        slideMenuView.setSlideSide(side);

        notifyMenuChanged();

        // Triggers stay detached while the menu is up; RemoveViewAnimationListener re-adds them
        // when removeView was asked to.
        removeTriggerView();

        // A layout still attached from an earlier show is detached first so the same view is not
        // added twice.
        if (mainLayout != null && mainLayout.getParent() != null) {
            windowManager.removeView(mainLayout);
        }
        windowManager.addView(mainLayout, windowLayoutParams);
        reportShowStats(side, limitInVideoApps);
        DragCurveGridView gridView = slideMenuView.getCurrentCurveView();

        // The stat after it names which grid is current: favorites, recent or tools.
        slideMenuView.reportSelection(true);

        if (gridView instanceof FavoriteCurveGridView) {
            StatsReporter.reportNumber(context, "ds_smbc",
                    "ds_fav", 1);
        } else if (gridView instanceof RecentCurveGridView) {
            StatsReporter.reportNumber(context, "ds_smbc",
                    "ds_rec", 1);
        } else if (gridView instanceof ToolsCurveGridView) {
            StatsReporter.reportNumber(context, "ds_smbc",
                    "ds_tool", 1);
        }
        return true;
    }

    /**
     * Sends the video-app flag and drag side as one JSON stat; a JSONException drops the stat
     * silently.
     */
    private void reportShowStats(DragSide side, boolean limitInVideoApps) {
        JSONObject json = new JSONObject();
        try {
            json.put("ds_msihbk", limitInVideoApps);
            json.put("ds_msdbk",
                    side == DragSide.LEFT ? "ds_msdlbv"
                            : "ds_msdrbv");
            StatsReporter.reportJson(context.getApplicationContext(),
                    "ds_msbk", json);
        } catch (JSONException e) {
        }
    }

    /**
     * Favorites reload before the guide is detached; nothing happens when no guide is shown.
     */
    final void removeGuideView() {
        if (guideShown) {
            slideMenuView.reloadFavorites();
            guideContainer.removeView(guideView);
            guideShown = false;
        }
    }

    /**
     * The big ad view is detached even when the menu is not showing, and then false is returned.
     * Otherwise the window itself is detached later by RemoveViewAnimationListener when the exit
     * animation ends, and showTriggers is passed on to it. The ad loader reports a failure and is
     * released on every hide, and the next show reuses the same loader unless the menu is
     * re-inflated.
     */
    public boolean removeView(boolean showTriggers) {
        mainLayout.removeView(swipeAdView);
        DuSwipeLog.info(TAG, "FullScreenWindowManager:removeView");
        if (!viewShowing) {
            return false;
        }
        viewShowing = false;

        slideMenuView.playExitAnimation(new RemoveViewAnimationListener(this, showTriggers));

        // The guide is only hidden here; it is removed from the layout after the exit animation.
        if (guideShown) {
            guideView.setVisibility(View.GONE);
        }

        // The ad column fades out over 500 ms alongside the menu's exit animation.
        if (adColumnContainer.getVisibility() == View.VISIBLE) {
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);
            adColumnContainer.startAnimation(animation);
        }
        // Closing the menu while the float guide is up reports a stat and clears the guide flag.
        if (floatPointGuideShown) {
            StatsReporter.reportNumber(context, "ds_cacsfk",
                    String.valueOf(5), 1);
            floatPointGuideShown = false;
        }
        adColumnLoader.reportLoadFailure();
        adColumnLoader.release();
        return true;
    }

    /**
     * Rebuilds when forced or when a view needed for an enabled side is missing. All six fields
     * are nulled first and only enabled sides are recreated, so a disabled side's fields stay
     * null. Each rebuild also makes new trigger layout params and a new triggerRootView.
     */
    private void createTriggerViews(Context context, boolean recreateWM) {
        if (recreateWM || leftTriggerView == null || leftBottomTriggerView == null
                || ((leftAddTriggerView == null) && settings.isBottomLeftTrigger())
                || rightTriggerView == null || rightBottomTriggerView == null
                || ((rightAddTriggerView == null) && settings.isBottomRightTrigger())) {
            leftTriggerView = null;
            leftBottomTriggerView = null;
            rightTriggerView = null;
            rightBottomTriggerView = null;
            leftAddTriggerView = null;
            rightAddTriggerView = null;
            if (settings.isBottomLeftTrigger()) {
                leftTriggerView = new SwipeWindowTriggerView(context, TriggerSide.EnumTriggerSideLeft);
                leftBottomTriggerView = new SwipeWindowTriggerView(context,
                        TriggerSide.EnumTriggerSideLeftBottom);
                leftAddTriggerView = new SwipeWindowTriggerView(context,
                        TriggerSide.EnumTriggerSideLeftAdd);
            }
            if (settings.isBottomRightTrigger()) {
                rightTriggerView = new SwipeWindowTriggerView(context,
                        TriggerSide.EnumTriggerSideRight);
                rightBottomTriggerView = new SwipeWindowTriggerView(context,
                        TriggerSide.EnumTriggerSideRightBottom);
                rightAddTriggerView = new SwipeWindowTriggerView(context,
                        TriggerSide.EnumTriggerSideRightAdd);
            }
            createTriggerLayoutParams();
        }
    }

    /**
     * Adds the trigger windows of each enabled side, then the root view with its layout listener,
     * and refreshes the floating helper. triggerViewShown becomes true even when an add throws, so
     * a later removeTriggerView still attempts to detach.
     */
    public void showTriggerView(boolean recreateWM) {
        if (!SwipeManager.getInstance().isSupported()) {
            if (DuSwipeLog.debugEnabled) {
                DuSwipeLog.debug(TAG, "swipe is disable, can't show trigger view");
            }
            return;
        }
        // Built lazily; leftTriggerView is null when the left side is disabled, which causes a
        // rebuild on each call while the triggers are not shown. Shown ones are kept, so
        // removeTriggerView detaches the views that are attached.
        if (!triggerViewShown && (leftTriggerView == null || recreateWM)) {
            createTriggerViews(context, recreateWM);
        }
        // When the triggers are already shown, nothing is created or added.
        if (triggerViewShown) {
            return;
        }

        try {
            if (settings.isBottomLeftTrigger()) {
                windowManager.addView(leftTriggerView, leftTriggerView.getWmLayoutParams());
                windowManager.addView(
                        leftBottomTriggerView, leftBottomTriggerView.getWmLayoutParams());
                windowManager.addView(
                        leftAddTriggerView, leftAddTriggerView.getWmLayoutParams());
                DuSwipeLog.info(TAG,"showTriggerView left");
            }
            if (settings.isBottomRightTrigger()) {
                windowManager.addView(rightTriggerView, rightTriggerView.getWmLayoutParams());
                windowManager.addView(
                        rightBottomTriggerView, rightBottomTriggerView.getWmLayoutParams());
                windowManager.addView(
                        rightAddTriggerView, rightAddTriggerView.getWmLayoutParams());
                DuSwipeLog.info(TAG,"showTriggerView right");
            }
            // The root view goes last; registering the listener on it makes
            // FullScreenLayoutListener run on each of its layouts.
            windowManager.addView(triggerRootView, triggerLayoutParams);
            triggerRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            FloatHelperManager.getInstance(context).refresh();
        } catch (Exception e) {
            DuSwipeLog.errorWithException(TAG, "showTriggerView", e);
        }
        triggerViewShown = true;
    }

    /**
     * Detaches each non-null trigger view and the root view, and unregisters the layout listener.
     * Any exception is logged, and the flag is cleared regardless, so the next showTriggerView
     * adds fresh windows.
     */
    public void removeTriggerView() {
        if (!triggerViewShown) {
            return;
        }
        try {
            if (leftTriggerView != null) {
                windowManager.removeView(leftTriggerView);
                DuSwipeLog.info(TAG,"remove TriggerView left");
            }
            if (leftBottomTriggerView != null) {
                windowManager.removeView(leftBottomTriggerView);
                DuSwipeLog.info(TAG,"remove TriggerView left bottom");
            }
            if(leftAddTriggerView != null){
                windowManager.removeView(leftAddTriggerView);
                DuSwipeLog.info(TAG,"remove TriggerView left add");
            }

            if (rightTriggerView != null) {
                windowManager.removeView(rightTriggerView);
                DuSwipeLog.info(TAG,"remove TriggerView right");
            }

            if (rightBottomTriggerView != null) {
                windowManager.removeView(rightBottomTriggerView);
                DuSwipeLog.info(TAG,"remove TriggerView right bottom");
            }

            if(rightAddTriggerView != null){
                windowManager.removeView(rightAddTriggerView);
                DuSwipeLog.info(TAG,"remove TriggerView right add");
            }

            if (triggerRootView != null) {
                windowManager.removeView(triggerRootView);
            }
            triggerRootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            // The floating helper is hidden whenever the triggers go away.
            FloatHelperManager.getInstance(context).hide();
        } catch (Exception e) {
            DuSwipeLog.errorWithException(TAG, "removeTriggerView", e);
        }
        triggerViewShown = false;
    }

    /**
     * Does nothing before the first inflation, when slideMenuView is still null.
     */
    public void notifyMenuChanged() {
        if (slideMenuView == null) {
            return;
        }
        slideMenuView.refresh();
    }

    /**
     * Only acts while the swipe switch is on. Landscape detaches the triggers. Portrait detaches
     * them and shows them again with recreateWM true, which rebuilds the views, the params and the
     * root view.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (!SwipeManager.getInstance().isSwipeSwitchOn()) {
            return;
        }
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            removeTriggerView();
        } else if (Configuration.ORIENTATION_PORTRAIT== newConfig.orientation) {
            removeTriggerView();
            showTriggerView(true);
        }
    }

    /**
     * The window is 1 px wide, full height, anchored top-left and not focusable. A new root view
     * is made each time, so the old one must already be detached; showTriggerView only rebuilds
     * while the triggers are not shown.
     */
    private void createTriggerLayoutParams() {
        triggerLayoutParams = new WindowManager.LayoutParams();
        triggerLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        triggerLayoutParams.format = PixelFormat.TRANSPARENT;
        triggerLayoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        triggerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        triggerLayoutParams.width = 1;
        triggerLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        triggerRootView = new View(context);
    }

    /**
     * Rebuilds the ad view only if one exists, that is after showView has run at least once.
     */
    public void refreshAdView() {
        if (swipeAdView != null) {
            showAdView();
        }
    }

    /**
     * Discards any previous ad view, clearing its listener and releasing its cards, then builds a
     * new one for slideSide. It is added to the layout only with network, big-card mode and
     * canShowAd; each add increments the egg show count, the slot invalid show count and the open
     * page count.
     */
    private void showAdView() {
        if (swipeAdView != null) {
            swipeAdView.setOnAdViewEventListener(null); // Reset listener
            swipeAdView.releaseAdCards();
            mainLayout.removeView(swipeAdView);
            swipeAdView = null;
        }
        swipeAdView = new SwipeAdView(context, slideSide);
        swipeAdView.setOnAdViewEventListener(adViewEventListener);
        // Show ad view
        if (DeviceUtils.isNetworkAvailable(context)) {
            if (adColumnLoader.isBigCardMode()) {
                if (canShowAd()) {
                    int count = settings.getEggShowTimes();
                    settings.setEggShowTimes(count + 1);
                    settings.incrementSlotInvalidShowTimes();
                    StatsReporter.reportNumber(SwipeManager.getInstance().getContext(),
                            "ds_eabk", "ds_esbv", 1);
                    mainLayout.addView(swipeAdView);
                    SwipeSharedPref pref = SwipeSharedPref.getInstance();
                    pref.setOpenSwipePageCount(pref.getOpenSwipePageCount() + 1);
                } else {
                    StatsReporter.reportNumber(context, "ds_dsfk",
                            "ds_dsfov", 1);
                }
            } else {
                StatsReporter.reportNumber(context, "ds_dsfk",
                        "ds_dsfba", 1);
            }
        } else {
            StatsReporter.reportNumber(context, "ds_dsfk", "ds_dsfnv", 1);
        }
    }

    /**
     * Allowed only with the slot switch on. When more than 86,400,000 ms (24 hours) have passed
     * since the stored time, the window resets and the call returns true. Otherwise it allows
     * while the count is under the limit: with a limit of 3 and a count of 2 it returns true,
     * showAdView raises the count to 3, and later calls return false until the window resets.
     */
    private boolean canShowAd() {
        if (settings.isSlotSwitchOn()) {
            long lastTime = settings.getSlotInvalidShowLastTime();
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTime > 86400000L) {
                settings.setSlotInvalidShowLastTime(currentTime);
                settings.resetSlotInvalidShowTimes();
                return true;
            }
            int showTimes = settings.getSlotInvalidShowTimes();
            int limitTimes = settings.getSlotInvalidShowLimits();
            if (showTimes < limitTimes) {
                return true;
            }
        }
        return false;
    }

    private boolean isKeyguardUnlocked() {
        return !isKeyguardLocked();
    }

    /**
     * On API 16+ KeyguardManager.isKeyguardLocked is called by reflection, and any failure leaves
     * the result false. Older versions use inKeyguardRestrictedInputMode instead.
     */
    private boolean isKeyguardLocked() {
        Boolean isLocked = false;

        if (Build.VERSION.SDK_INT >= 16) {
            try {
                Method method = KeyguardManager.class.getMethod("isKeyguardLocked");
                isLocked = (Boolean) method.invoke((KeyguardManager)
                        context.getSystemService(Context.KEYGUARD_SERVICE));
            } catch (Exception e) {
                if (DuSwipeLog.debugEnabled) {
                    DuSwipeLog.errorWithException(TAG, "isKeyguardLocked method not find "
                            + "exception: ", e);
                }
            }
        } else {
            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(
                    Context.KEYGUARD_SERVICE);
            isLocked = keyguard.inKeyguardRestrictedInputMode();
        }

        return isLocked.booleanValue();
    }

    public boolean isShowing() {
        return viewShowing;
    }

    public boolean isTriggerViewShown() {
        return triggerViewShown;
    }

}
