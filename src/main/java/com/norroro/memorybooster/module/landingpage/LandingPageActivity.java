/*
 * Screen shown for a scene passed in the intent. It puts up a progress dialog, reads the SceneType
 * and starts loading off the main thread: one app by package name for single-app memory overload,
 * or the running apps for the CPU cooler. showSingleApp and showRunAppList fill the panel with a
 * loaded app or app list, and fall back to the completion card when given nothing. The bottom
 * button then acts by actionType, either killing all listed apps while their icons animate or
 * killing one package and sliding out. Shows, back presses and clicks are reported with
 * sceneType.key.
 */
package com.norroro.memorybooster.module.landingpage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.ResultCardManager;
import com.daldato.outerads.OuterAdManager;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.base.SingleInstanceActivity;
import com.norroro.memorybooster.common.TitleBar;
import com.norroro.memorybooster.appinfo.AppInfo;
import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.scene.SceneType;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

import java.util.List;

/**
 * 落地页主界面
 * 
 */
public class LandingPageActivity extends SingleInstanceActivity implements View.OnClickListener {
	private TextView warnText;
	private TextView refreshText;
	private Animation panelAnimation;
	LinearLayout featureContainer;
	private FrameLayout guideContainer;
	private View singleTopContainer;
	private View bottomView;
	private LandingPageRunAppBackgroundView backgroundView;
	private CompleteMarkStarView completeView;
	View loadingCard;
	private ImageView warnIcon;
	private AppInfo selectedApp;
	List<RunningAppInfo> apps;

	SceneType sceneType;
	private ProgressDialog progressDialog;

