/*
 * Runnable that finishes showing the result page previously added to an activity: it calls
 * initOnce on the found fragment and clears the activity's showTagCache entry. When no fragment is
 * found, it sends an rst_exp report with the cached tag and dumps of the activity and its fragment
 * manager, and throws as well when debug logging is on.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;

import com.duapps.utils.DebugLog;
import com.duapps.utils.ReportSender;
import com.duapps.scene.SceneManager2;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the result page fragment previously added to the activity.
 */
class ResultPageShowTask implements Runnable {
    private Activity activity;

    ResultPageShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A finished activity is only logged, and no fragment work is done on it.
        if (ResultPage.isActivityFinished(activity)) {
            DebugLog.log("ResultPage", "show result page but activity has been destroyed ");
        } else {
            BaseResultPageFragment tempFragment = ResultPage.findResultPageFragment(activity.getFragmentManager());

            if (tempFragment != null) {
                tempFragment.initOnce();

                // The cache entry is deleted only on success, so on failure it stays readable as
                // rpt_key in the report.
                ResultPage.showTagCache.delete(activity.hashCode());
                DebugLog.log("ResultPage", "show result page, " + tempFragment.getPageName());
            } else {
                reportInconsistentState();
                if (DebugLog.isEnabled()) {
                    throw new IllegalStateException("did you call willShowIn() before call me");
                }
            }
        }
    }

    /**
     * Both dumps go through autoflushing PrintWriters; a JSONException while building the payload
     * skips the report and prints its trace only when debug logging is on.
     */
    private void reportInconsistentState() {
        String activityState, fragmentState;
        StringWriter stringWriter = new StringWriter();
        {
            PrintWriter writer = new PrintWriter(stringWriter, true);
            activity.dump("", null, writer, null);
            activityState = stringWriter.toString();
            writer.close();
        }
        {
            PrintWriter writer = new PrintWriter(stringWriter, true);
            activity.getFragmentManager().dump("", null, writer, null);
            fragmentState = stringWriter.toString();
            writer.close();
        }

        String tag = ResultPage.showTagCache.get(activity.hashCode());
        JSONObject extra = new JSONObject();
        try {
            extra.put("rpt_key", tag);
            extra.put("act_state", activityState);
            extra.put("fm_state", fragmentState);
            ReportSender.getInstance(SceneManager2.getAppContext()).report("rst_exp", extra);
        } catch (JSONException e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
    }
}
