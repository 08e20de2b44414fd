/*
 * Static entry point of the video SDK. init stores the context and host dependency, prepares the
 * download cache directory and the image loader, binds VideoSharedPrefs, parses the placement JSON
 * and starts a config pull. Other methods wrap VideoSharedPrefs for per-sid config strings and
 * pull timestamps, or forward to the dependency for logging, network checks, common params,
 * priorities and ad fetches. The dependency field starts as DefaultVideoSDKDependency and
 * VideoReportHelper reads it too, so every report goes to whichever dependency init installed.
 */
package com.duapps.ad.video.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.video.base.VideoConfigPuller;
import com.duapps.ad.video.utils.DownloadHelper;

import java.util.HashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuVideoAdSDK {
    private static final String TAG = DuVideoAdSDK.class.getSimpleName();
    
    /**
     * Set by init; VideoReportHelper.reportDownloadVideoEnd reads it, so it is null before init.
     */
    public static Context context;

    /**
     * Changed only by setEnvironment; false by default.
     */
    private static boolean debug;

    private static final String KEY_VIDEO_PULL = "ls_video_";
    private static final String KEY_VIDEO_CONFIG = "video_config";
    private static final String KEY_CLIENT = "client";
    private static final String KEY_SERVER = "server";

    private static final String KEY_UT_PID = "upid";
    private static final String KEY_UT_GAME_ID = "ugid";
    private static final String KEY_VG_GAME_ID = "vgid";
    private static final String KEY_SID = "pid";
    private static final String KEY_VIDEO = "video";

    /**
     * Maps sid to upid, filled by loadJson only for sids above 0 whose upid is non-empty.
     */
    private static SparseArray<String> mUnityPidMap = new SparseArray<String>();
    
    /**
     * Package-visible so DefaultVideoSDKDependency can add to it.
     */
    static HashSet<Integer> mVideoSids = new HashSet<Integer>();
    
    static IVideoSDKDependency dependency = new DefaultVideoSDKDependency();

    /**
     * Reads through VideoSharedPrefs, so calling before init has bound preferences throws
     * IllegalStateException.
     */
    private static String getString(Context context, String key, String dv) {
        return VideoSharedPrefs.getString(key, dv);
    }

    public static void log(String tag, String msg) {
        // Every message is tagged "vSDK-" plus tag at level 1; tag "DuVideoAdSDK" becomes
        // "vSDK-DuVideoAdSDK".
        dependency.log(1, "vSDK-" + tag, msg);
    }

    private static void setString(Context context, String key, String value) {
        VideoSharedPrefs.setString(key, value);
    }

    /**
     * Registers with the dependency first, then in the local set.
     */
    private static void addSid(Context context, int sid) {
        dependency.addSids(context, sid);
        mVideoSids.add(sid);
    }
    
    private static long getLong(Context context, String key, long dv) {
        return VideoSharedPrefs.getLong(key, dv);
    };

    private static void setLong(Context context, String key, long value) {
        VideoSharedPrefs.setLong(key, value);
    }
    
    public static List<String> getPriority(Context context, int sid) {
        // Always asks for stype "download"; with the default dependency the result is
        // ["download"].
        return dependency.getPriority(context, sid, "download");
    }
    
    /**
     * Order matters: VideoSharedPrefs must be bound before loadJson, which writes game ids through
     * it. Any exception, including the IllegalArgumentException for empty json, is caught below
     * and logged, and every step after the failing one, the config pull included, is skipped.
     */
    public static void init(Context context, String json, IVideoSDKDependency dependency) {
        try {
            DuVideoAdSDK.context = context;
            DuVideoAdSDK.dependency = dependency;
            DownloadHelper.getInstance().init(context, ".ducache/.video");
            ImageLoaderHelper.initImageLoader(context);
            // Goes through the newly installed dependency, so a host extending VideoSDKDependency
            // gets the "video_pref_def" store.
            VideoSharedPrefs.setSharedPreferences(dependency.provideSharedPrefs(context));
            loadJson(context, json);
            VideoConfigPuller configPuller = new VideoConfigPuller(context);
            configPuller.pullVideoConfig();
        } catch (Exception e) {
        	log(TAG, "error ->" + e.getClass().getName() + " : " + e.getMessage());
        }
    }

    /**
     * "prod" clears debug, "dev" or "test" sets it, and any other value leaves debug as it was
     * while still reaching VideoConfigPuller.
     */
    public static void setEnvironment(String env) {
        VideoConfigPuller.setEnvironment(env);
        if ("prod".equals(env)) {
            debug = false;
        } else if ("dev".equals(env) || "test".equals(env)) {
            debug = true;
        }
    }

    public static long getVideoConfigPullTime(Context context) {
    	// Key "ls_video_client"; 0 when nothing was stored.
    	return getLong(context, KEY_VIDEO_PULL + "client", 0L);
    }

    public static void resetVideoConfigPullTime(Context context) {
    	setLong(context, KEY_VIDEO_PULL + "client", System.currentTimeMillis());
    }

    public static void setVideoConfig(Context context, int sid, String json) {
    	// Key is "video_config_" plus sid, so sid 101 gives "video_config_101"; getVideoConfig
    	// reads the same key.
    	setString(context, KEY_VIDEO_CONFIG + '_' + sid, json);
    }

    public static void resetVideoConfigServerPullTime(Context context, long pt) {
    	// Key "ls_video_server"; this overload stores a caller-supplied time, the next one stores
    	// the current time.
    	setLong(context, KEY_VIDEO_PULL + KEY_SERVER, pt);
    }

    public static void resetVideoConfigServerPullTime(Context context) {
    	setLong(context, KEY_VIDEO_PULL + KEY_SERVER, System.currentTimeMillis());
    }

    public static long getVideoConfigServerTime(Context context) {
    	return getLong(context, KEY_VIDEO_PULL + KEY_SERVER, 0L);
    }

    public static List<NameValuePair> getCommonParams(Context context) {
        return dependency.getCommonParams(context);
    }

    /**
     * Expects an object with a "video" array of entries; without that array nothing happens. A
     * JSONException, such as a non-object element, stops the loop at that element, and earlier
     * entries stay applied.
     */
    private static void loadJson(Context context, String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                throw new IllegalArgumentException("pidsJson cannot be null");
            }
            JSONObject config = new JSONObject(json);
            JSONArray video = config.optJSONArray(KEY_VIDEO);
            if (video != null) {
                int count = video.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = video.getJSONObject(i);
                    // Game ids go under single keys "ugid" and "vgid", so a later entry overwrites
                    // an earlier one.
                    String utgid = obj.optString(KEY_UT_GAME_ID);
                    String vggid = obj.optString(KEY_VG_GAME_ID);
                    if (!TextUtils.isEmpty(utgid)) {
                        setUTGameId(context, utgid);
                    }
                    if (!TextUtils.isEmpty(vggid)) {
                        setVGGameId(context, vggid);
                    }
                    // A missing or non-positive pid skips both registration and upid;
                    // {"pid":0,"upid":"x"} registers nothing.
                    int sid = obj.optInt(KEY_SID, -1);
                    if (sid > 0) {
                        addSid(context, sid);
                    	String upid = obj.optString(KEY_UT_PID);
                    	if (!TextUtils.isEmpty(upid)) {
                    		mUnityPidMap.put(sid, upid);
                    	}
                    }
                }
            }
        } catch (JSONException e) {
            log(TAG, "JSON parse Exception :" + e.getMessage());
        }

    }

	private static void setUTGameId(Context context, String gameId) {
        setString(context, KEY_UT_GAME_ID, gameId);
    }

    private static void setVGGameId(Context context, String gameId) {
        setString(context, KEY_VG_GAME_ID, gameId);
    }

    public static boolean checkNetwork(Context context) {
    	return dependency.checkNetwork(context);
    }

    public static String getVideoConfig(Context context, int sid) {
        // Returns "" when no config is stored for the sid.
        return getString(context, KEY_VIDEO_CONFIG + '_' + sid, "");
    }

    public static boolean isDebug() {
        return debug;
    }
    
    public static HashSet<Integer> getSids(Context context) {
        // Returns the live set, not a copy; the context argument is not consulted.
        return mVideoSids;
    }
    
    public static void getRewardedVideoAds(Context context, int pageindex, int size, ToolboxRestCallback<AdModel> callback, int allRecent) {
        dependency.getRewardedVideoAds(context, pageindex, size, callback, allRecent);
    }
	
}
