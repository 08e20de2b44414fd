/*
 * Screen for choosing the app language. onCreate sets up the title bar, loads the language names
 * through LanguageUtils, then binds them to a ListView through LanguageAdapter. A tap saves the
 * choice three ways (the static savedLanguageName, the country code in LanguagePrefs and the
 * application's resource locale), then starts the main screen and closes. The tapped position
 * indexes the name list, the country codes and supportedLocales alike, so those must stay in the
 * same order.
 */
package com.norroro.memorybooster.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.base.BaseActivity;
import com.norroro.memorybooster.common.TitleBar;
import com.norroro.memorybooster.appinfo.AppConfigManager;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set in initLanguageList and read by LanguageAdapter when it inflates rows.
     */
    LayoutInflater inflater;
    List<String> languageNames = new ArrayList<>();
    /**
     * Built with this during field initialization; it reads the activity's fields only later, when
     * the list asks for rows.
     */
    private LanguageAdapter adapter = new LanguageAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_language_setting);

        TitleBar.attach(this, R.id.titlebar)
                .setTitle(R.string.languagesetting_title)
                .setListener(new LanguageBackListener(this));

        // Must run before initListView, because the adapter needs inflater and languageNames once
        // it is attached.
        initLanguageList();
        initListView();
    }
    @Override
    protected void onResume() {
        super.onResume();

        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_setting", "launage_sh", 1);
    }
    private void initLanguageList() {
        // Ensures a saved code and savedLanguageName exist, so the adapter can mark one row.
        LanguageUtils.initSavedLanguage();

        inflater = getLayoutInflater();

        languageNames.addAll(LanguageUtils.getLanguageNameList());
    }
    
    private void initListView() {
        ListView listView = (ListView) findViewById(R.id.language_list);
        listView.setAdapter(adapter);
        listView.setVerticalFadingEdgeEnabled(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LanguageUtils.savedLanguageName = LanguageUtils.getLanguageName(position);
        // Redraws the rows so the checkmark moves to the tapped language.
        adapter.notifyDataSetChanged();
        LanguagePrefs.saveLanguage(MemoryBoosterApp.getInstance(), LanguageUtils.getCountryCode(position));
        // The locale is applied to the application context's resources, not this activity's.
        LanguageUtils.setLocale(MemoryBoosterApp.getInstance(), LanguageUtils.supportedLocales[position]);

        AppConfigManager.getInstance().refresh();
        // MainActivity is named, not linked, so this screen builds apart from the main screen's modules.
        Intent mIntent = new Intent();
        mIntent.setClassName(LanguageSettingsActivity.this, "com.norroro.memorybooster.main.MainActivity");
        startActivity(mIntent);
        finish();
    }

}
