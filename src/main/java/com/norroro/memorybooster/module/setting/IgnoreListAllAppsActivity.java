/*
 * Lists every app in the list shared by IgnoreListActivity, reusing that screen's layout with the
 * tip visible and its own title. The apps field takes the static installedApps reference when the
 * activity is constructed, so both screens hold the same item objects and see any change made to
 * them. Pressing back sets RESULT_OK, which makes IgnoreListActivity report the additions and
 * rebuild its list.
 */
package com.norroro.memorybooster.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.base.SingleInstanceActivity;
import com.norroro.memorybooster.common.TitleBar;
import com.norroro.memorybooster.common.ToastHelper;
import com.norroro.memorybooster.appinfo.AppInfoItem;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

import java.util.List;

public class IgnoreListAllAppsActivity extends SingleInstanceActivity {
    /**
     * Read once at construction, before onCreate; if installedApps is null at that moment, this
     * stays null even if the static field is set later, and the empty view is shown.
     */
    List<AppInfoItem> apps = IgnoreListActivity.installedApps;

    private ListView listView;
    private ViewGroup noEventView;
    private ViewGroup tipLayout;

    private Toast toast = null;

    static void showToast(IgnoreListAllAppsActivity activity, String text) {
        activity.displayToast(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        TitleBar.attach(this,R.id.titlebar)
                .setTitle(R.string.advanced_accelerate_menu_allapps)
                .setListener(new IgnoreListAllAppsBackPressListener(this));
        listView = (ListView) findViewById(R.id.ignore_list);
        noEventView = (ViewGroup) findViewById(R.id.no_event);
        tipLayout = (ViewGroup) findViewById(R.id.ll_tip);

        tipLayout.setVisibility(View.VISIBLE);
        showAppList();
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("main_setting", "ignore_a_sh", Integer.valueOf(1));
    }

    private boolean hasApps() {
        // False for a null or empty list, which sends showAppList to the empty view.
        return this.apps != null && this.apps.size() > 0;
    }

    @Override
    public void onBackPressed() {
        // The result intent carries no extras; only RESULT_OK matters to IgnoreListActivity. It is
        // set before the activity finishes, because a result set after finishing is not delivered.
        Intent data = new Intent(this, IgnoreListActivity.class);
        setResult(RESULT_OK, data);
        super.onBackPressed();
        finish();
    }

    private void showAppList() {
        if(hasApps()){
            listView.setVisibility(View.VISIBLE);
            noEventView.setVisibility(View.GONE);

            IgnoreListAllAppsAdapter allAppsAdapter = new IgnoreListAllAppsAdapter(this, this);
            listView.setAdapter(allAppsAdapter);
            listView.setOnItemClickListener(new IgnoreListAllAppsItemClickListener(this, allAppsAdapter));
        }else{
            listView.setVisibility(View.GONE);
            noEventView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same single-toast rule as IgnoreListActivity: a previous toast is cancelled before a new one
     * is built and shown.
     */
    private void displayToast(String text){
        if(toast == null){
            toast = ToastHelper.buildToast(getApplicationContext(),text,Toast.LENGTH_SHORT);
        }else{
            toast.cancel();
            toast = ToastHelper.buildToast(getApplicationContext(),text,Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
