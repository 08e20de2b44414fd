/*
 * Shows the apps on the ignore list. onCreate hands IgnoreListDataLoader to ThreadHelper and
 * starts a two-circle loading animation. When IgnoreListHandler receives message 768, it hides the
 * loader and calls showIgnoreList, which rebuilds ignoreItems from the static installedApps list
 * and shows either the list or an empty view. A RESULT_OK result for request code 1, which
 * IgnoreListAllAppsActivity sets on back, reports the newly checked packages and rebuilds the
 * list.
 */
package com.norroro.memorybooster.module.setting;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.base.SingleInstanceActivity;
import com.norroro.memorybooster.common.TitleBar;
import com.norroro.memorybooster.common.ToastHelper;
import com.norroro.memorybooster.appinfo.AppInfoItem;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.util.AppLog;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IgnoreListActivity extends SingleInstanceActivity {

    private ListView listView;
    private ViewGroup noEventView;
    private ViewGroup tipLayout;
    private String keyword;
    /**
     * Checked apps from installedApps, minus those in the unmark white list; loadIgnoreItems
     * clears and refills this same list object.
     */
    List<AppInfoItem> ignoreItems;
    /**
     * Static so that IgnoreListAllAppsActivity gets the same list and item objects; onDestroy
     * nulls it, after which that screen and loadIgnoreItems see no apps.
     */
    public static List<AppInfoItem> installedApps;
    boolean loading = true;
    FrameLayout loadingView;
    Handler handler = new IgnoreListHandler(this);

    //Loading动画控件
    View circle1;
    View circle2;

    private Toast toast = null;

    static void showToast(IgnoreListActivity activity, String text) {
        activity.displayToast(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        TitleBar.attach(this,R.id.titlebar)
                .setTitle(R.string.antivirus_ignore_list)
                .setListener(new IgnoreListBackPressListener(this))
                .setSettings(R.drawable.common_header_setting_selector, new IgnoreListAddAppsClickListener(this));
        listView = (ListView) findViewById(R.id.ignore_list);
        noEventView = (ViewGroup) findViewById(R.id.no_event);
        tipLayout = (ViewGroup) findViewById(R.id.ll_tip);
        ignoreItems = new ArrayList<>();
        loadingView = (FrameLayout)findViewById(R.id.loading_view);
        circle1 = findViewById(R.id.circle1);
        circle2 = findViewById(R.id.circle2);
        // Data loads off the UI thread while the animation plays; the list only appears once
        // IgnoreListHandler handles message 768.
        ThreadHelper.execute(new IgnoreListDataLoader(this));
        startLoadingAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("main_setting", "ignore_sh", Integer.valueOf(1));
    }

    private boolean loadIgnoreItems() {
        // When installedApps is null nothing is rebuilt, so the result reflects the list as it
        // was, which on the first call is the empty list from onCreate.
        if (installedApps != null) {
            if (ignoreItems != null) {
                ignoreItems.clear();
            } else {
                ignoreItems = new ArrayList<AppInfoItem>();
            }
            keyword = GlobalConfig.getUnmarkWhiteList("");
            for (AppInfoItem ai : installedApps) {
                if (ai.checked) {
                    //取消在white列表中的
                    if (("," + keyword + ",").indexOf("," + ai.packageName + ",") != - 1) {
                        ai.checked = false;
                    } else {
                        ignoreItems.add(ai);
                    }
                }
            }
        }
        return ignoreItems.size() > 0;
    }

    /**
     * This method touches views, so it must run on the UI thread, where IgnoreListHandler and
     * onActivityResult call it.
     */
    final void showIgnoreList() {
        if (loadIgnoreItems()) {
            tipLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noEventView.setVisibility(View.GONE);

            IgnoreListAdapter ignoreAdapter = new IgnoreListAdapter(this, this);
            listView.setAdapter(ignoreAdapter);
            listView.setOnItemClickListener(new IgnoreListItemClickListener(this, ignoreAdapter));
        } else {
            listView.setVisibility(View.GONE);
            noEventView.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Runs before showIgnoreList rebuilds ignoreItems, so the newly checked apps are the
            // ones not yet in it.
            saveIgnoreChanges();
            showIgnoreList();
        }
    }

    private void saveIgnoreChanges() {
        if (installedApps == null)
            return;
        final ArrayList<String> added = new ArrayList<String>();
        for (AppInfoItem item : installedApps) {
            // ignoreItems still holds the previous build here. For example, with A already ignored
            // and A, B and C now checked, added becomes [B, C]. contains depends on AppInfoItem's
            // equals.
            if (item.checked && !ignoreItems.contains(item)) {
                added.add(item.packageName);
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Any Exception while building or sending the report is ignored, and onActivityResult
            // still rebuilds the list.
            jsonObject.put("add_pkg", added);
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("ignore_add", jsonObject);
        }
        catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        installedApps = null;
    }

    private void displayToast(String text){
        // At most one toast is kept: an earlier one is cancelled before a new one is built, so
        // quick repeats replace each other instead of queuing.
        if(toast == null){
            toast = ToastHelper.buildToast(getApplicationContext(),text,Toast.LENGTH_SHORT);
        }else{
            toast.cancel();
            toast = ToastHelper.buildToast(getApplicationContext(),text,Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private void startLoadingAnimation() {
        AppLog.log("IgnoreListActivity","startLoadingAnni");
        loadingView.setVisibility(View.VISIBLE);
        // Two pairs of 500 ms animators: the primary pair runs 1 to 0.6 and back, the secondary
        // pair 1.67 to 1 and back. Each animator's listener is given the other animator of its
        // pair.
        ValueAnimator primaryShrink = ValueAnimator.ofFloat(1f, 0.6f);
        primaryShrink.setDuration(500);
        ValueAnimator primaryGrow = ValueAnimator.ofFloat(0.6f, 1f);
        primaryGrow.setDuration(500);

        primaryShrink.addUpdateListener(new IgnoreListPrimaryScaleUpdater(this));
        primaryShrink.addListener(new IgnoreListPrimaryLoopAnimatorListener(this, primaryGrow));

        primaryGrow.addUpdateListener(new IgnoreListPrimaryScaleUpdaterAlt(this));
        primaryGrow.addListener(new IgnoreListPrimaryLoopAnimatorListenerAlt(this, primaryShrink));

        ValueAnimator secondaryShrink = ValueAnimator.ofFloat(1.67f, 1f);
        secondaryShrink.setDuration(500);
        ValueAnimator secondaryGrow = ValueAnimator.ofFloat(1f, 1.67f);
        secondaryGrow.setDuration(500);

        secondaryGrow.addUpdateListener(new IgnoreListSecondaryScaleUpdater(this));
        secondaryGrow.addListener(new IgnoreListLoopAnimatorListener(this, secondaryShrink));

        secondaryShrink.addUpdateListener(new IgnoreListSecondaryScaleUpdaterAlt(this));
        secondaryShrink.addListener(new IgnoreListLoopAnimatorListenerAlt(this, secondaryGrow));

        // The primary pair starts on its shrinking leg while the secondary starts on its growing
        // leg, so the two begin in opposite phase.
        primaryShrink.start();
        secondaryGrow.start();
    }

}
