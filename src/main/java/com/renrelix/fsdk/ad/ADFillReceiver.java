package com.renrelix.fsdk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;

/**
 * sdk 广告信息更新处理
 */
public class ADFillReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a "com.renrelix.fsdk.config" broadcast triggers work, and only while the SDK is
        // active (or not yet configured) and call monitoring is ready.
        if((null == SdkConfig.getInstance() || SdkConfig.isSdkActive()) && null != intent
                && "com.renrelix.fsdk.config".equals(intent.getAction())
                && AppContext.isCallMonitorReady()) {
            // Update type 17 makes the service refetch config and then run both task managers.
            RenreLixADService.startWithUpdate(context, 17);
        }
    }
}
