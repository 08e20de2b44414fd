/*
 * Drives the CPU cooler screen from scan to result: it picks a single or multi result-page mode
 * from the scene rule, reads temperatures and entry flags from the launching intent, then either
 * shows the protect state at once or registers with CoolerMonitor to collect running apps and
 * temperature. The monitor's callbacks (onCollectFinished, onCleanFinished) and the animator
 * view's callbacks (onScanFinished, onCoolingFinished) alternate to move the flow forward. A
 * button tap starts cleaning, and the end of the cooling animation swaps the content for a result
 * page. startTime is shared by onResume, onClick and onStop to report stay time once.
 */
package com.duapps.scene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.procad.AdManager;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.ResultCardManager;
import com.duapps.resultcard.ui.ResultPage;
import com.duapps.resultcard.ui.ResultPageStyleBuilder;
import com.duapps.scene.monitor.CollectResult;
import com.duapps.scene.monitor.CoolerMonitor;
import com.duapps.scene.monitor.CoolerPrefs;
import com.duapps.scene.monitor.TempListener;
import com.duapps.scene.process.RunningTask;
import com.duapps.stats.ActivityStatsTracker;
import com.duapps.utils.DebugLog;
import com.duapps.view.landingpage.AnimationState;
import com.duapps.view.landingpage.AppIconListView;
import com.duapps.view.landingpage.CpuAnimationListener;
import com.duapps.view.landingpage.CpuAnimatorLayout;
import com.duapps.view.landingpage.CpuAnimatorView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

/**
 * Plays three roles: a click handler for the start button, a TempListener fed by CoolerMonitor,
 * and a CpuAnimationListener called by animatorView, whose listener is set in bindViews.
 */
