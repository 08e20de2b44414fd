/*
 * Owns the floating search icon: an overlay window added through WindowManager, its touch
 * handling, its fade, dim and edge-snap animators, and the larger circle window that a tap opens.
 * StateCheckRunnable, posted by scheduleStateCheck, decides whether the icon should exist,
 * registers this object with AppForegroundMonitor and shows the icon. From then on, onEnter shows
 * or removes the icon as the foreground app changes. The listener classes in this package read and
 * write its package-private fields directly, and all timed work runs on the static main-thread
 * handler. ensureViews builds the views lazily and releaseViews drops them, so a show after a
 * release rebuilds them.
 */
package com.duapps.search.internal.engine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.DuSearchManager;
import com.duapps.search.SearchDimens;
import com.duapps.search.SearchDrawables;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.internal.utils.ScreenHelper;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.ui.view.CircleFloatView;
import com.daldato.foreground.AppForegroundListener;
import com.daldato.foreground.AppForegroundMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatWindowController implements AppForegroundListener {
    /**
     * Built once by getInstance on the application context.
     */
    private static FloatWindowController instance;
    static boolean suspended;
    /**
     * Shared by every posted and delayed task here, so removeTask's removeCallbacks finds what
     * postDelayed queued.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    WindowManager.LayoutParams windowParams;
    FrameLayout rootLayout;
    ImageView floatIcon;
    WindowManager windowManager;
    private ObjectAnimator dimAnimator;
    private ObjectAnimator fadeInAnimator;
    private ValueAnimator slideAnimator;
    /**
     * Half of screenWidth; it is the snap threshold and scales slide durations. A 1080 px screen
     * gives 540.
     */
    int halfScreenWidth;
    int screenWidth;
    /**
     * The finger's position inside the icon at touch-down, not a screen coordinate.
     */
    int touchDownX;
    int touchDownY;
    int windowTop;
    /**
     * Reused on every touch-down; null from releaseViews until ensureViews runs again.
     */
    Rect visibleFrame;
    int iconSize;
    /**
     * Time of the last accepted touch-down, used to ignore quick repeat taps.
     */
    long lastTapTime;
    /**
     * Replaced on each showCircleView call. RemoveViewListener removes whichever container is
     * current when the fade ends.
     */
    CircleFloatView circleView;
    FrameLayout circleContainer;
    private WindowManager.LayoutParams circleParams;
    /**
     * True only between showFloat's addView and the matching removeView; every show and remove
     * path checks it first.
     */
    boolean floatShown = false;
    /**
     * The same FadeRunnable instance is always posted, so removeCallbacks in cancelDim matches it.
     */
    private Runnable hideRunnable = new FadeRunnable(this);
    Context appContext;

    /**
     * initViews runs here, so floatIcon exists from the start. windowManager, windowParams,
     * rootLayout and visibleFrame stay null until ensureViews runs.
     */
    private FloatWindowController(Context context) {
        this.appContext = context;
        this.initViews(context);
    }

    /**
     * Double-checked locking builds the controller on the application context, so no Activity
     * passed in is kept.
     */
    public static FloatWindowController getInstance(Context context) {
        if (FloatWindowController.instance == null) {
            synchronized (FloatWindowController.class) {
                if (FloatWindowController.instance == null) {
                    FloatWindowController.instance = new FloatWindowController(context.getApplicationContext());
                }
            }
        }
        return FloatWindowController.instance;
    }

    /**
     * The tag stored here is the one FloatAnimEndListener puts into the SearchWindow bundle.
     */
    public void setSearchSource(int sid, String tag) {
        SearchPrefs.setSid(this.appContext, sid);
        SearchPrefs.setFTag(this.appContext, tag);
    }

    /**
     * Reads the screen width on every run, so a rebuild after releaseViews uses the current width.
     * It also creates a new icon and binds a new FloatTouchListener to it.
     */
    private void initViews(Context context) {
        this.screenWidth = ScreenHelper.getScreenWidth(context);
        this.halfScreenWidth = (this.screenWidth >> 1);
        (this.floatIcon = new ImageView(context)).setImageResource(SearchDrawables.setting_find);
        this.iconSize = context.getResources().getDimensionPixelSize(SearchDimens.float_search_window_width);
        this.bindTouchListener();
    }

    /**
     * The floatShown guard means repeated calls from onEnter or StateCheckRunnable add nothing
     * while the icon is up.
     */
    final void showFloatIfNeeded() {
        if (!this.floatShown) {
            this.showFloat();
        }
    }

    private void showFloat() {
        if (FloatSearchHelper.shouldShowFloat(this.appContext)) {
            // Any missing piece, as after releaseViews, triggers a rebuild through ensureViews.
            if (this.floatIcon == null || this.windowManager == null || this.windowParams == null || this.visibleFrame == null || this.rootLayout == null) {
                this.ensureViews();
            }
            // The position is the last snapped spot that FloatTouchListener saved.
            this.windowParams.x = SearchPrefs.getFwshvX(this.appContext);
            this.windowParams.y = SearchPrefs.getFwshvY(this.appContext);
            // A root layout still attached to a window is removed first, because WindowManager
            // rejects adding a view that is already added.
            if (this.rootLayout != null && this.rootLayout.getParent() != null) {
                this.windowManager.removeView(this.rootLayout);
            }
            this.windowManager.addView(this.rootLayout, this.windowParams);
            // fadeInIcon starts the chain that dims the icon three seconds after it appears.
            this.fadeInIcon();
            this.floatShown = true;
        }
    }

    /**
     * Full teardown: it unregisters from the foreground monitor, stops every animator and drops
     * the views. The icon only returns through a later state check that registers it again.
     */
    final void hideFloat() {
        if (this.floatShown) {
            AppForegroundMonitor.getInstance(this.appContext).removeListener(this);
            // cancelDim runs after cancelSlide because cancelling a slide also ends it.
            // SnapAnimListener's end callback then queues a dim, which cancelDim clears.
            this.cancelFadeIn();
            this.cancelSlide();
            this.cancelDim();
            if (this.rootLayout != null) {
                this.windowManager.removeView(this.rootLayout);
                this.floatShown = false;
            }
            this.releaseViews();
        }
    }

    /**
     * Stops listening for foreground changes once the icon should no longer show. Then, if the
     * icon is up, it stops the animators and removes or releases the icon.
     */
    final void updateFloatVisibility() {
        if (!FloatSearchHelper.shouldShowFloat(this.appContext)) {
            AppForegroundMonitor.getInstance(this.appContext).removeListener(this);
        }
        if (this.floatShown) {
            this.cancelFadeIn();
            this.cancelSlide();
            this.cancelDim();
            // From API 22 the window stays while search is on and the icon should show. Below 22
            // the window is always taken down, and the views are kept for reuse unless search is
            // off or the icon should not show.
            if (isSdkAtLeast22()) {
                if (!this.isSearchOn() || !FloatSearchHelper.shouldShowFloat(this.appContext)) {
                    if (this.rootLayout != null) {
                        this.windowManager.removeView(this.rootLayout);
                        this.floatShown = false;
                    }
                    this.releaseViews();
                }
            } else {
                if (this.rootLayout != null) {
                    this.windowManager.removeView(this.rootLayout);
                    this.floatShown = false;
                }
                if (!this.isSearchOn() || !FloatSearchHelper.shouldShowFloat(this.appContext)) {
                    this.releaseViews();
                }
            }
        }
    }

    /**
     * Takes the window away but keeps the views and the foreground registration, so the next
     * onEnter can show the icon again through showFloat.
     */
    private void removeFloat() {
        if (this.floatShown) {
            this.cancelFadeIn();
            this.cancelSlide();
            this.cancelDim();
            if (this.rootLayout != null) {
                this.windowManager.removeView(this.rootLayout);
                this.floatShown = false;
            }
        }
    }

    /**
     * Runs the check on the main thread even when this is called from another thread.
     */
    public void scheduleStateCheck() {
        FloatWindowController.mainHandler.post(new StateCheckRunnable(this));
    }

    /**
     * Creates each missing piece in turn. A new icon gets a square layout of iconSize, and new
     * window parameters are iconSize by iconSize; showFloat fills in x and y.
     */
    private void ensureViews() {
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) this.appContext.getSystemService("window");
        }
        if (this.floatIcon == null) {
            this.initViews(this.appContext);
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2);
            final int iconSize = this.iconSize;
            layoutParams.height = iconSize;
            layoutParams.width = iconSize;
            this.floatIcon.setLayoutParams(layoutParams);
        }
        if (this.rootLayout == null) {
            (this.rootLayout = new FrameLayout(this.appContext)).setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            this.rootLayout.addView(this.floatIcon);
        }
        if (this.windowParams == null) {
            (this.windowParams = new WindowManager.LayoutParams()).type = 2002;
            this.windowParams.format = 1;
            this.windowParams.flags = 131112;
            this.windowParams.gravity = 51;
            this.windowParams.width = this.iconSize;
            this.windowParams.height = this.iconSize;
        }
        if (this.visibleFrame == null) {
            this.visibleFrame = new Rect();
        }
    }

    private void bindTouchListener() {
        this.floatIcon.setOnTouchListener(new FloatTouchListener(this));
    }

    /**
     * Reports the click, refreshes the icon's visibility, and stops if search is not supported.
     * Otherwise it adds a second overlay window holding a CircleFloatView sized by
     * ScreenHelper.getCircleSize and grows it over 400 ms.
     */
    final void showCircleView() {
        SearchStatsReporter.getInstance(this.appContext).reportSfClick();
        this.updateFloatVisibility();
        if (!this.isSearchOn()) {
            if (LogHelper.isLogEnabled()) {
                LogHelper.d("FloatHelperMgr", "Search is not enable, can not perform this");
            }
            return;
        }
        // updateFloatVisibility may just have released the views and nulled windowManager, so it
        // is fetched again.
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) this.appContext.getSystemService("window");
        }
        this.circleView = new CircleFloatView(this.appContext);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -1);
        final int circleSize = ScreenHelper.getCircleSize(this.appContext);
        layoutParams.height = circleSize;
        layoutParams.width = circleSize;
        this.circleView.setLayoutParams(layoutParams);
        (this.circleContainer = new FrameLayout(this.appContext)).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.circleContainer.addView(this.circleView);
        (this.circleParams = new WindowManager.LayoutParams()).type = 2002;
        this.circleParams.format = 1;
        this.circleParams.flags = 131112;
        this.circleParams.gravity = 51;
        this.circleParams.width = ScreenHelper.getCircleSize(this.appContext);
        this.circleParams.height = ScreenHelper.getCircleSize(this.appContext);
        // Uses the saved snap position, so the circle opens where the icon last rested.
        this.circleParams.x = SearchPrefs.getFwshvX(this.appContext);
        this.circleParams.y = SearchPrefs.getFwshvY(this.appContext);
        this.windowManager.addView(this.circleContainer, this.circleParams);
        final ValueAnimator ofInt = ValueAnimator.ofInt(0, ScreenHelper.getCircleSize(this.appContext));
        ofInt.setDuration(400L);
        ofInt.addUpdateListener(new CircleAnimUpdateListener(this));
        // When the grow ends, FloatAnimEndListener opens the search window and fades the circle
        // out.
        ofInt.addListener(new FloatAnimEndListener(this));
        ofInt.start();
    }

    /**
     * Cancels any running slide before starting a new one. Example: sliding from 650 to 930 with a
     * half width of 540 takes 280 * 300 / 540 = 155 ms after integer division.
     */
    void animateWindowX(final int fromX, final int toX) {
        this.cancelSlide();
        (this.slideAnimator = ValueAnimator.ofInt(new int[]{fromX, toX})).addUpdateListener(new WindowXUpdateListener(this));
        // SnapAnimListener disables the icon during the slide and queues the dim when the slide
        // ends.
        this.slideAnimator.addListener(new SnapAnimListener(this));
        // Duration scales with the distance travelled: 300 ms per half screen width
        this.slideAnimator.setDuration(Math.abs(fromX - toX) * 300 / this.halfScreenWidth);
        this.slideAnimator.start();
    }

    /**
     * Only a running animator is cancelled. cancel comes before the listeners are removed, so
     * SnapAnimListener still re-enables the icon.
     */
    private void cancelSlide() {
        if (this.slideAnimator != null && this.slideAnimator.isRunning()) {
            this.slideAnimator.cancel();
            this.slideAnimator.removeAllUpdateListeners();
            this.slideAnimator.removeAllListeners();
            this.slideAnimator = null;
        }
    }

    /**
     * Reports the show, then fades the icon in over 150 ms. ScheduleHideListener queues the dim
     * when the fade ends.
     */
    private void fadeInIcon() {
        SearchStatsReporter.getInstance(this.appContext).reportSfShow();
        (this.fadeInAnimator = ObjectAnimator.ofFloat(this.floatIcon, "alpha", new float[]{0.0f, 1.0f})).setDuration(150L);
        this.fadeInAnimator.addListener(new ScheduleHideListener(this));
        this.fadeInAnimator.start();
    }

    /**
     * Listeners are removed before cancel, so the cancel never reaches ScheduleHideListener and no
     * dim is queued.
     */
    private void cancelFadeIn() {
        if (this.fadeInAnimator != null && this.fadeInAnimator.isRunning()) {
            this.fadeInAnimator.removeAllListeners();
            this.fadeInAnimator.removeAllUpdateListeners();
            this.fadeInAnimator.cancel();
            this.fadeInAnimator = null;
        }
    }

    /**
     * Clearing any queued or running dim first leaves exactly one dim queued, three seconds from
     * now.
     */
    final void scheduleDim() {
        this.cancelDim();
        this.postDelayed(this.hideRunnable, 3000L);
    }

    /**
     * Clears both the queued FadeRunnable and a running dim animation. A dim animator that has
     * already finished is left as it is.
     */
    final void cancelDim() {
        this.removeTask(this.hideRunnable);
        if (this.dimAnimator != null && this.dimAnimator.isRunning()) {
            this.dimAnimator.removeAllListeners();
            this.dimAnimator.removeAllUpdateListeners();
            this.dimAnimator.cancel();
            this.dimAnimator = null;
        }
    }

    /**
     * Fades the icon from full alpha to 0.44 over 500 ms; the next touch-down sets alpha back to
     * 1.
     */
    final void dimIcon() {
        (this.dimAnimator = ObjectAnimator.ofFloat(this.floatIcon, "alpha", new float[]{1.0f, 0.44f})).setDuration(500L);
        this.dimAnimator.start();
    }

    /**
     * Nulls the views and window objects so the next showFloat rebuilds them, and detaches the
     * touch listener from the old icon.
     */
    private void releaseViews() {
        if (this.floatIcon != null) {
            this.floatIcon.setOnTouchListener(null);
            this.floatIcon = null;
        }
        this.windowManager = null;
        this.windowParams = null;
        this.rootLayout = null;
        this.visibleFrame = null;
        AppForegroundMonitor.getInstance(this.appContext).removeListener(this);
    }

    /**
     * Shows the icon when isNotLauncherTop returns true and removes it otherwise. A null array
     * makes that method look up the top packages itself.
     */
    @Override
    public void onEnter(final String[] array) {
        LogHelper.d("FloatHelperMgr", "enter App");
        if (this.isNotLauncherTop(array)) {
            this.showFloatIfNeeded();
        } else {
            this.removeFloat();
        }
    }

    @Override
    public void onLeave(final String[] array) {
    }

    /**
     * Returns true when the first top package handles the HOME intent, and also when the top
     * package is unknown or empty or the icon should not show. Returns false when the top app is
     * not in the launcher list or that list cannot be read.
     */
    public boolean isNotLauncherTop(String[] array) {
        if (array == null) {
            array = getTopPackages(this.appContext);
        }
        if (array != null && !TextUtils.isEmpty(array[0]) && FloatSearchHelper.shouldShowFloat(this.appContext)) {
            final List<String> launcherPackages = getLauncherPackages(this.appContext);
            return launcherPackages != null && launcherPackages.contains(array[0]);
        }
        return true;
    }

    // Package names of the foreground app, or null when they cannot be determined
    public static String[] getTopPackages(final Context context) {
        String[] pkgList = null;
        final ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // From API 21 the first running process is used, and only when its importance is 100, the
        // foreground level named in the log. Below 21 the package of the top task's activity is
        // returned.
        if (Build.VERSION.SDK_INT >= 21) {
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcesses.get(0);
                if (runningAppProcessInfo != null) {
                    if (runningAppProcessInfo.importance != 100) {
                        LogHelper.d("FloatHelperMgr", "L top running process:%s importance not IMPORTANCE_FOREGROUND" + runningAppProcessInfo.processName);
                    } else if (runningAppProcessInfo.pkgList == null || runningAppProcessInfo.pkgList.length <= 0) {
                        LogHelper.d("FloatHelperMgr", "L top running info null or empty pkgList for process:%s" + runningAppProcessInfo.processName);
                    } else {
                        pkgList = runningAppProcessInfo.pkgList;
                    }
                } else {
                    LogHelper.d("FloatHelperMgr", "L top running null");
                }
            }
        } else {
            final List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && !runningTasks.isEmpty()) {
                final ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
                if (runningTaskInfo != null) {
                    final ComponentName topActivity = runningTaskInfo.topActivity;
                    if (topActivity != null) {
                        final String packageName = topActivity.getPackageName();
                        LogHelper.e("FloatHelperMgr", "top running %s" + packageName);
                        return new String[]{packageName};
                    }
                    LogHelper.d("FloatHelperMgr", "top running null topActivity");
                } else {
                    LogHelper.d("FloatHelperMgr", "top running first taskInfo is null");
                }
            } else {
                LogHelper.d("FloatHelperMgr", "top running taskList empty");
            }
            return null;
        }
        return pkgList;
    }

    public void postDelayed(final Runnable runnable, final long n) {
        FloatWindowController.mainHandler.postDelayed(runnable, n);
    }

    public void removeTask(final Runnable runnable) {
        FloatWindowController.mainHandler.removeCallbacks(runnable);
    }

    /**
     * Collects the package of each activity that handles the MAIN action with the HOME category.
     * Returns null when context is null, no package manager is available, nothing matches or the
     * query throws. Entries without activity info are skipped, which can leave the list empty.
     */
    public static List<String> getLauncherPackages(final Context context) {
        List<String> list = null;
        if (context != null) {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            try {
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
                if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
                    return null;
                }
                list = new ArrayList<String>();
                final Iterator<ResolveInfo> iterator = queryIntentActivities.iterator();
                while (iterator.hasNext()) {
                    final ResolveInfo resolveInfo = iterator.next();
                    if (resolveInfo != null) {
                        final ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (activityInfo != null) {
                            list.add(activityInfo.packageName);
                        }
                    }
                }
            } catch (Exception ex) {
                return null;
            }
        }
        return list;
    }

    public static boolean isSdkAtLeast22() {
        return Build.VERSION.SDK_INT >= 22;
    }

    /** Whether the icon is held back from showing again; nothing holds it back yet. */
    public static boolean isSuspended() {
        return suspended;
    }

    /**
     * Delegates to DuSearchManager.isSupported; a false result makes callers skip or drop the
     * icon.
     */
    public boolean isSearchOn() {
        return DuSearchManager.isSupported(this.appContext);
    }
}
