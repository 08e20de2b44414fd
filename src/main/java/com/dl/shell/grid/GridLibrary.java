/*
 * Keeps the SDK's process-wide state in static fields and wires it up. init copies a validated
 * GridConfig into those fields, then starts the sid refresh, the periodic pull alarm, the package
 * and network receivers and, when a home dialog sid is set, the inner pop config. Config arrives
 * through fetchConfig and DataPipeListener; both end in storeConfig, which parses into
 * GridPreferences and reschedules the pull alarm. getAllSids caches its array on first call, so it
 * gives configured sids only if first called after init.
 */
package com.dl.shell.grid;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.daldato.dxservice.core.StatsConfig;
import com.daldato.datapipe.client.DataPipe;
import com.norroro.memorybooster.async.thread.ThreadHelper;
import com.dl.shell.grid.download.AdRepository;
import com.dl.shell.grid.download.DownloadReporter;
import com.dl.shell.grid.download.VideoGifPreDownloader;
import com.dl.shell.grid.innerpop.config.InnerPopConfigManager;
import com.dl.shell.grid.innerpop.config.InnerPopConstants;
import com.dl.shell.grid.innerpop.log.InnerPopLog;
import com.dl.shell.grid.user.ChannelType;
import com.dl.shell.grid.user.UserTypeProvider;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;

public class GridLibrary {
	public static int gridSid;
	public static int gridSid2;
	public static int gridSid3;
	public static int bannerSid;
	public static int fullscreenSid;
	public static int splashSid;
	public static int scrollSid;
	public static int homeDialogSid;
	public static int pasterSid;
	private static Context appContext;
	private static String appKey;
	public static boolean debug;
	/**
	 * Fixed when the class is first loaded, so the SceneLog.setDebug call inside init does not
	 * change it.
	 */
	static final boolean logEnabled = SceneLog.isDebug();
	private static UserTypeProvider userTypeProvider;
	private static PackageChangeReceiver packageReceiver;
	private static int[] allSids;

	public static boolean init(GridConfig config) {
		boolean result = true;
		// isValid may throw instead of returning false when the config's debug flag is set. On
		// false, no static state is touched.
		if (config == null || !config.isValid()) {
			result = false;
		} else {
			appContext = config.context.getApplicationContext();
			appKey = config.appKey;
			debug = config.debug;
			gridSid = config.gridSid;
			gridSid2 = config.gridSid2;
			gridSid3 = config.gridSid3;
			bannerSid = config.bannerSid;
			fullscreenSid = config.fullscreenSid;
			scrollSid = config.scrollSid;
			splashSid = config.splashSid;
			homeDialogSid = config.homeDialogSid;
			pasterSid = config.pasterSid;
			userTypeProvider = config.userTypeProvider;


			SceneLog.setDebug(debug);
			DownloadReporter.setChannel(config.reportChannel);

			// The branch follows logEnabled rather than config.debug, so the inner pop log level
			// and config URL track the SceneLog state at class load.
			if (logEnabled) {
				SceneLog.verbose("SDKGrid", "GridLibrary:init sDebug=" + debug);
				InnerPopLog.setDebug(true);
				InnerPopConstants.configUrl = "http://test-server.example:8888/appLock/getConf";
			} else {
				InnerPopLog.setDebug(false);
				InnerPopConstants.configUrl = "http://config-server.example/appLock/getConf";
			}
			
			// Runs after the sid fields are assigned, because SidRefreshTask reads getAllSids,
			// which caches its array on first use.
			scheduleSidRefresh();
			registerPullAlarm(appContext);
			StatsConfig.setChannel(config.reportChannel);
			registerPackageReceiver();
			VideoGifPreDownloader.onAppLaunch();
			registerNetworkReceiver();

			// The inner pop config is started only for hosts that set a home dialog sid.
			if (homeDialogSid != 0) {
				InnerPopConfigManager.init(appContext);
				InnerPopConfigManager.getInstance().refreshConfig();
			}

			// Written only while the stored install time is below zero, so later inits keep the
			// first recorded value.
			if (GridPreferences.getInstallTime(appContext) < 0) {
				GridPreferences.setInstallTime(appContext, System.currentTimeMillis());
			}
		}
		return result;
	}
	public static int getFullscreenSid() {
		return fullscreenSid;
	}
	public static int getSplashSid() {
		return splashSid;
	}
	public static int getHomeDialogSid() {
		return homeDialogSid;
	}
	public static Context getAppContext() {
		return appContext;
	}
	/**
	 * The listener is registered before the current content is read, so updates that arrive later
	 * also reach storeConfig. For one package name the body comes from a bundled resource instead
	 * of DataPipe.
	 */
	public static void fetchConfig(Context context, String category) {
		DataPipe.registerListener(category, new DataPipeListener(category, context));
		// this package reads the config from a local file
		String body;
		if (TextUtils.equals(context.getPackageName(), "com.baidu.simple")) {
			body = ResourceLoader.loadResource(context, "grid_json.txt");
		} else {
			body = DataPipe.getContent(category);
		}

		if (!TextUtils.isEmpty(body)) {
			storeConfig(context, body);
		}
	}

