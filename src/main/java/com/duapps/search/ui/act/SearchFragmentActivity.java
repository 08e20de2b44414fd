/*
 * Hosts the search bar above one container that shows an ad fragment, a web results fragment or a
 * no-network fragment, each found by tag. onCreate and onNewIntent read the optional URL, content
 * and source tag from the "yahooBundleKey" bundle. With both URL and content it loads the results
 * page, otherwise it shows ads, and without network it shows the no-network fragment. The
 * listeners in this package call back into loadPage and the package-visible fields.
 * NetworkChangeReceiver swaps in ads when connectivity returns.
 */
package com.duapps.search.ui.act;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.LayoutIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.engine.SearchDataManager;
import com.duapps.search.internal.engine.SearchEngineManager;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.search.ui.content.AdFragment;
import com.duapps.search.ui.content.AdFragmentListener;
import com.duapps.search.ui.content.NoNetFragment;
import com.duapps.search.ui.content.WebFragment;
import com.duapps.search.ui.view.DuSearchView;

public class SearchFragmentActivity extends FragmentActivity {
    static final String TAG = SearchFragmentActivity.class.getSimpleName();

    private DuSearchView searchView;

    FragmentManager fragmentManager;

    private String searchUrl;

    private String searchContent;

    private BroadcastReceiver networkReceiver;

    /**
     * False until the first connectivity broadcast is handled; NetworkChangeReceiver uses it to
     * ignore that first one.
     */
    boolean receiverRegistered;

    /**
     * Time in ms of the last back press handled here. A second press within 500 ms goes straight
     * to the default handling.
     */
    private long lastBackTime;

    /**
     * Passed to the search bar and to every ad and web fragment. It is empty unless the intent
     * bundle sets it, and null if the bundle lacks the key.
     */
    String sourceTag = "";

