/*
 * Shows the no-network screen with a message, a check-network view and a dimmed background.
 * Tapping the check view opens a prompt through NetCheckClickListener, whose buttons turn on
 * mobile data or Wi-Fi. The dialog, messageView and wifiManager fields are shared with those
 * listeners. onAttach stores the activity before onCreateView reports that the screen was shown.
 */
package com.duapps.search.ui.content;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.LayoutIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.stats.SearchStatsReporter;
import com.duapps.search.ui.view.NetworkPromptDialog;

public class NoNetFragment extends Fragment {
    static final String TAG = NoNetFragment.class.getSimpleName();
    TextView messageView;
    Activity activity;
    NetworkPromptDialog dialog;
    WifiManager wifiManager;
    private View networkCheckView;
    View blackBg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.d(TAG, "onCreate");
        // The Wi-Fi manager is fetched once here, for WifiEnableClickListener to use.
        wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(LayoutIds.search_no_net_fragment_layout, container, false);
        networkCheckView = root.findViewById(ViewIds.search_network_check);
        networkCheckView.setOnClickListener(new NetCheckClickListener(this));
        messageView = (TextView) root.findViewById(ViewIds.no_net_message);
        blackBg = root.findViewById(ViewIds.black_bg);
        blackBg.setOnClickListener(new NoNetBgClickListener(this));
        // Uses the activity field, which onAttach sets earlier in the fragment lifecycle.
        SearchStatsReporter.getInstance(activity.getApplicationContext()).reportNoNetFragmentShow();
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Lets the host close the network prompt. Only the dialog from the most recent tap is tracked,
     * and if there has been no tap yet the method only logs.
     */
    public void dismissDialog() {
        if (null != dialog) {
            LogHelper.d(TAG, "dismissDialog");
            dialog.dismiss();
        } else {
            LogHelper.d(TAG, "null == dialog");
        }

    }
}
