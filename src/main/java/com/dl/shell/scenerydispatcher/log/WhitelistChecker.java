/*
 * Answers whether a package name is in a set built from the bundled whiteapp_list resource plus
 * the JSON array returned by SceneryPrefs.getConfigWhitelist.
 */
package com.dl.shell.scenerydispatcher.log;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import com.dl.shell.scenerydispatcher.R;

public class WhitelistChecker {
    private static final boolean debug = SceneLog.isDebug();
    /**
     * Filled lazily on the first call that finds it empty and kept for the process lifetime, so a
     * whitelist saved later is not picked up once the set is filled.
     */
    private static final Set<String> whitelist = new HashSet<String>();


    public static boolean isInWhitelist(Context context, String packageName) {
        //whitelist maybe empty, handle this case
        if (whitelist.isEmpty()) {
            String[] defaultWhitelist =
                    context.getResources().getStringArray(R.array.whiteapp_list);
            if (defaultWhitelist != null && defaultWhitelist.length > 0) {
                whitelist.addAll(Arrays.asList(defaultWhitelist));
            }
            String content = SceneryPrefs.getConfigWhitelist(context);
            if (debug) {
                SceneLog.verbose("ShellScene", "cloudConfig whitelist: " + content);
            }
            // Malformed JSON is logged and ignored, leaving the resource entries in the set; if
            // both sources are empty, the next call tries loading again.
            try {
                JSONArray array = new JSONArray(content);
                for (int i = 0; i < array.length(); i++) {
                    whitelist.add(array.getString(i));
                }
            } catch (JSONException e) {
                if (debug) {
                    SceneLog.verbose("ShellScene", "whitelist: " + e.getMessage());
                }
            }
        }
        return whitelist.contains(packageName);
    }

}
