package com.duapps.view.landingpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duapps.resultcard.anim.SimpleAnimationListener;
import com.duapps.scene.AnimRes;
import com.duapps.scene.DimenRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.process.RunningTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene landing page's grid of running apps, whose icons fly out one after another when the
 * apps are cleaned.
 */
public class LandingPageRunAppBackView extends LinearLayout {
    final GridView iconGrid;
    final List<RunningTask> apps = new ArrayList<RunningTask>();
    final int iconSize;

    public LandingPageRunAppBackView(Context context) {
        super(context);
        inflate(context, LayoutRes.ds_landing_page_apps_run_back_view_layout, this);
        iconGrid = (GridView) findViewById(IdRes.backview_icon);
        iconSize = getResources().getDimensionPixelSize(DimenRes.runapp_iconshow_size);
    }

    public void setApps(List<RunningTask> list) {
        apps.clear();
        apps.addAll(list);
        iconGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                icon.setLayoutParams(new AbsListView.LayoutParams(iconSize, iconSize));
                RunningTask app = apps.get(position);
                if (app.icon == null) {
                    app.loadIcon(getContext());
                }
                icon.setImageDrawable(app.icon);
                return icon;
            }
        });
    }

    /** Plays the icons' out animation, then tells the callback. */
    public void startCleanAnimation(final LandingPageCallback callback) {
        Animation out = AnimationUtils.loadAnimation(getContext(), AnimRes.appicon_out_anim);
        out.setFillAfter(true);
        LayoutAnimationController controller = new LayoutAnimationController(out, 0.4f);
        iconGrid.setLayoutAnimation(controller);
        iconGrid.setLayoutAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onFinished();
            }
        });
        iconGrid.startLayoutAnimation();
    }
}
