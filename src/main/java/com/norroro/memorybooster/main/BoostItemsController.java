/*
 * Drives a horizontal list of running apps that the user can tick, then animates the visible rows.
 * setItems stores the list, binds it through the adapter and posts ItemHideTask so the attached
 * rows start invisible. ItemClickListener flips each entry's checked flag, and getSelectedItems
 * later collects the ticked entries. animateItems posts ChildrenAnimRunnable with the caller's
 * listener, and createItemAnimators builds staggered animators for the visible rows. The helper
 * classes read items, listView and listener directly, and items stays null until setItems receives
 * a non-empty list.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.ui.HorizontalListView;
import com.norroro.memorybooster.util.ValidationUtil;
import com.tools.clean.memorybooster.R;

import java.util.ArrayList;
import java.util.List;

public class BoostItemsController {

    HorizontalListView listView;
    /**
     * The same list object given to setItems; ItemClickListener indexes it by adapter position and
     * flips checked on its entries.
     */
    List<RunningAppInfo> items;
    AppListAdapter adapter;
    OnItemSelectedListener listener;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper, and
     * delayed tasks run on that thread.
     */
    private Handler handler = new Handler();
    private boolean animating = false;

    /**
     * parent must contain R.id.applist; the adapter is created here but is attached only in
     * setItems.
     */
    public BoostItemsController(View parent) {
        adapter = new AppListAdapter(parent.getContext());
        listView = (HorizontalListView) parent.findViewById(R.id.applist);
    }

    public void setListener(OnItemSelectedListener l) {
        this.listener = l;
    }

    /**
     * Requires an earlier setItems call with a non-empty list, since items is null before that.
     * Order is kept: with three items where only the second is ticked, the result holds just that
     * one.
     */
    public List<RunningAppInfo> getSelectedItems() {
        List<RunningAppInfo> checked = new ArrayList<RunningAppInfo>();
        for (RunningAppInfo info : items) {
            if (info.checked) {
                checked.add(info);
            }
        }
        return checked ;
    }

    public void setItems(List<RunningAppInfo> items) {
        // When ValidationUtil.isEmpty2 reports the list empty, the previous list, adapter binding
        // and visibility are left as they were.
        if (ValidationUtil.isEmpty2(items)) {
            return;
        }
        this.items = items;
        // The whole list is hidden before binding; the posted ItemHideTask then hides each
        // attached child once the view runs its queued work.
        listView.setVisibility(View.INVISIBLE);
        adapter.setItems(this.items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.post(new ItemHideTask(this));
    }

    public void hideItemsDelayed() {
        // Runs AdapterRefreshRunnable 2000 ms later on handler's thread; nothing here cancels it.
        handler.postDelayed(new AdapterRefreshRunnable(this), 2000);
    }

    public void animateItems(Animator.AnimatorListener l) {
        // Does nothing when no items are set, so the listener gets no callback in that case.
        if (!ValidationUtil.isEmpty2(items)) {
            listView.post(new ChildrenAnimRunnable(this, l));
        }
    }

    /**
     * None of the returned animators is started here. Row views come from getChildAt(i -
     * firstPositon) because child indexes start at the first visible adapter position.
     */
    public ArrayList<Animator> createItemAnimators() {
        int firstPositon = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();

        ArrayList<Animator> listItemAnims = new ArrayList<Animator>();

        // Each row's start delay is there*20*i, and there grows per row. With the first visible
        // position at 0, row 0 starts at 0 ms, row 1 at 40 ms and row 2 at 120 ms.
        int there = 1;
        for (int i = firstPositon; i <= lastPosition; i++) {
            View child = listView.getChildAt(i - firstPositon);

            // The check mark shrinks from full scale to zero over 10 ms while its alpha runs 0 to
            // 1.
            View tempView = child.findViewById(R.id.is_checked);
            ObjectAnimator runningAppCheck_animX = ObjectAnimator.ofFloat(tempView, "scaleX", 1, 0);
            runningAppCheck_animX.setDuration(10);
            runningAppCheck_animX.setStartDelay(there * 20 * i);
            listItemAnims.add(runningAppCheck_animX);

            ObjectAnimator runningAppCheck_animY = ObjectAnimator.ofFloat(tempView, "scaleY", 1, 0);
            runningAppCheck_animY.setDuration(10);
            runningAppCheck_animY.setStartDelay(there * 20 * i);
            listItemAnims.add(runningAppCheck_animY);

            ObjectAnimator runningAppCheck_animAlpha = ObjectAnimator.ofFloat(tempView, "alpha", 0f, 1f);
            runningAppCheck_animAlpha.setDuration(10);
            runningAppCheck_animAlpha.setStartDelay(there * 20 * i);
            listItemAnims.add(runningAppCheck_animAlpha);

            // The icon shrinks, spins one full turn and has its alpha run 0 to 1 over 50 ms.
            tempView = child.findViewById(R.id.app_icon);
            ObjectAnimator runningAppIcon_animX = ObjectAnimator.ofFloat(tempView, "scaleX", 1, 0);
            runningAppIcon_animX.setDuration(50);
            runningAppIcon_animX.setStartDelay(there * 20 * i);
            listItemAnims.add(runningAppIcon_animX);

            ObjectAnimator runningAppIcon_animY = ObjectAnimator.ofFloat(tempView, "scaleY", 1, 0);
            runningAppIcon_animY.setDuration(50);
            runningAppIcon_animY.setStartDelay(there * 20 * i);
            listItemAnims.add(runningAppIcon_animY);

            ObjectAnimator runningAppIcon_animRotation = ObjectAnimator.ofFloat(tempView, "rotation", 0f, 360);
            runningAppIcon_animRotation.setDuration(50);
            runningAppIcon_animRotation.setStartDelay(there * 20 * i);
            listItemAnims.add(runningAppIcon_animRotation);

            ObjectAnimator runningAppIcon_animAlpha = ObjectAnimator.ofFloat(tempView, "alpha", 0f, 1f);
            runningAppIcon_animAlpha.setDuration(50);
            runningAppIcon_animAlpha.setStartDelay(there * 20 * i);
            listItemAnims.add(runningAppIcon_animAlpha);
            // Incremented before the size animator, so app_size starts later than its row. For i=1
            // that is 3*20*1 = 60 ms instead of 40 ms.
            there++;

            tempView = child.findViewById(R.id.app_size);
            ObjectAnimator runningAppSize_show = ObjectAnimator.ofFloat(tempView, "alpha", 0f, 1f);
            runningAppSize_show.setDuration(50);
            runningAppSize_show.setStartDelay(there * 20 * i);
            // HideViewOnStartListener receives this controller and the size view.
            runningAppSize_show.addListener(new HideViewOnStartListener(this, tempView));
            listItemAnims.add(runningAppSize_show);
        }

        return listItemAnims;
    }

}
