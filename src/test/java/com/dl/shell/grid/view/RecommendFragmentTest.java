package com.dl.shell.grid.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dl.shell.grid.GridPreferences;
import com.dl.shell.grid.download.AdData;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.tools.clean.memorybooster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grid's recommend detail page: cover, texts and the button that opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
    }

    private static AdData ad(String pkg) {
        AdData ad = new AdData();
        ad.pkgName = pkg;
        ad.sid = MemoryBoosterApp.GridSids.GRID;
        ad.id = 7;
        ad.logId = "log-7";
        ad.description = "A <b>fast</b> app";
        ad.buttonText = "Get it";
        ad.downloadUrl = "usedefault";
        return ad;
    }

    private View show(AdData ad) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment fragment = RecommendFragment.newInstance(ad, 3);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void theCoverPagesButtonOpensTheStorePageWithTheReferrerAndSavesTheClick() {
        View page = show(ad("com.example.detail"));
        assertEquals("A fast app", ((TextView) page.findViewById(R.id.tv_decs)).getText().toString());
        assertEquals("Get it", ((TextView) page.findViewById(R.id.btn_download)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_big_image).getVisibility());

        page.findViewById(R.id.btn_download).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example.detail&referrer=")
                && intent.getDataString().contains("DEntry3"));
        assertEquals("com.example.detail", GridPreferences.getRecommendClickPkg(app));
        assertEquals(3, GridPreferences.getRecommendClickIndex(app));
    }
}
