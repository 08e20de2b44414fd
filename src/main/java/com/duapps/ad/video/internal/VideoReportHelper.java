/*
 * Builds JSON event strings for video ad reporting and hands them to DuVideoAdSDK.dependency
 * through one of three channels: show, click and normal events. Public entry points for Unity,
 * Vungle and downloaded videos pick the stype ("unity", "vungle", "download") and a numeric video
 * state, then funnel through reportVideoShow, reportSDKChannelClick or reportVideoEndPull. Every
 * event carries a "key" naming the action and a "ts" wall-clock timestamp. Every builder catches
 * JSON failures and drops them, so a failed build sends nothing and throws nothing to the caller.
 */
package com.duapps.ad.video.internal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONStringer;

public class VideoReportHelper {

    public static final String KEY_ID = "id";
    private static final String KEY_LOG_ID = "logid";
    private static final String KEY_IDS = "ids";
    private static final String KEY_STATUS = "st";
    private static final String KEY_SID = "sid";
    private static final String KEY_CODE = "co";
    private static final String KEY_TIMESTAMP = "ts";
    private static final String KEY_VIDEO_PLAYED_TIME = "vpt";
    private static final String KEY_TIME_INTERVAL = "tsi";
    private static final String KEY_KEY = "key";
    private static final String KEY_VIDEO_STATE = "vs";
    private static final String KEY_MUTE = "mute";
    private static final String KEY_ORIENTATION = "ot";
    private static final String KEY_LENGTH = "len";
    
    public static final String KEY_VALUE_SHOW = "show";

    private static final String ST_ACTION_GET_RESULT = "gr";
    private static final String ST_ACTION_VG_PULL_END = "vge";
    private static final String ST_ACTION_UT_PULL_END = "ute";
    private static final String ST_ACTION_VC_END = "vce";
    private static final String ST_ACTION_VD_END = "vde";
    
    private static final String REPORT_STYPE_UT = "unity";
    private static final String REPORT_STYPE_VG = "vungle";
    private static final String REPORT_STYPE_DL = "download";

    public static final String KEY_VALUE_TCTC = "tctc";

    /**
     * Values written under "vs"; the end reports pick VS_PLAY_SUCC when finished and
     * VS_INTERRUPT_PLAY otherwise.
     */
    private static final int VS_VIDEO_SHOW = 0;
    private static final int VS_START_PLAY = 1;
    private static final int VS_PLAY_SUCC = 2;
    private static final int VS_INTERRUPT_PLAY = 3;

    private static void reportNormalEvent(Context context, String data) {
        DuVideoAdSDK.dependency.reportNormalEvent(context, data);
    }

    private static void reportVideoClick(Context context, String stype, String data) {
        DuVideoAdSDK.dependency.reportVideoClick(context, stype, data);
    }
    
    /**
     * Chosen over the String overload by the int third argument; it builds a "tctc" event, which
     * then goes through the String overload.
     */
    private static void reportVideoClick(Context context, String stype, int sid) {
        reportSDKChannelClick(context, stype, sid);
    }

    private static void reportVideoShow(Context context, String stype, String data) {
        DuVideoAdSDK.dependency.reportVideoShow(context, stype, data);
    }
    