	/**
	 * On success the pull alarm is rescheduled with the freshly stored hours. For example, 6 hours
	 * gives 6 * 3600000 = 21,600,000 ms. The product fits in an int only up to 596 hours. A
	 * JSONException leaves preferences and the alarm unchanged and is logged only when logEnabled.
	 */
	static void storeConfig(Context context, String body) {
		if(TextUtils.isEmpty(body)) {
			if(SceneLog.isDebug()) {
				SceneLog.verbose("SDKGrid", "storeDataPipeMess body==null return");
			}
			return;
		}
		if (logEnabled) {
			SceneLog.verbose("SDKGrid", "Data pipe, body = " + body);
		}
		try {
			GridConfigParser.parseConfig(context, body);
			int proidhours = GridPreferences.getProHours(context);
			setAlarm(context, "pull_ad_action_" + context.getPackageName(), proidhours * 3600000);
		} catch (JSONException e) {
			if (logEnabled) {
				SceneLog.verbose("SDKGrid", "storeDataPipeMess: JSONException:" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * The order is fixed and zero entries are kept. Callers such as SidRefreshTask skip zeros,
	 * while the parser writes to them.
	 */
	public static int[] getAllSids() {
		if (allSids == null) {
			allSids = new int[]{gridSid, gridSid2, fullscreenSid, homeDialogSid, scrollSid, bannerSid, gridSid3, splashSid, pasterSid};
		}
		return allSids;
	}

	public static void scheduleSidRefresh() {
		ThreadHelper.execute(new SidRefreshTask());
	}

	/**
	 * Uses the same action string as storeConfig, so later calls to setAlarm replace this
	 * schedule. A new PullAdReceiver is registered on each call.
	 */
	private static void registerPullAlarm(Context context) {
		String action = "pull_ad_action_" + context.getPackageName();
		context.registerReceiver(new PullAdReceiver(), new IntentFilter(action));
		int proidhours = GridPreferences.getProHours(context);
		setAlarm(context, action, proidhours * 3600000);
	}
	
	/**
	 * The third argument is the repeat interval in milliseconds, since both callers pass hours *
	 * 3600000. The PendingIntent matches by action and request code 0, so cancel removes the
	 * previous alarm for that action before the new one is set. The first firing is 10 seconds
	 * from now.
	 */
	public static void setAlarm(Context context,String action,int proidhours) {
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 10, proidhours, pendingIntent);
		if (SceneLog.isDebug()) {
			SceneLog.verbose("SDKGrid", "initial alarmManager, start in 10 seconds,  interval(hour): " + proidhours / 1000 / 3600 );
		}
	}


	private static void registerNetworkReceiver() {
		// The shared static flag prevents a double registration. The receiver clears the flag when
		// it unregisters itself after its first connectivity broadcast.
		if (!NetworkConnectChangedReceiver.sIsRegisteried) {
			NetworkConnectChangedReceiver.sInstance = new NetworkConnectChangedReceiver();
			appContext.registerReceiver(NetworkConnectChangedReceiver.sInstance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			NetworkConnectChangedReceiver.sIsRegisteried = true;
		}
	}

	private static void registerPackageReceiver() {
		// Registered once per process. The "package" data scheme is needed because package added
		// and removed broadcasts carry package: URIs, which a filter without a scheme does not
		// match.
		if(packageReceiver==null) {
			packageReceiver = new PackageChangeReceiver();
			IntentFilter packageReceiverIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
			packageReceiverIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			packageReceiverIntentFilter.addDataScheme("package");
			appContext.registerReceiver(packageReceiver, packageReceiverIntentFilter);
		}
	}

	/**
	 * 获取用户类型方法
	 */
	public static ChannelType getUserType() {
		// Falls back to ORGANIC when no provider was stored, for example before a successful init.
		ChannelType channelType;
		if(userTypeProvider != null) {
			channelType = userTypeProvider.getUserType();
			if (debug) {
				SceneLog.verbose("SDKGrid", "-----宿主提供用户类型判断判断接口，用户类型：" + channelType);
			}
		} else {
			channelType = ChannelType.ORGANIC;
		}
		return channelType;
	}
}
