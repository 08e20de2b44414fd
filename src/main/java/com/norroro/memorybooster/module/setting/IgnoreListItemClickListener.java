/*
 * Toggles protection for an app tapped in the ignore list and mirrors the change in the stored
 * unmark white list, a comma-separated string of package names. Checking an item sets its state
 * through ProcessInfoMgr and strips every exact copy of its name from the list. Unchecking clears
 * its process state and appends the name if it is not already there. A toast names the app either
 * way. The adapter is refreshed at the end because the flag is changed in place on the activity's
 * ignoreItems list.
 */
package com.norroro.memorybooster.module.setting;

import android.view.View;
import android.widget.AdapterView;

import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.appinfo.AppInfoItem;
import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.util.ProcessInfoMgr;
import com.tools.clean.memorybooster.R;

class IgnoreListItemClickListener implements AdapterView.OnItemClickListener {
    final IgnoreListActivity activity;
    final IgnoreListAdapter adapter;

    IgnoreListItemClickListener(IgnoreListActivity activity, IgnoreListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the one the adapter reads, so flipping checked here is what the row shows
        // after the refresh.
        AppInfoItem item = activity.ignoreItems.get(position);
        item.checked = !item.checked;
        if(activity.ignoreItems.get(position).checked){
            ProcessInfoMgr.getInstance(activity).setState(item.packageName, 1);
            String protect_info = String.format(activity.getString(R.string.acc_msg_protect), item.label);
            IgnoreListActivity.showToast(activity, protect_info);

            // a protected app is taken out of the unmark white list
            String white_list = GlobalConfig.getUnmarkWhiteList("");
            // Entries are matched whole between commas, so a package whose name contains this one
            // stays in the list.
            String padded = "," + white_list + ",";
            String entry = "," + item.packageName + ",";
            if(padded.indexOf(entry) != -1){
                // replace does not overlap its matches, so ",a,a," turns into ",a," on the first
                // pass and into "," on the second; the loop runs until no copy is left.
                while(padded.indexOf(entry) != -1){
                    padded = padded.replace(entry, ",");
                }
                // Removing the padding commas turns "," back into an empty list, and a leading
                // empty entry survives: ",x,a" padded is ",,x,a,", and removing a gives ",x".
                GlobalConfig.setUnmarkWhiteList(padded.substring(1, padded.length() - 1));
            }

        }else{
            ProcessManager.clearProcessState(item.packageName);
            String protect_info = String.format(activity.getString(R.string.acc_msg_unprotect), item.label);
            IgnoreListActivity.showToast(activity, protect_info);

            String white_list = GlobalConfig.getUnmarkWhiteList("");
            if(("," + white_list + ",").indexOf("," + item.packageName + ",") == -1){
                GlobalConfig.setUnmarkWhiteList(white_list+","+item.packageName);
            }

        }

        // Needed for the row's check box to follow the flag that was just flipped.
        adapter.notifyDataSetChanged();
    }
}