    /**
     * One callback handed to every AdFragment this activity creates or finds again, so searches
     * from the ad page reach loadPage.
     */
    AdFragmentListener fragmentCallback = new SearchFragmentCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any fragment is chosen so connectivity changes during setup are
        // caught; unregistered in onDestroy.
        registerNetworkReceiver();
        fragmentManager = getSupportFragmentManager();
        // Flushes pending transactions so the tag lookups below see fragments restored from saved
        // state.
        getSupportFragmentManager().executePendingTransactions();
        setContentView(LayoutIds.du_search_fragment_activity);
        Bundle bundle = getIntent().getBundleExtra("yahooBundleKey");
        if (bundle != null) {
            sourceTag = bundle.getString("searchSourceTagKey");
            searchUrl = bundle.getString("searchUrl");
            searchContent = bundle.getString("searchContentKey");
        }
        searchView = (DuSearchView) findViewById(ViewIds.du_search_bar);
        searchView.setOnSearchBarOnFocusListener(new BlackBgListener(this));
        searchView.setOnSearchItemClickListener(new SearchItemClickListener(this));
        searchView.setSourceTag(sourceTag);
        SearchStatsReporter.getInstance(getApplicationContext()).reportSearchBarShow();
        if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
            // Either value missing means there is no search to show, so the ad page is used.
            if (TextUtils.isEmpty(searchUrl) || TextUtils.isEmpty(searchContent)) {
                // After recreation the restored AdFragment is kept and only handed this activity's
                // callback.
                if (fragmentManager.findFragmentByTag("adFragemet") == null) {
                    AdFragment adFragment = new AdFragment();
                    adFragment.setListener(fragmentCallback);
                    Bundle adFragmentArg = new Bundle();
                    adFragmentArg.putString("sourceTagKey", sourceTag);
                    adFragment.setArguments(adFragmentArg);
                    fragmentManager.beginTransaction().replace(ViewIds.container, adFragment, "adFragemet").commit();
                } else {
                    ((AdFragment)fragmentManager.findFragmentByTag("adFragemet")).setListener(fragmentCallback);
                }
            } else {
                searchView.setCurrentSearchContent(searchContent);
                // Type 2 is the value every caller of loadPage in this code passes.
                loadPage(searchUrl, 2);
            }
        } else {
            NoNetFragment noNetFragment = new NoNetFragment();
            fragmentManager.beginTransaction().replace(ViewIds.container, noNetFragment, "noNetFragment").commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key order runs as follows. A focused search bar takes the press first. A repeat
        // within 500 ms goes to the default handling. Otherwise web history is walked back, and
        // the no-network page uses the default handling. Ads replace a web page with no history
        // left. Returning false after handling stops the default back action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchView.isSearchFocused()) {
                searchView.handleBack();
                return false;
            } else {
                long time = System.currentTimeMillis();
                // Example: presses at 1000 ms and 1300 ms differ by 300, below 500, so the second
                // goes to the default handling without touching fragments and without updating
                // lastBackTime.
                if (time - lastBackTime < 500) {
                    return super.onKeyDown(keyCode, event);
                }
                lastBackTime = time;
                WebFragment webFragment = (WebFragment) fragmentManager.findFragmentByTag("webViewFragment");
                AdFragment adFragment = (AdFragment) fragmentManager.findFragmentByTag("adFragemet");
                NoNetFragment noNetFragment = (NoNetFragment) fragmentManager.findFragmentByTag("noNetFragment");
                // goBackInWeb is only asked when the fragment is attached; true means a step of
                // web history was used up.
                if (webFragment != null && webFragment.isAdded() && webFragment.goBackInWeb()) {
                    return false;
                } else if ((noNetFragment != null && noNetFragment.isAdded())) {
                    return super.onKeyDown(keyCode, event);
                } else if (adFragment == null) {
                    adFragment = new AdFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("sourceTagKey", sourceTag);

                    adFragment.setArguments(bundle);
                    adFragment.setListener(fragmentCallback);
                    fragmentManager.beginTransaction().replace(ViewIds.container, adFragment, "adFragemet").commitAllowingStateLoss();
                    return false;
                } else {
                    adFragment.setListener(fragmentCallback);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        // Raw action string of ConnectivityManager.CONNECTIVITY_ACTION.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (searchView != null) {
            searchView.release();
        }
        // Releases the shared data and engine managers together with the activity.
        SearchDataManager.getInstance(this).release();
        SearchEngineManager.getInstance(this).release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.d(TAG, "onNewIntent");
        if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Bundle bundle = intent.getBundleExtra("yahooBundleKey");
            if (bundle != null) {
                sourceTag = bundle.getString("searchSourceTagKey");
                searchUrl = bundle.getString("searchUrl");
                searchContent = bundle.getString("searchContentKey");
            }
            searchView.setSourceTag(sourceTag);
            if (!TextUtils.isEmpty(searchUrl) && !TextUtils.isEmpty(searchContent)) {
                searchView.setCurrentSearchContent(searchContent);
                loadPage(searchUrl, 2);
            }
        } else {
            NoNetFragment noNetFragment = new NoNetFragment();
            fragmentManager.beginTransaction().replace(ViewIds.container, noNetFragment, "noNetFragment").commit();
        }
    }

    /**
     * Reuses an attached WebFragment that has a WebView by loading the URL into it. Otherwise it
     * builds a new WebFragment whose arguments carry the URL, its type and the source tag, and
     * replaces the container with it. A reused fragment never sees urlType.
     */
    void loadPage(String searchUrl, int urlType) {
        WebFragment webFragment = (WebFragment) fragmentManager.findFragmentByTag("webViewFragment");
        if (webFragment != null && webFragment.isAdded() && webFragment.getWebView() != null) {
            webFragment.loadSearchUrl(searchUrl);
        } else {
            webFragment = new WebFragment();
            Bundle args = new Bundle();
            args.putString("searchUrl", searchUrl);
            args.putInt("searchUrlType", urlType);
            args.putString("searchSourceTagKey", sourceTag);
            webFragment.setArguments(args);

            // commitAllowingStateLoss lets callers run this from callbacks that may come after
            // state is saved.
            fragmentManager.beginTransaction().replace(ViewIds.container, webFragment, "webViewFragment").commitAllowingStateLoss();
        }
    }
}