	/**
	 * Scene texts set by applySceneConfig. title, description and tip are used as format strings.
	 */
	private String title;
	private String description;
	private String tip;
	private int iconRes;
	/**
	 * 1 for the CPU cooler, 2 for single-app overload, and 0 when neither matched, which makes a
	 * click show the completion card.
	 */
	private int actionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.langding_page_guide_layout);

		// The dialog and the view lookups come first because parseIntent starts the loads whose
		// results are shown in these views.
		showProgress();
		initViews();
		parseIntent();

		ResultCardManager.refreshAds(getApplicationContext(), PageType.OUTER_SCENE);

		StatsReporter.getInstance(getApplicationContext()).recordExposure(2);

		OuterAdManager.getInstance().prepare("paosr");

	}

	private void parseIntent() {
		// Decides which flow runs; every later report reads sceneType.key, so a missing
		// extra fails in onResume.
		sceneType = (SceneType) getIntent().getSerializableExtra("com.memory.booster.module.scene.scenetype");

		// SceneType is an enum, so == compares constants. A scene matching neither branch leaves
		// actionType 0 and starts no load.
		if (SceneType.M_SINGLE_MEM_OVERLOAD == sceneType) {
			actionType = 2;
			String packageName = getIntent().getStringExtra("com.memory.booster.module.scene.scenepackagename");
			getInstance(packageName);
		} else if (SceneType.M_CPU_COOLER == sceneType) {
			actionType = 1;
			loadCpuCoolerData();
		}

	}

	private void applySceneConfig() {
		// A null sceneType makes this switch throw, so it must run only after parseIntent set it.
		// The default case leaves the texts null and iconRes 0.
		switch (sceneType) {
			case M_SINGLE_MEM_OVERLOAD:
				int ramValue = getIntent().getIntExtra("com.memory.booster.module.scene.scenevalue", 20);
				title = getString(R.string.landing_page_single_main_func);
				description = getString(R.string.landingpage_mem_app_des);
				tip = getString(R.string.landingpage_mem_app_tip);
				iconRes = R.drawable.icon_land_sig_mem_overload;
				break;
			case M_CPU_COOLER:
				// tip is not set for this scene because only showSingleApp formats it.
				title = getString(R.string.landing_page_cpu_cooler_func);
				description = getString(R.string.landingpage_cpu_cooler_func_tip);
				iconRes = R.drawable.icon_land_cpu_cooler;
				break;
			default:
		}
	}

	private void initViews() {

		TitleBar.attach(this, R.id.titlebar).setTitle(R.string.app_name)
				.setListener(new ReclickListener(this));
		panelAnimation = AnimationUtils.loadAnimation(this, R.anim.lp_top_panel_circle);

		featureContainer = (LinearLayout) findViewById(R.id.lp_feature_container);
		guideContainer = (FrameLayout) findViewById(R.id.lp_guide_container);
		loadingCard = findViewById(R.id.lp_loading_card_perfect_rl);
		completeView = (CompleteMarkStarView) findViewById(R.id.lp_loading_card_perfect_view);

		warnIcon = (ImageView) findViewById(R.id.lp_top_panel_img_warn);
		warnText = (TextView) findViewById(R.id.lp_top_panel_txt_warn);
		refreshText = (TextView) findViewById(R.id.pull_to_refresh_text);
	}

	private void getInstance(String packageName) {
		AppInfoLoadThread loadThread = new AppInfoLoadThread(this, packageName);
		loadThread.start();
	}

	private void loadCpuCoolerData() {
		ThreadHelper.execute(new ProcessLoadRunnable(this));
	}

	private int appCount = 0;

	private void showCompleteCard() {
		loadingCard.setVisibility(View.VISIBLE);
		// The listener is set before the animation starts so it is in place for the animation's
		// callbacks.
		completeView.setAnimationListener(new ResultPageCallback(this));
		completeView.playShowAnimation();
	}

	void showRunAppList(List<RunningAppInfo> appList) {

		// A null or empty list shows the completion card instead of icons.
		if (appList == null || appList.isEmpty()) {
			showEmptyState();
		} else {

			// apps is assigned under the class lock, and appCount is then taken from it.
			synchronized (LandingPageActivity.class) {
				this.apps = appList;
			}
			// 更新UI
			appCount = apps.size();
			// Must run before showRunAppBackground, which formats title and description.
			applySceneConfig();

			showRunAppBackground(apps, title, description);
		}
	}

	void showSingleApp(AppInfo app) {

		if (app == null) {
			showEmptyState();
		} else {
			this.selectedApp = app;
			applySceneConfig();
			featureContainer.setVisibility(View.VISIBLE);
			// Here title is shown unformatted, while description takes the app name and tip takes
			// the app name and the scene value, which defaults to 60.
			warnText.setText(Html.fromHtml(title));
			String appName = app.getAppName();
			refreshText.setText(Html.fromHtml(String.format(description, appName)));

			View bgView = getLayoutInflater().inflate(R.layout.landing_page_app_run_back_one,
					null);

			Drawable icon = app.getIcon();
			if (icon == null) {
				// Falls back to the system default app icon when the app has none.
				icon = getResources().getDrawable(android.R.drawable.sym_def_app_icon);
			}

			// iconRes stays 0 when no scene matched, which leaves the layout's own icon.
			if (iconRes > 0) {

				warnIcon.setImageResource(iconRes);
			}

			// Set only here, so slideOutAndFinish, reached through actionType 2, needs this method
			// to have run with a non-null app.
			singleTopContainer = bgView.findViewById(R.id.lp_guide_single_top_container);

			ImageView iconView = (ImageView) bgView.findViewById(R.id.lp_app_run_back_one_icon);
			iconView.setImageDrawable(icon);

			bottomView = bgView.findViewById(R.id.bottom_content);
			bottomView.setOnClickListener(this);

			int msg = getIntent().getIntExtra("com.memory.booster.module.scene.scenevalue", 60);
			TextView appNameTxt = (TextView) bgView.findViewById(R.id.lp_app_run_back_one_name);
			appNameTxt.setText(Html.fromHtml(String.format(tip, appName, msg)));

			// Clearing first makes a repeat call replace the guide view instead of stacking a
			// second one.
			guideContainer.removeAllViews();
			guideContainer.addView(bgView);

		}

	}

	private void showRunAppBackground(List<RunningAppInfo> list, String title, String description) {

		featureContainer.setVisibility(View.VISIBLE);
		if (iconRes > 0) {

			warnIcon.setImageResource(iconRes);
		}
		// title takes the cputem extra, which defaults to 70, and description takes the app count;
		// for example, 5 running apps put 5 into description.
		int temp = getIntent().getIntExtra("com.memory.booster.module.scene.cputem", 70);
		warnText.setText(Html.fromHtml(String.format(title, temp)));
		refreshText.setText(Html.fromHtml(String.format(description, appCount)));

		backgroundView = new LandingPageRunAppBackgroundView(getApplicationContext());
		// bottomView becomes the button inside this new view, and onClick compares by identity, so
		// only the latest button reacts.
		bottomView = backgroundView.findViewById(R.id.bottom_content);
		bottomView.setOnClickListener(this);

		guideContainer.removeAllViews();

		guideContainer.addView(backgroundView);
		backgroundView.setApps(list);
	}

	void showEmptyState() {

		featureContainer.setVisibility(View.GONE);
		showCompleteCard();
	}

	private void showProgress() {
		// Skipped once the activity is finishing, and an existing dialog is reused.
		if (!isFinishing()) {
			if (progressDialog == null)
				progressDialog = new ProgressDialog(this, R.style.lp_progress_Dialog_Fullscreen);
			progressDialog.show();
		}

	}

	void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Cleared so a later showProgress builds a new dialog.
			progressDialog = null;
		}
	}

	private void killAllApps() {
		// Killing runs on a new thread while the icons animate on the UI thread. backgroundView
		// exists only after showRunAppList, so this needs the CPU cooler path.
		new Thread(new KillProcessesRunnable(this)).start();
		backgroundView.startIconAnimation(new ActivityDoneCallback(this));

	}

	private void slideOutAndFinish() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.lp_slide_left_fade_out);

		singleTopContainer.startAnimation(animation);
		animation.setAnimationListener(new ActivityAnimationListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reported on every resume, not only the first, and needs sceneType to be non-null.
		StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent(
				"landingpage",
				new StringBuilder("landing_sh_").append(sceneType.key).toString(), 1);
	}

	boolean resultShown = false;
	boolean reclicked = false;
	boolean actionDone = false;

	@Override
	public void onBackPressed() {

		// The back report is sent only while neither resultShown nor actionDone is set.
		if (!resultShown && !actionDone) {
			StatsReporter
					.getInstance(MemoryBoosterApp.getInstance())
					.reportEvent("landingpage",
							new StringBuilder("landing_bacl_").append(sceneType.key).toString(), 1);
		}

		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases what onCreate prepared with OuterAdManager.
		OuterAdManager.getInstance().release();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity's window.
		dismissProgress();
	}

	@Override
	public void onClick(View view) {
		// Only the current bottom button reacts.
		if (view == bottomView) {
			StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent(
					"landingpage",
					new StringBuilder("landing_btcl_").append(sceneType.key).toString(), 1);
			switch (actionType) {
				case 1:
					killAllApps();
					break;
				case 2:
					// killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. It
					// is skipped when there is no app or package info, but the slide-out runs
					// either way.
					ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
					if (selectedApp != null) {
						PackageInfo info = selectedApp.getPackageInfo();
						if (info != null)
							am.killBackgroundProcesses(info.packageName);
					}
					slideOutAndFinish();
					break;
				default:
					// actionType 0 only shows the completion card.
					showEmptyState();
			}
		}
	}
}
