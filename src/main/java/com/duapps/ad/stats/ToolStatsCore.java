package com.duapps.ad.stats;

import android.content.Context;

import com.daldato.dxservice.core.StatsClient;

/**
 * Hands the SDK's events to the stats service, filed under their stype.
 */
public class ToolStatsCore {
    private static ToolStatsCore sInstance;
    private final Context mContext;

    private ToolStatsCore(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ToolStatsCore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToolStatsCore(context);
        }
        return sInstance;
    }

    /**
     * @param stype    the channel or event family the event is filed under
     * @param content  the event body (JSON)
     * @param priority 0 for clicks, 1 for shows and other events
     */
    public void reportEvent(String stype, String content, int priority) {
        StatsClient.getInstance(mContext).reportString(stype, 0, priority, 0, content);
    }
}
