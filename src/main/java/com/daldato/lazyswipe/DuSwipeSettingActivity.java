/*
 * Settings screen for the swipe feature that builds a list of setting items into a
 * SettingMenuAdapter, shows a one-time guide overlay, and reports when the swipe switch changed
 * during a visit. onCreate builds the items before the views because initViews hands the adapter
 * to the list. The activity registers as a SwipeStateListener with SwipeManager in onCreate and
 * removes itself in onDestroy, and a change to on removes the guide. The guideShown flag is shared
 * by showGuideIfNeeded, hideGuide, back handling and destroy.
 */
package com.daldato.lazyswipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.daldato.lazyswipe.ui.GuideView;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.StatsReporter;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.ArrayList;
import java.util.List;

public class DuSwipeSettingActivity extends Activity implements View.OnClickListener, SwipeStateListener {
    private RelativeLayout contentLayout;
    /**
     * True while guideView is attached to contentLayout; hideGuide checks it so a guide that was
     * never added is not touched.
     */
    private boolean guideShown;
    private GuideView guideView;
    private SettingMenuAdapter adapter;
    private ListView menuList;
    private SwipeManager settings;
    /**
     * Switch state captured in onResume and compared in onStop to detect a change made during this
     * visit.
     */
    private boolean swipeOnAtResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.swipe_setting_layout);
        // Must run before initViews, which sets the adapter created here on the ListView.
        initSettingsList();
        initViews();
    }

    /**
     * Adds the guide over the content at full width and height (-1 is MATCH_PARENT) and starts its
     * animation; contentLayout must already have been found by initViews.
     */
    public void showGuide() {
        this.guideView = new GuideView(getApplicationContext());
        this.guideView.setOnCloseClickListener(new SettingClickListener(this));
        this.contentLayout.addView(this.guideView, -1, -1);
        this.guideView.startAnimation();
    }

    private void initSettingsList() {
        this.settings = SwipeManager.getInstance();
        Intent intent = getIntent();
        boolean isFromSwipe = false;
        if (intent != null) {
            isFromSwipe = intent.getBooleanExtra("isFromSwipe", false);
            // When swipe is off and the intent asks for it, swipe is turned on through
            // SwipeCoopServiceMgr before the item list is built.
            if (!this.settings.isSwipeSwitchOn() && intent.getBooleanExtra("swipe_sw_by_intent", false)) {
                SwipeCoopServiceMgr.getInstance().enableSwipe(true);
            }
        }
        // List order is the order of these adds; SilentAppItem is left out on restricted devices,
        // and the two search items appear only when getCSwitch() returns true.
        List<SettingItem> items = new ArrayList<>();
        items.add(new EnableSwipeItem(this));
        items.add(new TipItem(this));
        items.add(new TriggerModeItem(this, isFromSwipe));
        items.add(new TriggerAreaItem(this));
        items.add(new OccasionItem(this));
        if (!DeviceUtils.isRestrictedDevice()) {
            items.add(new SilentAppItem(this));
        }
        if (SwipeSharedPref.getInstance().getCSwitch()) {
            items.add(new SearchSettingItem(this));
            items.add(new SearchBarItem(this));
        }
        this.adapter = new SettingMenuAdapter(this, items, new SwipeModeCallbackImpl(this));
        // Paired with removeStateListener in onDestroy.
        this.settings.addStateListener((SwipeStateListener) this);
    }

    private void initViews() {
        this.menuList = (ListView) findViewById(IdRes.setting_menu_list);
        this.menuList.setAdapter(this.adapter);
        this.contentLayout = (RelativeLayout) findViewById(IdRes.setting_content);
        findViewById(IdRes.title_left_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.title_left_button) {
            onBackPressed();
        }
    }

    final void showGuideIfNeeded() {
        SwipeSharedPref pref = SwipeSharedPref.getInstance();
        // The guide shows only when the preference still asks for it and the app has been opened
        // before; the preference is cleared before showing, so later resumes skip it while it
        // stays false.
        if (pref.needShowSettingGuide() && pref.hasOpenedBefore()) {
            pref.setNeedShowSettingGuide(false);
            if (!this.guideShown) {
                showGuide();
                this.guideShown = true;
            }
        }
    }

    /**
     * Returns true only when a guide was attached and has now been removed. onBackPressed relies
     * on this so that a back press first closes the guide and only a later one closes the screen.
     */
    final boolean hideGuide() {
        boolean result = false;
        if (this.guideShown) {
            this.guideView.stopAnimation();
            this.contentLayout.removeView(this.guideView);
            this.guideShown = false;
            result = true;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.swipeOnAtResume = this.settings.isSwipeSwitchOn();
        showGuideIfNeeded();
        // Rebinds every row on each return to the screen.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean swipeOnAtStop = this.settings.isSwipeSwitchOn();
        // Reports only when the state differs between resume and stop. For example, off at resume
        // and on at stop sends "ds_sov" with count 1 under key "ds_sak", and the reverse sends
        // "ds_scv".
        if (this.swipeOnAtResume != swipeOnAtStop) {
            StatsReporter.reportNumber(this.settings.getContext(), "ds_sak", swipeOnAtStop ? "ds_sov" : "ds_scv", Integer.valueOf(1));
        }
    }

    @Override
    public void onBackPressed() {
        if (!hideGuide()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and detaches any guide still showing, then unregisters from SwipeManager to pair
        // with the registration in initSettingsList.
        hideGuide();
        this.settings.removeStateListener(this);
    }

    @Override
    public void onSwipeStateChanged(boolean on) {
        // Turning swipe on dismisses the guide; turning it off leaves the guide in place.
        if (on) {
            hideGuide();
        }
    }
}
