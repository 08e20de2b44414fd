/*
 * Shows a grid of running-app icons and plays a staggered exit animation over them. Both
 * constructors inflate the layout and build a LayoutAnimationController from the out animation.
 * The one-argument constructor looks up the grid and icon size directly; for XML inflation,
 * onFinishInflate does it. setAppsIcons and playLayoutAnimation both need the grid to be found
 * first, and the animation starts 1500 ms after playLayoutAnimation is called.
 */
package com.duapps.view.landingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.duapps.scene.AnimRes;
import com.duapps.scene.DimenRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.process.RunningTask;

import java.util.List;

public class AppIconListView extends LinearLayout {
    Context context;
    GridView appsGrid;
    int iconSize;

    private Animation outAnimation;
    private LayoutAnimationController layoutAnimation;
    private AppIconAdapter adapter;

    private List<RunningTask> apps;

    public AppIconListView(Context context) {
        super(context);
        init();
        appsGrid = ((GridView) findViewById(IdRes.appicon_grid));
        iconSize = getResources().getDimensionPixelOffset(DimenRes.runapp_iconshow_size);
    }

    public AppIconListView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        context = getContext();
        inflate(getContext(), LayoutRes.ds_appicon_layout, this);

        outAnimation = AnimationUtils.loadAnimation(context, AnimRes.appicon_out_anim);
        // setFillAfter keeps each icon in its end state after the out animation instead of
        // snapping back.
        outAnimation.setFillAfter(true);
        layoutAnimation = new LayoutAnimationController(outAnimation);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // A delay of 0.4 starts each child's animation 40% of the animation duration after the
        // previous child's, in normal child order.
        layoutAnimation.setDelay(0.4f);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        appsGrid = ((GridView) findViewById(IdRes.appicon_grid));
        iconSize = getResources().getDimensionPixelOffset(DimenRes.runapp_iconshow_size);
    }

    public void playLayoutAnimation(Animation.AnimationListener animationListener) {
        appsGrid.setLayoutAnimation(layoutAnimation);
        appsGrid.setLayoutAnimationListener(animationListener);
        appsGrid.postDelayed(new Runnable() {
            @Override
            public void run() {
                appsGrid.startLayoutAnimation();
            }
        }, 1500L);
    }

    public void setAppsIcons(List<RunningTask> apps) {
        this.apps = apps;
        // A new adapter is built on every call, replacing the previous list and adapter.
        adapter = new AppIconAdapter(this, this.apps);
        appsGrid.setAdapter(adapter);
    }

}
