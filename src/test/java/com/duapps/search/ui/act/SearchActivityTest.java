package com.duapps.search.ui.act;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duapps.search.ViewIds;
import com.duapps.search.internal.db.SearchRecordDao;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.engine.SearchRecord;
import com.duapps.search.internal.provider.HotwordProvider;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.ui.content.WebFragment;
import com.duapps.search.ui.view.SearchHotwordsView;
import com.duapps.search.ui.view.SearchViewFixedViewPager;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.yahoo.search.android.trending.a.TrendingRequest;
import com.yahoo.syndication.TrendingServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ads.AdInventory;
import standin.search.SearchServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search activity as other parts open it (the swipe panel's search item, a buzz link). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static TrendingServer trending;
    private static SearchServer searchServer;
    static final List<String> WORDS = Arrays.asList("fox", "fog", "food", "football", "fortune", "fossil",
            "folk", "fowl", "form", "fork", "fox news");
    private Application app;

    @BeforeClass
    public static void startTrendingServer() throws Exception {
        List<String[]> terms = new ArrayList<String[]>();
        for (int i = 1; i <= 10; i++) {
            terms.add(new String[]{"topic" + i, "news"});
        }
        trending = TrendingServer.start(terms);
        System.setProperty(TrendingRequest.ENDPOINT_PROPERTY, trending.getEndpoint());
        searchServer = SearchServer.start(WORDS);
        System.setProperty(HotwordProvider.HOTWORD_URL_PROPERTY, searchServer.getHotwordUrl());
        System.setProperty("com.duapps.search.suggestionUrl", searchServer.getSuggestionUrl());
    }

    @AfterClass
    public static void stopTrendingServer() {
        System.clearProperty(TrendingRequest.ENDPOINT_PROPERTY);
        trending.stop();
        System.clearProperty(HotwordProvider.HOTWORD_URL_PROPERTY);
        System.clearProperty("com.duapps.search.suggestionUrl");
        searchServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = MemoryBoosterApp.getInstance();
        AdInventory.set(app, "mopub", new JSONArray().put(new JSONObject().put("title", "Search ad")
                .put("body", "An ad in search").put("icon", "http://img.example/i.png").put("cta", "Open")
                .put("url", "http://www.example.com/ad")));
    }

    static Intent intent(String url, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("searchSourceTagKey", "swipe");
        bundle.putString("searchUrl", url);
        bundle.putString("searchContentKey", content);
        return new Intent(MemoryBoosterApp.getInstance(), SearchFragmentActivity.class).putExtra("yahooBundleKey", bundle);
    }

    /** Runs the main looper until the condition holds, giving worker threads real time. */
    static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment fragment(SearchFragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String loadedUrl(SearchFragmentActivity activity) {
        WebFragment web = (WebFragment) fragment(activity, "webViewFragment");
        return web == null || web.getWebView() == null ? null : shadowOf(web.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void anIntentsQueryShowsItsResultsAndBackStepsBackToThePanel() {
        String url = "http://127.0.0.1:9/search?p=cats";
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(url, "cats")).setup().get();
        idleUntil(() -> url.equals(loadedUrl(activity)));
        EditText box = activity.findViewById(ViewIds.search_edit_text);
        assertEquals("cats", box.getText().toString());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> fragment(activity, "adFragemet") != null && fragment(activity, "adFragemet").isAdded());
    }

    @Test
    public void thePanelShowsAnAdCardAndEightHotwordsThatSearch() {
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(null, null)).setup().get();
        ViewGroup card = activity.findViewById(ViewIds.search_buzz_card);
        idleUntil(() -> card.getChildCount() > 0 && card.getChildAt(0) instanceof SearchHotwordsView);
        List<TextView> words = new ArrayList<TextView>();
        collectWords(card, words);
        assertEquals(8, words.size());
        assertEquals("topic1", words.get(0).getText().toString());

        SearchViewFixedViewPager pager = activity.findViewById(ViewIds.ad_view_pager);
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        TextView title = pager.getChildAt(0).findViewById(ViewIds.ad_title);
        assertEquals("Search ad", title.getText().toString());

        // The refresh button pages on to the words not yet shown.
        activity.findViewById(ViewIds.search_buzz_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        words.clear();
        collectWords(card, words);
        assertEquals("topic9", words.get(0).getText().toString());

        words.get(0).performClick();
        idleUntil(() -> loadedUrl(activity) != null);
        assertTrue(loadedUrl(activity), loadedUrl(activity).contains("topic9"));
    }

    private static void collectWords(View view, List<TextView> words) {
        if (view instanceof TextView && view.isClickable()) {
            words.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    @Test
    public void theSearchBarBuildsTheEngineUrlAndKeepsTheRecord() {
        SearchRecordDao.getInstance(app).clearRecords();
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(null, null)).setup().get();
        EditText box = activity.findViewById(ViewIds.search_edit_text);
        box.setText("fish & chips");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> loadedUrl(activity) != null);
        Uri loaded = Uri.parse(loadedUrl(activity));
        List<String> values = new ArrayList<String>();
        for (String name : loaded.getQueryParameterNames()) {
            values.add(loaded.getQueryParameter(name));
        }
        assertTrue(loaded.toString(), values.contains("fish & chips"));
        assertTrue(SearchRecordDao.getInstance(app).getRecordId("fish & chips") > 0);
    }

    @Test
    public void offlineTheNetworkPanelTurnsWifiOnAndBackOnlineTheAdPanelComes() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the system's sticky state
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(null, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment(activity, "noNetFragment"));

        activity.findViewById(ViewIds.search_network_check).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        prompt.findViewById(ViewIds.search_wlan_image).performClick();
        assertTrue(wifi.isWifiEnabled());

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> fragment(activity, "adFragemet") != null && fragment(activity, "adFragemet").isAdded());
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void typingSuggestsHistoryMatchesAndTheSuggestionServersWords() {
        SearchRecordDao.getInstance(app).clearRecords();
        SearchRecordDao.getInstance(app).saveRecord("forest walk");
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(null, null)).setup().get();
        EditText box = activity.findViewById(ViewIds.search_edit_text);
        box.requestFocus(); // the empty box shows the history; typing turns to suggestions
        ListView records = activity.findViewById(ViewIds.search_records_listview);
        assertEquals(View.VISIBLE, records.getVisibility());
        box.append("f");
        box.append("o");
        ListView list = activity.findViewById(ViewIds.search_mysearch_listview);
        idleUntil(() -> list.getAdapter().getCount() > 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, records.getVisibility());
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((SearchRecord) list.getAdapter().getItem(i)).getText());
        }
        assertEquals("forest walk", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("fox", "fog", "food", "football", "fortune")));

        box.append("x n"); // words with a space reach the server as they are
        idleUntil(() -> list.getAdapter().getCount() == 1
                && "fox news".equals(((SearchRecord) list.getAdapter().getItem(0)).getText()));
    }

    @Test
    public void theKeyboardStaysUpWhileTheUserTypes() {
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(null, null)).setup().get();
        EditText box = activity.findViewById(ViewIds.search_edit_text);
        box.requestFocus();
        InputMethodManager imm = (InputMethodManager) box.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        box.append("f");
        assertTrue("the keyboard is up after the first letter", shadowOf(imm).isSoftInputVisible());
        box.append("o");
        assertTrue("and stays up for the next", shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void aHistoryRecordThatMatchesTheTypedPercentShowsItsText() {
        SearchRecordDao.getInstance(app).clearRecords();
        SearchRecordDao.getInstance(app).saveRecord("100 days");
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(null, null)).setup().get();
        EditText box = activity.findViewById(ViewIds.search_edit_text);
        box.requestFocus();
        box.append("100%"); // the history lookup matches it with LIKE, so the record is listed
        ListView list = activity.findViewById(ViewIds.search_mysearch_listview);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        TextView text = list.getAdapter().getView(0, null, list).findViewById(ViewIds.search_history_item_text);
        assertEquals("100 days", text.getText().toString().replace('\u00a0', ' '));
    }

    @Test
    public void theMyselfChannelTakesItsHotwordsFromTheHotwordServer() {
        SearchPrefs.setHotwordChannel(app, "Myself");
        SearchDataManager.getInstance(app).release(); // the next load reads the channel
        try {
            SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent(null, null)).setup().get();
            ViewGroup card = activity.findViewById(ViewIds.search_buzz_card);
            idleUntil(() -> card.getChildCount() > 0 && card.getChildAt(0) instanceof SearchHotwordsView);
            List<TextView> words = new ArrayList<TextView>();
            collectWords(card, words);
            assertEquals(8, words.size());
            assertTrue(WORDS.contains(words.get(0).getText().toString()));
        } finally {
            SearchPrefs.setHotwordChannel(app, "Yahoo");
            SearchDataManager.getInstance(app).release();
        }
    }
}
