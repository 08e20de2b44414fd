/*
 * Toggles protection for an app tapped in the all-apps picker and keeps the stored unmark white
 * list in step with it. That list is a comma-separated string of package names. Protecting an app
 * sets its state through ProcessInfoMgr and takes its name out of the list. Unprotecting adds the
 * name once and clears the app's process state. In both cases a toast names the app and the
 * adapter redraws, because the flag is changed in place on the shared apps list.
 */
package com.norroro.memorybooster.module.setting;

import android.view.View;
import android.widget.AdapterView;

import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.appinfo.AppInfoItem;
import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.util.ProcessInfoMgr;
import com.tools.clean.memorybooster.R;

class IgnoreListAllAppsItemClickListener implements AdapterView.OnItemClickListener {
    final IgnoreListAllAppsActivity activity;
    final IgnoreListAllAppsAdapter adapter;

    IgnoreListAllAppsItemClickListener(IgnoreListAllAppsActivity activity, IgnoreListAllAppsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the same object the adapter reads, so flipping checked here is what the row
        // shows after the refresh.
        AppInfoItem item = activity.apps.get(position);
        item.checked = !item.checked;
        if (activity.apps.get(position).checked) {
            ProcessInfoMgr.getInstance(activity).setState(item.packageName, 1);
            // a protected app is taken out of the unmark white list
            String white_list = GlobalConfig.getUnmarkWhiteList("");
            // Substring pre-check; only entries exactly equal to this package name are removed.
            if (white_list.indexOf(item.packageName) != -1) {
                GlobalConfig.setUnmarkWhiteList(removeEntry(white_list, item.packageName));
            }

            String protect_info = String.format(activity.getString(R.string.acc_msg_protect), item.label);
            IgnoreListAllAppsActivity.showToast(activity, protect_info);

        } else {
            // Appends with a leading comma, so an empty list becomes ",pkg"; entries are matched
            // whole between commas.
            String white_list = GlobalConfig.getUnmarkWhiteList("");
            if (("," + white_list + ",").indexOf("," + item.packageName + ",") == -1) {
                GlobalConfig.setUnmarkWhiteList(white_list + "," + item.packageName);
            }

            ProcessManager.clearProcessState(item.packageName);
            String protect_info = String.format(activity.getString(R.string.acc_msg_unprotect), item.label);
            IgnoreListAllAppsActivity.showToast(activity, protect_info);
        }

        // Needed for the row's check box to follow the flag that was just flipped.
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list without any entry equal to packageName, so every copy of that entry is
     * dropped. Names that only contain packageName are kept. For example, "com.a,com.ab,com.a"
     * minus "com.a" gives "com.ab".
     */
    private static String removeEntry(String list, String packageName) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        // split keeps a leading empty entry but drops trailing ones, so ",a,b" minus "b" comes
        // back as ",a", with its leading comma kept.
        for (String entry : list.split(",")) {
            if (!entry.equals(packageName)) {
                sb.append(sep).append(entry);
                sep = ",";
            }
        }
        return sb.toString();
    }
}