    /**
     * Builds key "show" with sid, vs and ts, then any extras, then vpt. Extras with String or
     * Integer values are written as scalars, long[] as a JSON array, and any other type is
     * skipped. For sid 7, state 1 and playedTime -1 the result is
     * {"key":"show","sid":7,"vs":1,"ts":<now>}.
     */
    public static void reportVideoShow(Context context, String stype, int sid, int videoState, long playedTime, KeyValuePair... params) {
        try {
            JSONStringer st = new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_SHOW).key(KEY_SID).value(sid).key(KEY_VIDEO_STATE)
                    .value(videoState).key(KEY_TIMESTAMP).value(System.currentTimeMillis());
            if (params != null && params.length > 0) {
                for (KeyValuePair kvp : params) {
                    // A null value fails both instanceof checks and is skipped, as would a Long or
                    // Boolean; int arguments boxed by varargs pass as Integer.
                    if (kvp.value instanceof String || kvp.value instanceof Integer) {
                        st.key(kvp.key).value(kvp.value);
                    } else if (kvp.value instanceof long[]) {
                        // array() returns the same stringer, so the elements and endArray below
                        // close the array before the next key.
                        st = st.key(kvp.key).array();
                        long[] arr = (long[]) kvp.value;
                        for (long l : arr) {
                            st.value(l);
                        }
                        st.endArray();
                    }
                }
            }
            // Only positive times are written, so the -1 passed by the no-time overloads leaves
            // vpt out.
            if (playedTime > 0)
                st.key(KEY_VIDEO_PLAYED_TIME).value(playedTime);
            st.endObject();
            reportVideoShow(context, stype, st.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Builds {"key":"tctc","sid":sid,"ts":<now>} and sends it on the click channel.
     */
    private static void reportSDKChannelClick(Context context, String stype, int sid) {
        try {
            reportVideoClick(context, stype, new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(sid)
                    .key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject().toString());
        } catch (Exception e) {
        }
    }

    public static void reportUnityClick(Context context, int sid) {
        reportVideoClick(context, REPORT_STYPE_UT, sid);
    }

    public static void reportVungleClick(Context context, int sid) {
        reportVideoClick(context, REPORT_STYPE_VG, sid);
    }

    public static void reportUnityEndPull(Context context, int sid, int errCode) {
        reportVideoEndPull(context, sid, errCode, ST_ACTION_UT_PULL_END);
    }

    public static void reportVungleEndPull(Context context, int sid, int errCode) {
        reportVideoEndPull(context, sid, errCode, ST_ACTION_VG_PULL_END);
    }

    /**
     * Builds key action, sid, co set to errCode and ts on the normal channel; action is "ute" for
     * Unity and "vge" for Vungle.
     */
    private static void reportVideoEndPull(Context context, int sid, int errCode, String action) {
        try {
            reportNormalEvent(context, new JSONStringer().object().key(KEY_KEY).value(action).key(KEY_SID).value(sid).key(KEY_CODE)
                    .value(errCode).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject().toString());
        } catch (JSONException e) {
        }
    }

    /**
     * finished true gives vs 2, false gives 3; false with playedTime 4200 sends vs 3 and vpt 4200.
     */
    public static void reportVungleVideoEnd(Context context, int sid, boolean finished, long playedTime) {
        reportVungleShow(context, sid, finished ? VS_PLAY_SUCC : VS_INTERRUPT_PLAY, playedTime);
    }

    public static void reportVungleVideoShow(Context context, int sid) {
        reportVungleShow(context, sid, VS_VIDEO_SHOW);
    }

    public static void reportVungleStartPlay(Context context, int sid) {
        reportVungleShow(context, sid, VS_START_PLAY);
    }

    public static void reportUnityVideoShow(Context context, int sid) {
        reportUnityShow(context, sid, VS_VIDEO_SHOW);
    }

    public static void reportUnityStartPlay(Context context, int sid) {
        reportUnityShow(context, sid, VS_START_PLAY);
    }

    public static void reportUnityVideoEnd(Context context, int sid, boolean finished, long playedTime) {
        reportUnityShow(context, sid, finished ? VS_PLAY_SUCC : VS_INTERRUPT_PLAY, playedTime);
    }

    /**
     * Passing -1 keeps vpt out of the event.
     */
    private static void reportUnityShow(Context context, int sid, int videoState) {
        reporVideoShow(context, REPORT_STYPE_UT, sid, videoState, -1);
    }

    private static void reportUnityShow(Context context, int sid, int videoState, long playedTime) {
        reporVideoShow(context, REPORT_STYPE_UT, sid, videoState, playedTime);
    }

    private static void reportVungleShow(Context context, int sid, int videoState) {
        reporVideoShow(context, REPORT_STYPE_VG, sid, videoState, -1);
    }

    private static void reportVungleShow(Context context, int sid, int videoState, long playedTime) {
        reporVideoShow(context, REPORT_STYPE_VG, sid, videoState, playedTime);
    }

    private static void reporVideoShow(Context context, String stype, int sid, int videoState, long playedTime, KeyValuePair... params) {
        reportVideoShow(context, stype, sid, videoState, playedTime, params);
    }
    
    /**
     * id is wrapped in a one-element long[] so it goes out as "ids":[id]; mute and ot are boxed to
     * Integer and written, and a null logid is skipped.
     */
    public static void reportDownlodVideoShow(Context context, int sid, int videoState, String logid, long id, int mute, int ot) {
        reporVideoShow(context, REPORT_STYPE_DL, sid, videoState, -1, new KeyValuePair(KEY_LOG_ID, logid), 
                new KeyValuePair(KEY_IDS, new long[] {id}), new KeyValuePair(KEY_MUTE, mute), new KeyValuePair(KEY_ORIENTATION, ot));
    }

    /**
     * The event built here carries the same fields as in reportDownlodVideoShow, but it is sent
     * with key "tctc" through the click channel.
     */
    public static void reportDownlodVideoClick(Context context, int sid, int videoState, String logid, long id, int mute, int ot) {
        try {
            reportVideoClick(context, REPORT_STYPE_DL, new JSONStringer().object().key(KEY_KEY).value(KEY_VALUE_TCTC).key(KEY_SID).value(sid)
                    .key(KEY_VIDEO_STATE).value(videoState).key(KEY_TIMESTAMP).value(System.currentTimeMillis())
                    .key(KEY_LOG_ID).value(logid).key(KEY_IDS).array().value(id).endArray()
                    .key(KEY_MUTE).value(mute).key(KEY_ORIENTATION).value(ot).endObject().toString());
        } catch (Exception e) {
        }
    }
    
    /**
     * The key is a prefix plus "gr": "utgr" for "unity", "vggr" for "vungle", and "videogr" for
     * any other stype, "download" included.
     */
    public static void reportVideoGetResult(Context context, String stype, String status, int sid) {
        String head = "video";
        if (REPORT_STYPE_UT.equals(stype)) {
            head = "ut";
        } else if (REPORT_STYPE_VG.equals(stype)) {
            head = "vg";
        }
        try {
            reportNormalEvent(context, new JSONStringer().object().key(KEY_KEY).value(head + ST_ACTION_GET_RESULT).key(KEY_SID)
                    .value(sid).key(KEY_STATUS).value(status).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject().toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Sends key "vce" with co set to code, tsi set to timeInterval, and ts.
     */
    public static void reportVcEnd(Context context, int code, long timeInterval) {
        try {
            reportNormalEvent(context, new JSONStringer().object().key(KEY_KEY).value(ST_ACTION_VC_END).key(KEY_CODE)
                    .value(code).key(KEY_TIME_INTERVAL).value(timeInterval).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject()
                    .toString());
        } catch (JSONException e) {
        }
    }
    
    /**
     * Takes its context from DuVideoAdSDK.context rather than a parameter, so before init the
     * dependency receives null; the event key is "vde".
     */
    public static void reportDownloadVideoEnd(long sid, String logid, long id, int len) {
        try {
            String data = new JSONStringer().object().key(KEY_KEY).value(ST_ACTION_VD_END).key(KEY_ID).value(id).
                    key(KEY_LOG_ID).value(logid).key(KEY_TIME_INTERVAL).value(sid).key(KEY_LENGTH).value(len).key(KEY_TIMESTAMP).value(System.currentTimeMillis()).endObject()
                    .toString();
            reportNormalEvent(DuVideoAdSDK.context, data);
        } catch (JSONException e) {
        }
    }

    /**
     * The runtime type of value decides how reportVideoShow writes it.
     */
    static class KeyValuePair {
        public String key;
        public Object value;

        public KeyValuePair(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
