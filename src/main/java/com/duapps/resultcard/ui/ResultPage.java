package com.duapps.resultcard.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;

import com.duapps.utils.ActivityHelper;
import com.duapps.utils.DebugLog;
import com.duapps.utils.SdkInitializer;

public class ResultPage {
    static SparseArray<String> tagCache = new SparseArray<String>(3);
    private static Handler mainHandler = new Handler();

    /**
     * The show is posted to the main handler so it runs after the current message, not inside the
     * caller.
     */
    public static void showResultPage(Activity activity) {
        ActivityHelper.checkActivity(activity);
        SdkInitializer.ensureInitialized();
        mainHandler.post(new ResultPageShowTask(activity));
    }

    private static BaseResultPageFragment findResultPageFragment(FragmentManager fm) {
        Fragment candidate = fm.findFragmentByTag("com.duapps.resultcard.ui.ResultPageFragment.TAG");
        if (candidate == null) {
            // A fragment committed but not yet executed is not found by tag, so pending
            // transactions are flushed and the lookup retried.
            if (fm.executePendingTransactions()) {
                candidate = fm.findFragmentByTag("com.duapps.resultcard.ui.ResultPageFragment.TAG");
            }

            if (candidate == null) {
                return null;
            }
        }

        if (candidate instanceof BaseResultPageFragment) {
            return (BaseResultPageFragment) candidate;
        } else {
            // Another fragment type under this tag is treated as a misuse and fails loudly, not
            // ignored.
            throw new IllegalStateException("you have previously add a fragment with the same tag which named com.duapps.resultcard.ui.ResultPageFragment.TAG");
        }
    }

    /**
     * Any lookup failure, including the tag clash above, is reported as not shown.
     */
    public static boolean isResultPageShown(Activity activity) {
        try {
            BaseResultPageFragment fragment = findResultPageFragment(activity.getFragmentManager());
            if (fragment != null) {
                return fragment.hasContent();
            }
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                DebugLog.logError("ResultPage", "catch exception in isResultPageShown, ", e);
            }
        }
        return false;
    }

    public static ResultPageBuilder createResultPage(Activity activity) {
        ActivityHelper.checkActivity(activity);
        SdkInitializer.ensureInitialized();
        return new ResultPageBuilder(activity);
    }


    /**
     * isDestroyed exists only from API 17; below that only isFinishing is checked. A missing
     * method is rethrown in debug and ignored otherwise.
     */
    static boolean isActivityFinished(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed() || activity.isFinishing();
            }
        } catch (NoSuchMethodError e) {
            if (DebugLog.isEnabled()) {
                throw new NoSuchMethodError(e.toString());
            }
        }

        return activity.isFinishing();
    }
}
