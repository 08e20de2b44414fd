package com.duapps.search.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.duapps.search.ViewIds;
import com.duapps.search.ui.view.SearchViewFixedViewPager;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.ads.AdInventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The overlay search window, as the floating icon opens it (FloatAnimEndListener). */
@RunWith(RobolectricTestRunner.class)
public class SearchWindowTest {
    private Application app;
    private SearchWindow window;

    @Before
    public void setUp() throws Exception {
        app = MemoryBoosterApp.getInstance();
        AdInventory.set(app, "mopub", new JSONArray().put(new JSONObject().put("title", "Search ad")
                .put("body", "An ad over the home screen").put("icon", "http://img.example/i.png")
                .put("cta", "Open").put("url", "http://www.example.com/ad")));
    }

    @After
    public void tearDown() {
        if (SearchWindow.initialized) {
            window.close();
        }
        idle(Duration.ofMillis(10));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void back() {
        View overlay = (View) window.rootView.getParent();
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(Duration.ofMillis(600));
    }

    @Test
    public void aQueryShowsItsResultsBackStepsBackAndHomeCloses() {
        String url = "http://127.0.0.1:9/search?p=owls";
        Bundle extras = new Bundle();
        extras.putString("searchSourceTagKey", "sf");
        extras.putString("searchUrl", url);
        extras.putString("searchContentKey", "owls");
        window = new SearchWindow(app, extras);
        idle(Duration.ofMillis(100));
        View overlay = (View) window.rootView.getParent();
        assertTrue(overlay.isAttachedToWindow());
        WebView web = window.resultContainer.findViewById(ViewIds.search_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        back(); // no page to go back to: the results make way for the panel
        assertNull(window.resultContainer);
        assertTrue(SearchWindow.initialized);

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)); // the Home key
        idle(Duration.ofMillis(100));
        assertFalse(SearchWindow.initialized);
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void anAdClickClosesTheWindow() {
        Bundle extras = new Bundle();
        extras.putString("searchSourceTagKey", "sf");
        window = new SearchWindow(app, extras);
        SearchViewFixedViewPager pager = window.rootView.findViewById(ViewIds.ad_view_pager);
        for (int i = 0; i < 200 && pager.getChildCount() == 0; i++) {
            idle(Duration.ofMillis(20));
        }
        assertEquals("Search ad", ((android.widget.TextView) pager.getChildAt(0).findViewById(ViewIds.ad_title)).getText().toString());

        pager.getChildAt(0).performClick();
        idle(Duration.ofMillis(100));
        assertFalse(SearchWindow.initialized);
    }
}
