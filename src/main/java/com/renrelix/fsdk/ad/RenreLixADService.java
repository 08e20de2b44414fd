/*
 * Runs as a started, sticky, unbound service that fetches configuration and runs task queues; the
 * static start, startWithUpdate and stop helpers build the intents it receives. onStartCommand
 * branches on the action and the "update" extra. The stop action ends the service. Update 18 only
 * runs TaskManager. Any other value, including 17 from ADFillReceiver or 0 when the extra is
 * absent, fetches config and then runs both task managers.
 */
package com.renrelix.fsdk.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.renrelix.fsdk.callmonitor.net.ConfigLoader;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.task.TaskManager;
import com.renrelix.fsdk.task.TaskManager2;

/**
 * 广告管理服务
 */
public class RenreLixADService extends Service {

	public static final String UPDATE_DATA = "update";
	public static final String EXTRA_TASK = "task";
	public static final String STOP_SERVICE_ACTION	= "STOP_SERVICE_ACTION";

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Returns before reading the intent when a sticky restart delivers a null intent or the
        // app context is not set yet; START_STICKY keeps the service eligible for restart.
        if (null == intent || null == AppContext.getContext()) {
            return Service.START_STICKY;
        }

		if (STOP_SERVICE_ACTION.equals(intent.getAction())){
			// 杀死自己
			stopSelf();
		} else {
			// 普通的update
			int update = intent.getIntExtra(UPDATE_DATA, 0);
			if (17 == update){
				int taskId = intent.getIntExtra(EXTRA_TASK, 0);
			} else if (18 == update){
				// Type 18 skips both the config fetch and TaskManager2.
				TaskManager.runTasks();
				return Service.START_STICKY;
			}
			
			ConfigLoader.fetchConfig();
			
			TaskManager.runTasks();
			TaskManager2.getInstance().checkTasks();
		}

        return Service.START_STICKY;
    }

	/**
	 * 启动广告服务
	 * @param context
	 */
	public static void start(final Context context) {
		if ( context == null) {
			return;
		}

		// Any exception from startService is caught and printed, so callers never see it.
		try {
			Intent tmp_intent = new Intent(context, RenreLixADService.class);
			context.startService(tmp_intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动广告服务并带上更新类型
	 * @param context
	 * @param update 更新类型
	 */
	public static void startWithUpdate(Context context, int update) {

		if (context == null) {
			return;
		}

		try {
			Intent intent = new Intent(context, RenreLixADService.class);
			intent.putExtra(UPDATE_DATA, update);
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止广告服务
	 * @param context
	 */
	public static void stop(Context context) {
		if (context == null) {
			return;
		}

		// Stopping goes through startService with the stop action, so the service calls stopSelf
		// from onStartCommand; unlike the other helpers, exceptions here are not caught.
		Intent service = new Intent(context,
				RenreLixADService.class);
		service.setAction(STOP_SERVICE_ACTION);
		context.startService(service);
	}
}
