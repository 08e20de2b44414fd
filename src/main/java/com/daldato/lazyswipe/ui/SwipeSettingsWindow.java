/*
 * Shows the swipe settings screen as a full-screen overlay window, with at most one open at a time
 * through the static sShowing flag. The constructor registers a close-system-dialogs receiver,
 * builds the menu of setting items, inflates the layout, wraps it in BackKeyFrameLayout and adds
 * it to the window manager. It then hides the floating helper and posts a disable to a visible
 * swipe overlay. A one-time guide can be laid over the content; the back key, the title button and
 * swipe state changes route to hideGuide or dismiss. dismiss undoes the registrations and clears
 * sShowing.
 */
package com.daldato.lazyswipe.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daldato.lazyswipe.IdRes;
import com.daldato.lazyswipe.LayoutRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.SwipeStateListener;
import com.daldato.lazyswipe.adapter2.SettingMenuAdapter;
import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.settings.item.EnableSwipeItem;
import com.daldato.lazyswipe.settings.item.OccasionItem;
import com.daldato.lazyswipe.settings.item.SearchBarItem;
import com.daldato.lazyswipe.settings.item.SearchSettingItem;
import com.daldato.lazyswipe.settings.item.SettingItem;
import com.daldato.lazyswipe.settings.item.SilentAppItem;
import com.daldato.lazyswipe.settings.item.TipItem;
import com.daldato.lazyswipe.settings.item.TriggerAreaItem;
import com.daldato.lazyswipe.settings.item.TriggerModeItem;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.ArrayList;
import java.util.List;

public class SwipeSettingsWindow {

    /**
     * While true, constructing another window does nothing, and that object is left unused with
     * null fields.
     */
    private static boolean sShowing = false;

    private SwipeManager swipeManager;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private ListView menuList;
    private SettingMenuAdapter menuAdapter;
    private Context appContext;
    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private FrameLayout container;
    private GuideView guideView;
    /**
     * True while guideView is attached to contentLayout.
     */
    private boolean guideShown;
    /**
     * Written by BackKeyFrameLayout to debounce back events.
     */
    long lastBackTime;
    /**
     * Set to null after unregistering, so a second dismiss does not unregister it again.
     */
    private BroadcastReceiver closeReceiver;

    /**
     * One instance, so dismiss removes the same listener that initMenu added.
     */
    private SwipeStateListener swipeListener = new SettingsStateListener(this);

    /**
     * Swipe switch state at opening, compared in dismiss to decide whether to report a change.
     */
    private boolean wasSwipeEnabled;

    /**
     * Only isFromSwipe is put in the bundle; the constructor adds the window itself, so no
     * reference is kept.
     */
    public static void show(Context context, boolean fromSwipe) {
        Bundle args = new Bundle();
        args.putBoolean("isFromSwipe", fromSwipe);
        new SwipeSettingsWindow(context, args);
    }

    public SwipeSettingsWindow(Context context, Bundle args) {
        if (!sShowing) {
            sShowing = true;
            appContext = context.getApplicationContext();
            // The receiver is registered before the window is built; dismiss unregisters it.
            registerCloseReceiver();
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.type = LayoutParams.TYPE_PHONE;
            // FLAG_NOT_FOCUSABLE is not set, so the window can take key focus, which
            // BackKeyFrameLayout needs to receive back.
            layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (Build.VERSION.SDK_INT >= 11) {
                layoutParams.flags |= LayoutParams.FLAG_HARDWARE_ACCELERATED;
            }
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.format = PixelFormat.TRANSPARENT;
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            rootLayout = (RelativeLayout) LayoutInflater.from(appContext).inflate(LayoutRes.swipe_setting_layout, null);
            // initMenu runs first because it creates the adapter that initViews attaches;
            // wasSwipeEnabled is read after initMenu because initMenu may turn swipe on.
            initMenu(args);
            initViews();
            wasSwipeEnabled = swipeManager.isSwipeSwitchOn();
            // Runs after initViews, since showGuide adds the guide to contentLayout.
            checkGuide();

            // We need a fixed layer to capture back key event.
            container = new BackKeyFrameLayout(this, appContext);
            container.addView(rootLayout);
            windowManager.addView(container, layoutParams);

            //close float helper
            if (FloatHelperManager.getInstance(appContext).isShown()) {
                FloatHelperManager.getInstance(appContext).hide();
                // After the helper is hidden, refresh shows it again only if shouldShow and
                // showIfAllowed pass.
                FloatHelperManager.getInstance(appContext).refresh();
            }
            if (SwipeManager.getInstance().isOverlayShown()) {
                SwipeManager.getInstance().postUpdate();
                // Posts an update and then a disable to the swipe overlay while settings are open.
                SwipeManager.getInstance().postSetEnabled(false);
            }

        }
    }

