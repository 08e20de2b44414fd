/*
 * Builds and drives the screen shown when there is no network. createView inflates the layout,
 * wires the check-network button to NetworkCheckClickListener and the background to
 * NoNetBackgroundClickListener, and reports the screen as shown. The listeners then read and write
 * the package-private fields here, and NetworkCheckClickListener stores its prompt in dialog so
 * dismissDialog can close it.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.LayoutIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.stats.SearchStatsReporter;

public class NoNetworkController {
    static final String TAG = NoNetworkController.class.getSimpleName();

    /**
     * Application context taken from the context passed in; it is used for inflating, system
     * services and the prompt dialog.
     */
    Context appContext;
    WifiManager wifiManager;
    TextView messageView;
    View backgroundView;
    NetworkPromptDialog dialog;
    private View networkCheckButton;

    public NoNetworkController(Context context) {
        appContext = context.getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Must run before any listener fires, since it sets messageView and backgroundView.
     */
    public View createView(ViewGroup container) {
        // Inflated without a parent, so the caller must add the returned view to its hierarchy.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(appContext).
                inflate(LayoutIds.search_no_net_fragment_layout, null);

        networkCheckButton = rootView.findViewById(ViewIds.search_network_check);
        networkCheckButton.setOnClickListener(new NetworkCheckClickListener(this));

        messageView = (TextView) rootView.findViewById(ViewIds.no_net_message);
        backgroundView = rootView.findViewById(ViewIds.black_bg);
        backgroundView.setOnClickListener(new NoNetBackgroundClickListener(this, container));

        SearchStatsReporter.getInstance(appContext).reportNoNetFragmentShow();
        return rootView;
    }

    /**
     * When no prompt has been created yet, this only logs.
     */
    public void dismissDialog() {
        if (dialog != null) {
            LogHelper.d(TAG, "dismissDialog");
            dialog.dismiss();
        } else {
            LogHelper.d(TAG, "null == dialog");
        }
    }
}
