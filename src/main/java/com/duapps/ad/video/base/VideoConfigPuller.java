/*
 * Periodically downloads video ad configuration for all known sids and saves each sid's entry
 * through DuVideoAdSDK. pullVideoConfig schedules the first sync so that pulls stay six hours
 * apart, based on the stored last pull time. Each sync message starts a PullVideoConfigTask and
 * schedules the next sync six hours later. The task builds a query from the common parameters, the
 * sid list and the resolution string. It stores the returned list on a 200 answer and reports the
 * outcome with its elapsed time.
 */
package com.duapps.ad.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.duapps.ad.base.ToolboxRequestHelper;
import com.duapps.ad.base.ToolboxThreadPool;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.internal.VideoReportHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoConfigPuller extends Handler {

    static final String LOG_TAG = VideoConfigPuller.class.getSimpleName();

    private Context mContext;

    /**
     * Chosen by setEnvironment; a CONFIG_URL_PROPERTY system property still overrides it on each
     * request.
     */
    static String sConfigUrl = VideoConfigPuller.SRC_CONFIG_URL_PROD;

    /** System property that, when set, replaces the config URL (up to its "?"). */
    public static final String CONFIG_URL_PROPERTY = "com.duapps.ad.video.configUrl";

    private static final String SRC_CONFIG_URL_TEST = "http://sandbox.adsdk.example:8124/adunion/slot/fetchConfig?";

    private static final String SRC_CONFIG_URL_PROD = "http://api.adsdk.example/adunion/slot/fetchConfig?";

    private static final String KEY_SIDS = "sid";

    public static final String KEY_RES = "res";

    public static final String XXHDPI_BANNER = "1080*460";

    public static final String XXHDPI_ICON = "244*244,170*170,108*108";

    /**
     * Sent as the res parameter: "1080*460,244*244,170*170,108*108".
     */
    public static final String XXHDPI_ALL = XXHDPI_BANNER + "," + XXHDPI_ICON;

    private static final int ST_304 = 304;

    private static final int ST_200 = 200;

    //六小时请求一次配置
    private static final long VIDEO_PULL_INTERVAL_TIME = 6 * 60 * 60 * 1000L;

    /**
     * The no-argument Handler binds to the constructing thread's looper, so that thread must have
     * one; tasks posted in handleMessage run there too.
     */
    public VideoConfigPuller(Context context) {
        mContext = context;

    }

    public static void setEnvironment(String env) {
        // Any value other than prod, dev or test leaves the current URL unchanged.
        if ("prod".equals(env)) {
            sConfigUrl = SRC_CONFIG_URL_PROD;
        } else if ("dev".equals(env) || "test".equals(env)) {
            sConfigUrl = SRC_CONFIG_URL_TEST;
        }
    }

    private static final int MSG_SYNC_VIDEO = 9;

    @Override
    public void handleMessage(Message msg) {
        if (MSG_SYNC_VIDEO == msg.what) {
            // Drops queued duplicates so that only one chain of periodic syncs remains.
            removeMessages(MSG_SYNC_VIDEO);

            PullVideoConfigTask task = new PullVideoConfigTask(mContext);
            // On the main thread, the network task goes to the thread pool. On any other looper,
            // it is posted to run on this handler's thread after the current message.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                ToolboxThreadPool.getInstance().execute(task);
            } else {
                post(task);
            }
            // Schedules the next sync 21,600,000 ms (six hours) from now, whether or not this pull
            // succeeds.
            sendEmptyMessageDelayed(MSG_SYNC_VIDEO, VIDEO_PULL_INTERVAL_TIME);

        }
        super.handleMessage(msg);
    }

    public void pullVideoConfig() {
        // Without a network nothing is scheduled, and a later call has to start the cycle.
        if (DuVideoAdSDK.checkNetwork(mContext)) {
            long last = DuVideoAdSDK.getVideoConfigPullTime(mContext);
            long passed = System.currentTimeMillis() - last;
            // A negative gap means the stored time lies in the future; the time is reset and no
            // sync is scheduled on this call.
            if (passed < 0) {
                DuVideoAdSDK.resetVideoConfigPullTime(mContext);
            } else {
                long wait = 0;
                // Example: a pull two hours ago gives a four-hour wait, and a pull more than six
                // hours ago gives 0, an immediate sync.
                if (passed <= VIDEO_PULL_INTERVAL_TIME) {
                    wait = VIDEO_PULL_INTERVAL_TIME - passed;
                }
                sendEmptyMessageDelayed(MSG_SYNC_VIDEO, wait);
            }
        }
    }

    public void destroy() {
        this.removeCallbacksAndMessages(null);
    }

    static class PullVideoConfigTask implements Runnable {

        Context mContext;

        public PullVideoConfigTask(Context context) {
            mContext = context;
        }

        /**
         * Expects {"datas":{"list":[...]}}, and a missing level throws JSONException. Each object
         * in the list is stored whole under its sid (0 when absent), and non-objects are skipped.
         * The pull time is reset only after the whole list is stored.
         */
        final void saveConfig(JSONObject jsonObj) throws JSONException {
            JSONArray vcs = jsonObj.getJSONObject("datas").getJSONArray("list");
            DuVideoAdSDK.log(VideoConfigPuller.LOG_TAG, "vc -->: " + vcs.toString());
            for (int i = 0; i < vcs.length(); i++) {
                JSONObject vc = vcs.optJSONObject(i);
                if (vc != null) {
                    int sid = vc.optInt("sid");
                    DuVideoAdSDK.setVideoConfig(mContext, sid, vc.toString());
                }
            }
            DuVideoAdSDK.resetVideoConfigPullTime(mContext);
        }

        @Override
        public void run() {
            // Elapsed times in every report are measured from here, before the query is built.
            final long start = SystemClock.elapsedRealtime();

            try {
                List<NameValuePair> paramsList = DuVideoAdSDK.getCommonParams(mContext);
                Set<Integer> sids = DuVideoAdSDK.getSids(mContext);

                StringBuilder sb = new StringBuilder();
                // Joins the sids as "1,2,3," and then drops the trailing comma; an empty set
                // yields an empty parameter.
                for (Integer sid : sids) {
                    sb.append(sid).append(",");
                }
                String sidsStr = sb.toString();
                if(sidsStr.length() > 1)
                    sidsStr = sidsStr.substring(0, sidsStr.length()-1);
                paramsList.add(new BasicNameValuePair(VideoConfigPuller.KEY_SIDS, sidsStr));
                paramsList.add(new BasicNameValuePair(VideoConfigPuller.KEY_RES, VideoConfigPuller.XXHDPI_ALL));
                String queryStr = URLEncodedUtils.format(paramsList, "UTF-8");
                // Both base URLs end in "?", so the encoded query is appended directly. A
                // malformed URL is reported as -102.
                URL configUrl = new URL(System.getProperty(CONFIG_URL_PROPERTY, VideoConfigPuller.sConfigUrl) + queryStr);
                DuVideoAdSDK.log(VideoConfigPuller.LOG_TAG, "get src config url: " + configUrl);

                ToolboxRequestHelper.get(configUrl, new ToolboxRequestHelper.RestCallBack<ToolboxRequestHelper.JsonResponse>() {
                    @Override
                    public void onSuccess(int code, ToolboxRequestHelper.JsonResponse jsonResponse) {
                        // Stores the response's lastModified value first, even when the body is
                        // null.
                        DuVideoAdSDK.resetVideoConfigServerPullTime(mContext, jsonResponse.lastModified);
                        JSONObject responseJson = jsonResponse.response;
                        // A null body is only logged, and no outcome is reported.
                        if (responseJson == null){
                            StringBuilder log = new StringBuilder();
                            log.append("getVC code :").append(code).append(" ,\n responseJson is null!");
                            DuVideoAdSDK.log(VideoConfigPuller.LOG_TAG, log.toString());
                        } else {
                            StringBuilder log = new StringBuilder();
                            log.append("getVC code :").append(code).append(" ,\n response: ").append(responseJson.toString());
                            DuVideoAdSDK.log(VideoConfigPuller.LOG_TAG, log.toString());

                            try {
                                // A 200 answer saves the list, and a 304 ends without a report.
                                // Any other code with a body is reported as is without saving, and
                                // a parse failure is reported as -101.
                                if (VideoConfigPuller.ST_200 == code && responseJson != null) {
                                    saveConfig(responseJson);
                                } else if (VideoConfigPuller.ST_304 == code) {
                                    return;
                                }
                                VideoReportHelper.reportVcEnd(mContext, code, SystemClock.elapsedRealtime() - start);
                            } catch (JSONException e) {
                                // 解析失败
                                VideoReportHelper.reportVcEnd(mContext, -101, SystemClock.elapsedRealtime() - start);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed request resets the stored server time and reports the failure
                        // code with the elapsed time.
                        DuVideoAdSDK.resetVideoConfigServerPullTime(mContext);
                        VideoReportHelper.reportVcEnd(mContext, code, SystemClock.elapsedRealtime() - start);
                    }
                }, DuVideoAdSDK.getVideoConfigServerTime(mContext));

            } catch (MalformedURLException el) {
                // URL格式错误
                VideoReportHelper.reportVcEnd(mContext, -102, SystemClock.elapsedRealtime() - start);
            }
        }
    }

}