    /**
     * Requires contentLayout from initViews; checkGuide sets guideShown afterwards.
     */
    public void showGuide() {

        guideView = new GuideView(appContext);
        guideView.setOnCloseClickListener(new GuideCloseListener(this));
        contentLayout.addView(guideView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        guideView.startAnimation();
    }

    private void initMenu(Bundle args) {
        swipeManager = SwipeManager.getInstance();
        boolean isFromSwipe = false;
        // With null args, the trigger mode item is built with isFromSwipe false and nothing is
        // enabled.
        if (args != null) {
            isFromSwipe = args.getBoolean("isFromSwipe", false);
            if (!swipeManager.isSwipeSwitchOn()) {
                // Read only while swipe is off; show never puts this key, so only bundles passed
                // to the public constructor can switch swipe on here.
                boolean sw = args.getBoolean("swipe_sw_by_intent", false);
                if (sw) {
                    SwipeCoopServiceMgr la = SwipeCoopServiceMgr.getInstance();
                    la.enableSwipe(true);
                }
            }
        }
        List<SettingItem> items = new ArrayList<SettingItem>();
        items.add(new EnableSwipeItem(appContext));
        items.add(new TipItem(appContext));
        items.add(new TriggerModeItem(appContext, isFromSwipe));
        items.add(new TriggerAreaItem(appContext));
        items.add(new OccasionItem(appContext));
        // Matches containsBlockedPackage, which consults the silent list only when
        // isSilentSupported is false.
        if (!DeviceUtils.isSilentSupported()) {
            items.add(new SilentAppItem(appContext));
        }
        // Search items are listed only when getCSwitch returns true.
        boolean isOptimized = SwipeSharedPref.getInstance().getCSwitch();
        if (isOptimized) {
            // Search engine
            items.add(new SearchSettingItem(appContext));
            items.add(new SearchBarItem(appContext));
        }
        menuAdapter = new SettingMenuAdapter(appContext, items, new SettingsMenuCallback(this));
        // Paired with removeStateListener in dismiss.
        swipeManager.addStateListener(swipeListener);
    }

    private void initViews() {
        menuList = (ListView) rootLayout.findViewById(IdRes.setting_menu_list);
        menuList.setAdapter(menuAdapter);
        contentLayout = (RelativeLayout) rootLayout.findViewById(IdRes.setting_content);
        rootLayout.findViewById(IdRes.title_left_button).setOnClickListener(new TitleBackClickListener(this));
    }

    final void checkGuide() {
        SwipeSharedPref pref = SwipeSharedPref.getInstance();
        // The flag is cleared whenever both conditions hold, even if a guide is already up, so
        // each setting of the flag shows at most one guide.
        if (pref.needShowSettingGuide() && pref.hasOpenedBefore()) {
            pref.setNeedShowSettingGuide(false);
            if (!guideShown) {
                showGuide();
                guideShown = true;
            }
        }
    }

    /**
     * Returns true only when a guide was removed; BackKeyFrameLayout dismisses the window only on
     * false.
     */
    final boolean hideGuide() {
        boolean ret = false;
        if (guideShown) {
            guideView.stopAnimation();
            contentLayout.removeView(guideView);
            guideShown = false;
            ret = true;
        }
        return ret;
    }

    protected void dismiss() {

        // A stat is reported only when the switch state differs from the one at opening.
        boolean swipeEnabled = swipeManager.isSwipeSwitchOn();

        if (wasSwipeEnabled != swipeEnabled) {
            StatsReporter.reportNumber(swipeManager.getContext(), "ds_sak",
                    swipeEnabled ? "ds_sov" : "ds_scv", 1);
        }

        hideGuide();
        swipeManager.removeStateListener(swipeListener);
        // container is set to null after removal, so a repeated dismiss skips it.
        if (windowManager != null && container != null) {
            windowManager.removeView(container);
            container = null;
        }
        if (closeReceiver != null) {
            appContext.unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }

        // Cleared last, after teardown, so a new window may open.
        sShowing = false;

        // Below API level 22, the floating helper re-evaluates its visibility with the foreground
        // packages read fresh.
        if (!FloatHelperManager.isAtLeastLollipopMr1()) {
            FloatHelperManager.getInstance(appContext).onPackagesChanged(null);
        }

    }

    /**
     * Registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS on the application context;
     * closeReceiver keeps it for unregistering in dismiss.
     */
    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        closeReceiver = new CloseDialogReceiver(this);
        appContext.registerReceiver(closeReceiver, filter);
    }
}