public class CpuCoolActivity extends FragmentActivity implements View.OnClickListener,
        TempListener, CpuAnimationListener {

    /**
     * Holds the onResume timestamp until a stay time is reported; it is then replaced by the
     * elapsed value and reset to 0, which tells onStop the time is already reported.
     */
    private long startTime;

    /**
     * Assigned 35 in every onCreate, before any collect callback can arrive, and compared against
     * the collected temperature in onCollectFinished.
     */
    private static int overheatTemperature;

    /** 需要清理的应用 */
    private List<RunningTask> coolApps;

    /** 显示result页前动画 */
    private CpuAnimatorLayout animatorLayout;

    CpuAnimatorView animatorView;

    private LinearLayout temperatureLayout;
    private TextView temperatureText;
    private TextView overheatedText;
    private GridView appGrid;
    private TextView titleText;
    //温度
    private double cpuTemp = 0;
    //优化温度
    private double cpuOptimizeTemp = 0;
    //是否是从没有App入口进入
    private boolean fromNoApp = false;
    //激活渠道
    private String from = "unknow";

    /**
     * The value passed as "cool_count" to the single result page: the saved drop from
     * onCleanFinished, 0 under protection, or -1 when entered with no app.
     */
    private int coolCount;

    /**
     * Decides in showResult which result page is built; set once in onCreate before
     * ResultCardManager.prepare uses it.
     */
    private PageType resultMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ds_cpu_cool_activity);
        bindViews();

        // A null rule falls through to single-page mode, and forceSinglePage takes priority over
        // singlePage. Example: forceSinglePage=false, singlePage=false gives INNER_MULTI; the same
        // flags with a null rule give INNER_SINGLE.
        SceneRule rule = SceneManager.getSceneRule(this, SceneType.CPU_COOLER);
        if (rule != null && rule.forceSinglePage) {
            resultMode = PageType.INNER_SINGLE;
        } else if (rule != null && !rule.singlePage) {
            resultMode = PageType.INNER_MULTI;
        } else {
            resultMode = PageType.INNER_SINGLE;
        }

        showResultPage();

        // 获取温度及是否从没App入口进入
        Intent intent = getIntent();
        if (intent != null) {
            cpuTemp = intent.getDoubleExtra("cpu_temp_value", 0);
            cpuOptimizeTemp = intent.getDoubleExtra("cpu_optimize_temp_value", 0);
            fromNoApp = intent.getBooleanExtra("from_phone_add_no_app", false);
            // An empty or absent extra keeps the default "unknow" rather than storing an empty
            // string.
            String f = intent.getStringExtra("unknow");
            if (TextUtils.isEmpty(f)) {
                from = "unknow";
            } else {
                from = f;
            }
        }
        if (DebugLog.isEnabled()) {
            DebugLog.log("CpuCooler", "from = " + from);
        }

        // The branch order matters: an active cool window wins over fromNoApp. Only this branch
        // sets protectActive, which later forces coolCount to 0.
        if (CoolerMonitor.getInstance().isCoolWindow()) {
            animatorView.setState(AnimationState.PROTECT_TIME);
            statusText.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            protectActive = true;
            // 记录优化后温度
            CoolerPrefs.saveLastTempDrop(0);
        } else if (fromNoApp) {
            // Same protect display as the cool window, but protectActive stays false, so
            // onCoolingFinished later sets coolCount to -1 instead.
            animatorView.setState(AnimationState.PROTECT_TIME);
            statusText.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            // 记录优化后温度
            CoolerPrefs.saveLastTempDrop(0);
        } else {
            // 收集信息
            CoolerMonitor.getInstance().addListener(this);
            //如果是定时器激活
            boolean isTimerG = CoolerMonitor.getInstance().isEnabled();
            // The listener must be added before the update request, so the collect result can
            // reach onCollectFinished. When the timer flag was on, it is switched off after this
            // request.
            CoolerMonitor.getInstance().requestUpdate(true, isTimerG);
            if (isTimerG) {
                CoolerMonitor.getInstance().setEnabled(false);
            }
            protectActive = false;
        }

        // 是否过热: the reading at which the CPU cooler scene's default rule calls the phone hot
        overheatTemperature = 35;

        ActivityStatsTracker.reportEnter(this, SceneType.CPU_COOLER);

        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Result cards are prepared and the ad preloaded at startup, so both are ready when showResult
     * runs at the end of cooling.
     */
    private void showResultPage() {
        ResultCardManager.prepare(this, resultMode, SceneType.CPU_COOLER);
        // 预取广告
        AdManager.getInstance().preload();
    }

    /**
     * 更新标题
     */
    final void updateTitle(int strId) {
        // Codes other than 11, 12 and 13 leave the title unchanged; 13 clears it.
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
        }
    }

    private void bindViews() {
        // 头部区域
        titleText = (TextView) findViewById(R.id.title);
        updateTitle(11);

        // 主内容区域
        container = findViewById(R.id.cpu_container);

        dissLayout =  (FrameLayout) findViewById(R.id.diss_layout);
        startButton = findViewById(R.id.start_cool_cpu);
        // The button stays disabled until showTemperatureAnimation ends, so it cannot be tapped
        // before a temperature is displayed.
        startButton.setOnClickListener(this);
        // 一键优化之前不允许被点击
        startButton.setEnabled(false);

        statusText = (TextView) findViewById(R.id.pull_to_refresh_text);

        appGrid = (GridView) findViewById(R.id.appicon_grid);
        appGrid.setVerticalFadingEdgeEnabled(true);
        appGrid.setFadingEdgeLength((int) getResources().getDimension(R.dimen.cpu_icon_list_fading_edge));
        animatorLayout = (CpuAnimatorLayout) findViewById(R.id.cpu_animator_layout);
        animatorView = (CpuAnimatorView) findViewById(R.id.cpu_animator_view);
        animatorView.setCpuAnimationListener(this);

        temperatureAllView = (LinearLayout) findViewById(R.id.temperature_allview);
        temperatureText = (TextView) findViewById(R.id.temperature_text);
        temperatureLayout = (LinearLayout) findViewById(R.id.temperature_layout);
        overheatedText = (TextView) findViewById(R.id.temperature_overheated_text);
        appIconList = (AppIconListView) findViewById(R.id.run_app_backview);
    }

    AppIconListView appIconList;

    View startButton;

    TextView statusText;

    FrameLayout dissLayout;

    /** 温度所在区域 */
    LinearLayout temperatureAllView;
    View container;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // Hands the collected app list to the monitor before startClean is triggered by the flip
        // animation below.
        if (view.getId() == R.id.start_cool_cpu) {
            CoolerMonitor.getInstance().setProcessList(coolApps);

            appIconList.playLayoutAnimation(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Disabled again so a second tap cannot start another flip and clean.
            startButton.setEnabled(false);
            // A two-step card flip, 0→90° then 90→0°, 200 ms each. Cleaning starts as the first
            // half begins, and the COOLING state is set about 400 ms later, when the second half
            // ends.
            final ObjectAnimator oa1 = ObjectAnimator.ofFloat(animatorLayout, "rotationY",
                    0F, 90F);
            final ObjectAnimator oa2 = ObjectAnimator.ofFloat(animatorLayout, "rotationY",
                    90F, 0F);
            oa1.setDuration(200L);
            oa2.setDuration(200L);
            oa1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // 开始清理与动画的旋转同步开始
                    CoolerMonitor.getInstance().startClean();
                }
            });
            oa2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorView.setState(AnimationState.COOLING);
                }
            });
            AnimatorSet set = new AnimatorSet();
            set.play(oa1).before(oa2);
            set.start();

            ActivityStatsTracker.reportClick(this, SceneType.CPU_COOLER);

            // Converts the resume timestamp into elapsed time. Example: resumed at 10,000 ms and
            // tapped at 13,500 ms reports 3,500. Resetting to 0 stops onStop from reporting again.
            startTime = System.currentTimeMillis() - startTime;
            ActivityStatsTracker.reportStayTime(this, SceneType.CPU_COOLER,  startTime);
            startTime = 0;

        }
    }

    private boolean protectActive;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on each resume, so each visible period is timed from its own start.
        startTime = System.currentTimeMillis();
    }

    private boolean exitReported;

    @Override
    protected void onStop() {
        super.onStop();
        // 释放广告
        AdManager.getInstance().release();

        // Reports only if the tap has not already reported, which zeroes startTime, and no result
        // page is showing.
        if (!ResultPage.isResultPageShown(this) && startTime != 0) {
            startTime = System.currentTimeMillis() - startTime;
            ActivityStatsTracker.reportStayTime(this, SceneType.CPU_COOLER, startTime);
            startTime = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener in onCreate, so the monitor holds no callback to a destroyed
        // activity.
        CoolerMonitor.getInstance().removeListener(this);
    }


    @Override
    public void onCollectFinished(CollectResult collectResult) {
        // The list is kept so onClick can pass the same processes to the monitor for cleaning.
        coolApps = collectResult.getProcesses();
        appIconList.setAppsIcons(coolApps);

        double temp = collectResult.getTemperature();
        Float tempFloat = new Float(temp);
        // Compared as a float against the int threshold. Example: 34.9 is normal and 35.0 is
        // overheated.
        boolean overheated = tempFloat >= overheatTemperature;
        animatorView.setOverHeated(overheated);
        animatorView.setState(AnimationState.SCAN_END);

        statusText.setText(Html.fromHtml(getString(
                R.string.running_apps_heatingup_cpu, Integer.valueOf(coolApps.size()))));
        // intValue truncates. Example: 36.8 is shown as "36".
        temperatureText.setText(tempFloat.intValue() + "");
        if(overheated) {
            overheatedText.setText(R.string.cpu_temperature_state_overheated_msg);
        } else {
            overheatedText.setText(R.string.cpu_temperature_state_normal_msg);
        }
    }

    /**
     * Each temperature falls back to the monitor's value when the intent value truncates to 0.
     * Example: cpuTemp 0 with originalTemp 42.7 gives beforeTemp 42; cpuOptimizeTemp 5.0 gives
     * afterTemp 5 whatever cooledTemp is. afterTemp is saved as the last drop and becomes
     * coolCount.
     */
    @Override
    public void onCleanFinished(double cooledTemp, double originalTemp) {
        // 记录之前温度及温度差
        int beforeTemp = (int)cpuTemp == 0 ? (int)originalTemp : (int)cpuTemp;
        int afterTemp = (int)cpuOptimizeTemp == 0 ? (int)(cooledTemp) : (int)cpuOptimizeTemp;
        coolCount = afterTemp;
        CoolerPrefs.saveLastCoolTime(System.currentTimeMillis());
        CoolerPrefs.saveLastTemp(beforeTemp);
        CoolerPrefs.saveLastTempDrop(afterTemp);

        // Tells the animator the clean is done; onCoolingFinished comes back through the animation
        // listener rather than from here.
        animatorView.setCoolDownFinished(true);
    }

    @Override
    public void onBackPressed() {
        // The listener is removed before finishing, so no monitor callback reaches the closing
        // activity. exitReported keeps the back event to one report.
        CoolerMonitor.getInstance().removeListener(this);
        if (!exitReported) {
            ActivityStatsTracker.reportBack(this, SceneType.CPU_COOLER);
            exitReported = true;
        }
        finish();

    }

    /**
     * 显示温度动画
     */
    private void showTemperatureAnimation() {
        // Alpha is set to 0 before the view becomes visible, so the view does not flash at full
        // opacity before its fade-in starts.
        ViewHelper.setAlpha(temperatureLayout, 0f);
        temperatureLayout.setVisibility(View.VISIBLE);
        final ValueAnimator appRunBackEffect = ObjectAnimator.ofFloat(temperatureLayout, "alpha",
                0F, 1F);
        appRunBackEffect.setDuration(200l);
        ViewHelper.setAlpha(overheatedText, 0f);
        overheatedText.setVisibility(View.VISIBLE);
        final ValueAnimator msgEffect1 = ObjectAnimator.ofFloat(overheatedText, "alpha",
                0F, 1F);
        msgEffect1.setDuration(200l);
        // Slides the message up from 100 px below its place while it fades in.
        final ValueAnimator msgEffect2 = ObjectAnimator.ofFloat(overheatedText, "translationY",
                100F, 0F);
        msgEffect2.setDuration(200l);
        final AnimatorSet groupEffect2 = new AnimatorSet();
        groupEffect2.playTogether(msgEffect1, msgEffect2);

        // Runs in sequence: the temperature fades in over 200 ms, then the message fades and
        // slides for 200 ms, then the start button is enabled, about 400 ms in all.
        appRunBackEffect.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                groupEffect2.start();
            }
        });
        groupEffect2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 温度显示后允许一键优化
                startButton.setEnabled(true);
            }
        });
        appRunBackEffect.start();
    }

    /**
     * Adds the result page, then fades the scan content out over 500 ms. Only after the fade is
     * the content removed and the back arrow moved.
     */
    private void showResult() {
        SceneType type = SceneType.CPU_COOLER;
        if (PageType.INNER_MULTI == resultMode) {
            Bundle b = new Bundle();
            b.putString("scene",  SceneType.CPU_COOLER.name());
            ResultPage.createResultPage(this).setContainerId(R.id.result_page)
                    .setMetaDataProvider(new ResultPage.MetaDataProvider(type.key, PageType.INNER_MULTI))
                    .setStyle(new ResultPageStyleBuilder().setExtras(b).build())
                    .show();
            // 显示ResultPage
            ResultPage.showResultPage(this);
        } else {
            Bundle extraMap = new Bundle();
            extraMap.putInt("icon", R.drawable.ds_resultpage_cup_cool_icon);
            extraMap.putInt("bg", R.drawable.new_res_head_bg_iceberg);
            extraMap.putInt("cool_count", coolCount);
            extraMap.putString("scene",  SceneType.CPU_COOLER.name());

            // When the recommend scene is enabled, the single page goes into the full-screen
            // container instead of the normal one.
            boolean showFullPage = SceneManager.isRecommendSceneEnabled(this, SceneType.CPU_COOLER);
            ResultPage.createResultPage(this).setContainerId(showFullPage ? R.id.result_page_full : R.id.result_page)
                    .setMetaDataProvider(new ResultPage.MetaDataProvider(type.key, PageType.INNER_SINGLE))
                    .setStyle(new ResultPageStyleBuilder().setExtras(extraMap).build())
                    .show();
            // The full page's transition runs only on a laid-out page: the page is added now, so the
            // show, which is posted, runs after the layout that adding it asks for.
            getFragmentManager().executePendingTransactions();
            ResultPage.showResultPage(this);
        }

        final AlphaAnimation outAnimation = new AlphaAnimation(1f, 0);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the content no longer takes space or input behind
                // the result page.
                container.setVisibility(View.GONE);
                revealBackArrow();
            }
        });
        outAnimation.setDuration(500l);
        container.startAnimation(outAnimation);
    }

    /**
     * 清理完显示结果
     */
    @Override
    public void onCoolingFinished() {
        // 保护期内降温值为0
        if (protectActive) {
            coolCount = 0;
        } else if (fromNoApp) {
            // 从桌面没应用进来优化后不显示温度
            coolCount = -1;
        }

        // Protection is checked first, so a cool-window entry shows 0 even when fromNoApp is also
        // set; otherwise the drop saved in onCleanFinished is used.
        showResult();
    }

    @Override
    public void onScanFinished() {
        // Called through the animation listener set in bindViews; this is where the temperature is
        // first shown.
        showTemperatureAnimation();
    }

    /**
     * Hides the arrow and moves it down to the result page's top margin, then shows it again after
     * 2 seconds.
     */
    final void revealBackArrow() {
        View arrow = findViewById(R.id.back_arrow);
        arrow.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrow
                .getLayoutParams();
        int marginTop = getResources().getDimensionPixelSize(
                R.dimen.inner_result_back_arrow_margin_top);
        params.topMargin = marginTop;
        arrow.setLayoutParams(params);
        // The Handler is tied to the thread calling this method. Here that is the animation-end
        // callback in showResult, so the delayed show runs on the same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    findViewById(R.id.back_arrow).setVisibility(View.VISIBLE);
                } catch (Exception e) {}
            }
        }, 2000L);
    }

}
