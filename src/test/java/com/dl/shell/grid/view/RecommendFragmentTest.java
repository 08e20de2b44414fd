package com.dl.shell.grid.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dl.shell.grid.GridPreferences;
import com.dl.shell.grid.download.AdData;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.tools.clean.memorybooster.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grid's recommend detail page: cover or GIF, texts, and the button that opens the store page. */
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

    /** A 1x1 GIF of two 100 ms frames. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
            0x21, -1, 0x0B, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 1, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGifAdPlaysOnceDownloadedAndItsClickIsSavedAsAGifClick() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/anim.gif", exchange -> {
            exchange.sendResponseHeaders(200, GIF.length);
            exchange.getResponseBody().write(GIF);
            exchange.close();
        });
        server.start();
        try {
            AdData ad = ad("com.example.detail.gif");
            ad.gifUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/anim.gif";
            View page = show(ad);
            View gif = page.findViewById(R.id.gif);
            for (int i = 0; i < 500 && gif.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(View.VISIBLE, gif.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.gif_cover).getVisibility());

            page.findViewById(R.id.video_layout).performClick();
            assertEquals("gif", GridPreferences.getRecommendClickEntry(app));
            assertEquals("gif", GridPreferences.getRecommendClickType(app));
            assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("GIFEntry3"));
        } finally {
            server.stop(0);
        }
    }
}
