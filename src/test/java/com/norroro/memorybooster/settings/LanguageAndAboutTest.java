package com.norroro.memorybooster.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.ListView;
import android.widget.TextView;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.module.setting.AboutActivity;
import com.tools.clean.memorybooster.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndAboutTest {

    @After
    public void backToEnglish() {
        LanguagePrefs.saveLanguage(MemoryBoosterApp.getInstance(), "en");
        LanguageUtils.setLocale(MemoryBoosterApp.getInstance(), Locale.ENGLISH);
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndTheMainScreenRestarts() {
        MemoryBoosterApp app = MemoryBoosterApp.getInstance();
        LanguageSettingsActivity activity = Robolectric.buildActivity(LanguageSettingsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.language_list);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Deutsch", list.getAdapter().getItem(2));

        list.performItemClick(null, 2, 2);

        assertEquals("de", LanguagePrefs.getSavedLanguage(app));
        assertEquals(new Locale("de"), app.getResources().getConfiguration().locale);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norroro.memorybooster.main.MainActivity", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The app puts the saved language back when the configuration changes.
        LanguageUtils.setLocale(app, Locale.ENGLISH);
        app.onConfigurationChanged(new Configuration());
        assertEquals(new Locale("de"), app.getResources().getConfiguration().locale);
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());
    }
}
