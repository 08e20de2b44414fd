/*
 * About screen: it builds its layout and appends this package's version name to the text already
 * in the version view. It also wires the title bar's left button to back navigation and reports a
 * show statistic on every resume.
 */
package com.norroro.memorybooster.module.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.base.SingleInstanceActivity;
import com.norroro.memorybooster.common.TitleBar;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

public class AboutActivity extends SingleInstanceActivity {

    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        // setupView has already set the content view, which the title bar lookup by view id needs.
        TitleBar.attach(this,R.id.titlebar).setTitle(R.string.about_title)
                .setListener(new AboutBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("main_setting", "about_sh", Integer.valueOf(1));
    }

    private void setupView() {
        setContentView(R.layout.activity_about);
        versionText = (TextView)findViewById(R.id.about_us_version);
        // The layout's own text for this view serves as the prefix that the version name is
        // appended to.
        CharSequence prefix = versionText.getText();
        String version = "";
        try {
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            versionText.setText(prefix+version);
        } catch (PackageManager.NameNotFoundException e) {
            // If this package's own info cannot be found, the whole version line is hidden rather
            // than showing the prefix alone.
            versionText.setVisibility(View.GONE);
        }
    }
}
