/*
 * Landing screen for a detected device scene such as low battery, fast battery drain, frequent
 * network use, or CPU or memory overload. onCreate shows a progress dialog, binds the views, reads
 * the scene from the intent and starts a background load. NET_FREQUEN scans one package; every
 * other scene loads a list of running apps. The loaded data arrives through showTopApp or
 * showAppList. Each fills resultExtras and the scene texts, then shows a single-app card, a
 * multi-app list, or the result page when nothing was found. Tapping the bottom content cleans or
 * kills apps and reports the click and the stay time.
 */
package com.duapps.scene;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.procad.AdManager;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.ResultCardManager;
import com.duapps.resultcard.ui.ResultPage;
import com.duapps.resultcard.ui.ResultPageStyleBuilder;
import com.duapps.resultcard.ui.ResultPageUtils;
import com.duapps.scene.process.AppInfo;
import com.duapps.scene.process.RunningTask;
import com.duapps.scene.process.TaskListMgr;
import com.duapps.stats.ActivityStatsTracker;
import com.duapps.utils.FontUtils;
import com.duapps.utils.MemoryUtils;
import com.duapps.view.landingpage.LandingPageRunAppBackView;
import com.duapps.view.landingpage.ProgressDialog;

import java.util.List;

public class LandingPageActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set on each resume and turned into elapsed milliseconds when reported, then zeroed; zero
     * means the stay time for this resume was already reported.
     */
    private long startTime;
    /**
     * Makes reportBack fire at most once, even if back is pressed again before the activity goes
     * away.
     */
    private boolean backPressed;


    private View bottomContent;

    /**
     * Written while holding the lock on LandingPageActivity.class in showAppList; the field is
     * package-visible, not private.
     */
    List<RunningTask> runningApps;

    /**
     * Chosen in loadIntentData: 2 for the single-package NET_FREQUEN flow, 1 for the list flow;
     * onClick switches on it, and any other value (0 before loading) shows the empty result.
     */
    private int actionType;

    /**
     * 头部
     */
    private TextView titleText;

    private TextView subtitleText;
    /**
     * 动画执行点
     */
    private LinearLayout featureContainer;

    private FrameLayout guideContainer;

    private ViewGroup topPanelContainer;

    private ImageView warnImage;

    private View warnBgView;

    private Animation circleAnim;

    /**
     * Set per scene in fillResultExtras; the default 0 leaves the warning image unchanged, because
     * both display paths check iconRes > 0.
     */
    private int iconRes;

    private ViewGroup guideTopContainer;

    private TextView warnText;
    /**
     * BackView列表
     */
    private LandingPageRunAppBackView runAppBackView;
    /**
     * top布局
     */
    private View singleTopContainer;
    /**
     * 当前展示的应用
     */
    private AppInfo topApp;
    /**
     * 传递到ResultPage的数据
     */
    protected Bundle resultExtras = new Bundle();

    /**
     * loading dialog
     */
    private ProgressDialog progressDialog;
    /**
     * 传递过来的额外数据
     */
    private Bundle extraData;
    /**
     * 场景类型
     */
    private SceneType sceneType;

    /**
     * 标题信息
     */
    private String titleMessage;
    /**
     * 描述信息
     */
    private String descMessage;
    /**
     * 应用提示信息
     */
    private String appTip;

    /**
     * 结果页模式
     */
    private PageType resultMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ds_langding_page_guide_layout);
        showProgressDialog();
        bindViews();
        // Must run before the prepare call below, which reads resultMode and sceneType, both
        // assigned inside loadIntentData.
        loadIntentData();
        // 准备ResultPage
        ResultCardManager.prepare(this, resultMode, sceneType);
        // 预取广告
        AdManager.getInstance().preload();
    }

    /**
     * 加载Intent数据并根据Intent数据获取展示的数据
     */
    private void loadIntentData() {
        // An intent without the extra_data bundle fails on the next line with a
        // NullPointerException.
        extraData = getIntent().getBundleExtra("extra_data");
        String sceneTypeString = extraData.getString("scene_type");
        sceneType = SceneType.parse(sceneTypeString);
        ActivityStatsTracker.reportEnter(this, sceneType);
        // Only the frequent-network scene works on a single package, named by the pkg extra; the
        // rest load the running-app list.
        if (SceneType.NET_FREQUEN == sceneType) {
            actionType = 2;
            String pkg = extraData.getString("pkg");
            scanPackageInBackground(pkg);
        } else {
            actionType = 1;
            loadAppsAsync();
        }

        // 根据配置获取结果页布局
        SceneRule rule = SceneManager.getSceneRule(this, sceneType);
        // forceSinglePage wins over singlePage; multi mode needs a rule with singlePage false,
        // e.g. forceSinglePage=false and singlePage=false gives INNER_MULTI, while a missing rule
        // falls back to INNER_SINGLE.
        if (rule != null && rule.forceSinglePage) {
            resultMode = PageType.INNER_SINGLE;
        } else if (rule != null && !rule.singlePage) {
            resultMode = PageType.INNER_MULTI;
        } else {
            resultMode = PageType.INNER_SINGLE;
        }
    }

    /**
     * 填充ResultPage数据
     */
    private void fillResultExtras() {
        // Sets the result-page extras plus titleMessage, descMessage, appTip and iconRes for the
        // current scene, then builds the result page; callers read those fields right after this
        // returns.
        List<RunningTask> appInfos;
        switch (sceneType) {
            case BATTERY_LOW:
                resultExtras.putInt("icon", R.drawable.ds_resultpage_battery_icon);
                resultExtras.putInt("bg", R.drawable.new_res_head_bg_wave);
                // The estimate is truncated to an int before it is stored.
                int extendTime = (int) ResultPageUtils.estimateValue(getContentResolver());
                resultExtras.putInt("extend_time", extendTime);

                // Bundle.getInt returns 0 when the extra is absent, so the title then shows 0
                // percent.
                int batteryLow = extraData.getInt("battery_low_percent");
                titleMessage = getString(R.string.landing_page_low_battery_func, batteryLow);
                descMessage = getString(R.string.landing_page_low_battery_func_tip);
                iconRes = R.drawable.ds_icon_land_batterylow;
                break;
            case BATTERY_SHARPDEC:
                appInfos = TaskListMgr.getRunningTasks(getApplication());

                resultExtras.putInt("icon", R.drawable.ds_resultpage_speed_icon);
                resultExtras.putInt("bg", R.drawable.new_res_head_bg_cloud);
                // The count comes from a fresh running-task query here, not from the list handed
                // to showAppList.
                resultExtras.putInt("apps_count", appInfos.size());

                titleMessage = getString(R.string.battery_sharpdec_title_red);
                descMessage = getString(R.string.landingpage_basharpdec_des);

                iconRes = R.drawable.ds_icon_land_batteryfast;
                break;
            case NET_FREQUEN:
                resultExtras.putInt("icon", R.drawable.ds_resultpage_screenoff_icon);
                resultExtras.putInt("bg", R.drawable.new_res_head_bg_pillar);
                titleMessage = getString(R.string.netflow_screenoff_title);
                descMessage = getString(R.string.landing_page_frequent_network_func_tip);
                appTip = getString(R.string.landing_page_frequent_network_app_tip);
                iconRes = R.drawable.ds_landing_page_warning;
                break;
            case BG_CPU_OVERLOAD:
                appInfos = TaskListMgr.getRunningTasks(getApplication());
                resultExtras.putInt("apps_count", appInfos.size());
                resultExtras.putInt("icon", R.drawable.ds_resultpage_speed_icon);
                resultExtras.putInt("bg", R.drawable.new_res_head_bg_cloud);
                int backgroundAppNum = extraData.getInt("extra_background_app_num");
                titleMessage = getString(R.string.backgroundtask_title, backgroundAppNum);
                descMessage = getString(R.string.landingpage_apps_des);
                iconRes = R.drawable.ds_icon_land_cpuhigh;
                break;
            case BG_MEM_OVERLOAD:
                appInfos = TaskListMgr.getRunningTasks(getApplication());
                long totalMemory = MemoryUtils.getTotalMemory(this, appInfos);

                resultExtras.putInt("icon", R.drawable.ds_resultpage_speed_icon);
                resultExtras.putInt("bg", R.drawable.new_res_head_bg_cloud);
                resultExtras.putLong("mem_count", totalMemory);

                titleMessage = getString(R.string.landing_page_mem_high_func);
                descMessage = getString(R.string.landing_page_mem_high_func_tip);
                iconRes = R.drawable.ds_icon_land_ramhigh;
            default:
                break;
        }
        // Added for every scene, including ones the switch does not handle, whose texts then stay
        // unset.
        resultExtras.putString("scene", sceneType.name());
        showResultPage();
    }

    private void showResultPage() {
        // Multi mode always uses the result_page container; single mode switches to the
        // full-screen container when the recommend scene is enabled.
        if (PageType.INNER_MULTI == resultMode) {
            ResultPage.createResultPage(this).setContainerId(R.id.result_page)
                    .setMetaDataProvider(new ResultPage.MetaDataProvider(sceneType.key, PageType.INNER_MULTI))
                    .setStyle(new ResultPageStyleBuilder().setExtras(resultExtras).build())
                    .show();
        } else {
            boolean showFullPage = SceneManager.isRecommendSceneEnabled(this, sceneType);
            ResultPage.createResultPage(this).setContainerId(showFullPage ? R.id.result_page_full : R.id.result_page)
                    .setMetaDataProvider(new ResultPage.MetaDataProvider(sceneType.key, PageType.INNER_SINGLE))
                    .setStyle(new ResultPageStyleBuilder().setExtras(resultExtras).build())
                    .show();
        }
    }

    /**
     * 初始化views
     */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.title);
        // Code 11 sets the problem-found title, 12 the suggestion title, 13 an empty title; other
        // values leave the text as is.
        updateTitle(11);

        circleAnim = AnimationUtils.loadAnimation(this, R.anim.lp_top_panel_circle_anim);

        featureContainer = (LinearLayout) findViewById(R.id.lp_feature_container);
        guideContainer = (FrameLayout) findViewById(R.id.lp_guide_container);
        guideTopContainer = (ViewGroup) findViewById(R.id.lp_guide_top_container);
        topPanelContainer = (ViewGroup) findViewById(R.id.lp_top_panel_container);
        warnImage = (ImageView) findViewById(R.id.lp_top_panel_img_warn);
        warnBgView = findViewById(R.id.lp_top_panel_img_warn_bg);
        warnText = (TextView) findViewById(R.id.lp_top_panel_txt_warn);
        subtitleText = (TextView) findViewById(R.id.pull_to_refresh_text);
        subtitleText.setTypeface(FontUtils.getTypeface(2));

        // Finishes directly, so unlike onBackPressed this path reports no back event.
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 数据加载线程,在后台加载某个应用的数据
     */
    private void scanPackageInBackground(String pkg) {
        // 加载应用信息线程
        LoadSceneThread mLoadAppsThead = new LoadSceneThread(this, pkg);
        // The thread is given this activity and the package name to scan.
        mLoadAppsThead.start();
    }

    /**
     * 异步加载应用
     */
    private void loadAppsAsync() {
        new Thread(new ListLoadTask(this)).start();
    }

    /**
     * 加载完成后执行
     */
    private void finishLoading() {
        // Hides the feature area, picks the title and, when the recommend scene is enabled, moves
        // and delays the back arrow before showing the result page.
        featureContainer.setVisibility(View.GONE);
        boolean isRecommendEnabled = SceneManager.isRecommendSceneEnabled(this, sceneType);
        if (isRecommendEnabled) {
            updateTitle(13);
            revealBackArrow();
        } else {
            updateTitle(12);
        }
        ResultPage.showResultPage(LandingPageActivity.this);
    }

    /**
     * 显示多个应用
     */
    void showAppList(List<RunningTask> appInfos) {

        // A null or empty list skips the app list and goes straight to the result page.
        if (appInfos == null || appInfos.isEmpty()) {// 应用列表为空
            fillResultExtras();
            showEmptyResult();
        } else {// 展示多应用列表
            synchronized (LandingPageActivity.class) {
                runningApps = appInfos;
            }

            // Must come before showRunBackView, because it sets the title and description passed
            // there.
            fillResultExtras();
            showRunBackView(appInfos, titleMessage, descMessage);
        }
    }

    /**
     * 展示单个app
     */
    void showTopApp(AppInfo appInfo) {
        if (appInfo == null) {// 应用为空
            fillResultExtras();
            showEmptyResult();
        } else {// 展示单个应用
            // Kept so the kill action in onClick knows which package to stop.
            topApp = appInfo;

            // Fills titleMessage, descMessage and appTip, which the lines below read.
            fillResultExtras();

            featureContainer.setVisibility(View.VISIBLE);

            warnText.setText(Html.fromHtml(titleMessage));

            String appName = appInfo.getLabel();
            // descMessage is used as a format pattern with the app label as its only argument, and
            // the result is parsed as HTML.
            subtitleText.setText(Html.fromHtml(String.format(descMessage, appName)));

            View convertView = getLayoutInflater().inflate(R.layout.ds_landing_page_app_run_back_one, null);

            Drawable icon = appInfo.getIcon();
            // Falls back to the platform's default app icon when the app has none.
            if (icon == null) {
                icon = getResources().getDrawable(android.R.drawable.sym_def_app_icon);
            }

            if (iconRes > 0) {
                warnImage.setImageResource(iconRes);
            }
            singleTopContainer = convertView.findViewById(R.id.lp_guide_single_top_container);
            ((ImageView) convertView.findViewById(R.id.lp_app_run_back_one_icon))
                    .setImageDrawable(icon);
            bottomContent = convertView.findViewById(R.id.bottom_content);
            bottomContent.setOnClickListener(this);
            ((TextView) convertView.findViewById(R.id.lp_app_run_back_one_name)).setText(appName);
            ((TextView) convertView.findViewById(R.id.lp_app_run_back_one_tips)).setText(appTip);

            // Clearing first means a repeated call replaces the card instead of stacking a second
            // one.
            guideContainer.removeAllViews();
            guideContainer.addView(convertView);
        }
    }

    /**
     * 展示多应用列表
     */
    private void showRunBackView(List<RunningTask> appInfos, String title, String desc) {
        featureContainer.setVisibility(View.VISIBLE);

        if (iconRes > 0) {
            warnImage.setImageResource(iconRes);
        }
        warnText.setText(Html.fromHtml(title));

        subtitleText.setText(Html.fromHtml(desc));

        // Built with the application context rather than this activity.
        runAppBackView = new LandingPageRunAppBackView(getApplicationContext());
        bottomContent = runAppBackView.findViewById(R.id.bottom_content);
        bottomContent.setOnClickListener(this);
        guideContainer.removeAllViews();
        guideContainer.addView(runAppBackView);
        // The apps are handed over only after the view is attached to the guide container.
        runAppBackView.setApps(appInfos);
    }

    /**
     * 显示没有应用
     */
    final void showEmptyResult() {
        featureContainer.setVisibility(View.GONE);
        finishLoading();
    }

    /**
     * 显示loading dialog
     */
    private void showProgressDialog() {
        // No dialog is shown once the activity is finishing; an existing dialog is reused.
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, R.style.progress_Dialog_Fullscreen);
            }
            progressDialog.show();
        }
    }

    /**
     * 隐藏loading dialog
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Cleared so a later call does nothing and the next show builds a new dialog.
            progressDialog = null;
        }
    }

    /**
     * 开始执行清理动画
     */
    private void startCleaning() {
        // Background processes are killed on a worker thread while the clean animation runs on the
        // view.
        new Thread(new KillBackgroundTask(this)).start();
        // runAppBackView is assigned only in showRunBackView, so this relies on the list flow
        // having been shown.
        runAppBackView.startCleanAnimation(new LandingPageListener(this));
    }

    /**
     * 显示单个应用动画
     */
    private void fadeOutSingleApp() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_left_fade_out);
        singleTopContainer.startAnimation(anim);
        anim.setAnimationListener(new AnimationEndListener(this));
    }

    private void updateTitle(int strId) {
        switch (strId) {
            case 11:
                titleText.setText(getString(R.string.landing_page_title_problem_found));
                break;
            case 12:
                titleText.setText(getString(R.string.landing_page_title_suggestion));
                break;
            case 13:
                titleText.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume, so the stay time covers only the latest visible period.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        if (!backPressed) {
            ActivityStatsTracker.reportBack(this, sceneType);
            backPressed = true;
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 释放广告
        AdManager.getInstance().release();

        // Reports only while the result page is not shown and nothing has been reported yet; e.g.
        // resumed at 10,000 ms and stopped at 13,500 ms reports 3,500 and zeroes startTime.
        if (!ResultPage.isResultPageShown(this) && startTime != 0) {
            startTime = System.currentTimeMillis() - startTime;
            ActivityStatsTracker.reportStayTime(this, sceneType, startTime);
            startTime = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        // Only the bottom content reacts; clicks on any other view are ignored.
        if (view == bottomContent) {
            switch (actionType) {
                case 1:
                    startCleaning();
                    break;
                case 2:
                    ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                    // Uses topApp from showTopApp; killBackgroundProcesses requires the
                    // KILL_BACKGROUND_PROCESSES permission.
                    am.killBackgroundProcesses(topApp.getPackageName());
                    fadeOutSingleApp();
                    break;
                default:
                    showEmptyResult();
                    break;
            }
            ActivityStatsTracker.reportClick(this, sceneType);
            // Reporting here and zeroing startTime keeps onStop from reporting the same stay a
            // second time.
            startTime = System.currentTimeMillis() - startTime;
            ActivityStatsTracker.reportStayTime(this, sceneType, startTime);
            startTime = 0;
        }
    }

    private void revealBackArrow() {
        View arrow = findViewById(R.id.back_arrow);
        // The arrow is hidden while its top margin changes, then shown again 2000 ms later.
        arrow.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)arrow.getLayoutParams();
        int marginTop = getResources().getDimensionPixelSize(
                R.dimen.inner_result_back_arrow_margin_top);
        params.topMargin = marginTop;
        arrow.setLayoutParams(params);
        // The Handler posts to the Looper of the thread that calls revealBackArrow.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from the delayed lookup is swallowed, so the runnable never
                // throws.
                try {
                    findViewById(R.id.back_arrow).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        }, 2000L);
    }

}
