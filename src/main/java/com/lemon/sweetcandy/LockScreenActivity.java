package com.lemon.sweetcandy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.lemon.sweetcandy.action.BaseAction;
import com.lemon.sweetcandy.ad.extra.BaseCardView;
import com.lemon.sweetcandy.ui.DrawerListener;
import com.lemon.sweetcandy.ui.HealthMakeSlideView;
import com.lemon.sweetcandy.ui.SweetCandyDrawerView;
import com.lemon.sweetcandy.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The charging lock screen. Its pages: an empty first page (sliding to it unlocks), the main page
 * and the host's page if it gives one. The main page's drawer shows an ad of {@link #AD_SID}, which
 * a swipe to either side puts away; a tap on the app's label runs the host's actions.
 */
public class LockScreenActivity extends Activity {
    /** The sid of the lock screen's ad. */
    public static final int AD_SID = 1501;

    private SweetCandyContainer container;
    private HealthMakeSlideView mainView;
    private SweetCandyDrawerView drawer;
    private DuNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutRes.lock_screen_fragment_tab_activity);
        final ChargingManager manager = ChargingManager.getInstance(this);

        List<ScreenPage> pages = new ArrayList<ScreenPage>();
        pages.add(new LayoutPage(LayoutRes.lock_screen_empty_layout));
        LayoutPage mainPage = new LayoutPage(LayoutRes.lock_screen_layout);
        pages.add(mainPage);
        ScreenConfigProvider provider = manager.getProvider();
        ScreenPage hostPage = provider == null ? null : provider.getScreenPage();
        if (hostPage != null) {
            pages.add(hostPage);
        }
        container = (SweetCandyContainer) findViewById(IdRes.pager);
        container.setPages(this, pages, new PageListener() {
            @Override
            public void onEvent() {
                finish();
            }
        });
        container.setCurrentItem(1, false);
        container.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    finish();
                }
            }
        });

        // the pager adds its pages at its first layout: the main page is reached through its view
        mainView = (HealthMakeSlideView) mainPage.view;
        mainView.findViewById(IdRes.lock_screen_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BaseAction action : manager.getActions()) {
                    if (action.isEnabled()) {
                        action.execute();
                    }
                }
                finish();
            }
        });
        drawer = (SweetCandyDrawerView) mainView.findViewById(IdRes.lock_screen_ads_area_drawer);
        drawer.setListener(new AdDrawerListener());
        manager.setLockScreen(this);
        mainView.onShown();
        loadAd();
        EventTracker.report(this, "ls_g", "ls_sh", Integer.valueOf(1));
    }

    private void loadAd() {
        nativeAd = new DuNativeAd(this, AD_SID);
        nativeAd.setMobulaAdListener(new DuAdListener() {
            @Override
            public void onAdLoaded(DuNativeAd ad) {
                if (isFinishing() || ad.getDuAdData() == null) {
                    return;
                }
                ViewGroup area = (ViewGroup) mainView.findViewById(IdRes.lock_screen_ads_area);
                area.removeAllViews();
                area.addView(new BaseCardView(LockScreenActivity.this, ad.getDuAdData()));
                drawer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(DuNativeAd ad, AdError error) {
            }

            @Override
            public void onClick(DuNativeAd ad) {
                EventTracker.report(LockScreenActivity.this, "ls_g", "ls_ad_c", Integer.valueOf(1));
                finish();
            }
        });
        nativeAd.load();
    }

    /** Called by ChargingManager when the battery changes. */
    void refresh() {
        mainView.refresh();
    }

    @Override
    public void onBackPressed() {
        // a lock screen: only sliding leaves it
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChargingManager.getInstance(this).clearLockScreen(this);
        mainView.release();
        nativeAd.setMobulaAdListener(null);
        nativeAd.destroy();
    }

    /** A page made from a layout. */
    private static class LayoutPage extends ScreenPage {
        private final int layout;
        View view;

        LayoutPage(int layout) {
            this.layout = layout;
        }

        @Override
        public View createView(Activity activity) {
            view = activity.getLayoutInflater().inflate(layout, null);
            return view;
        }
    }

    /** The drawer follows the swipe and is put away when the swipe goes far enough. */
    private class AdDrawerListener implements DrawerListener {
        @Override
        public void onSwipeProgress(float progress) {
            drawer.setAlpha(1 - Math.abs(progress));
        }

        @Override
        public void onSwipeRight() {
            closeDrawer();
        }

        @Override
        public void onSwipeLeft() {
            closeDrawer();
        }

        @Override
        public void onSwipeCancel() {
            drawer.setAlpha(1);
        }

        private void closeDrawer() {
            drawer.setVisibility(View.GONE);
            ((ViewGroup) mainView.findViewById(IdRes.lock_screen_ads_area)).removeAllViews();
        }
    }
}
