/*
 * Shows the multi-card result page by delegating to a MultiCardResultPageLayout found in the
 * inflated view. onViewCreated must run before loadContent and the lifecycle methods, since they
 * all dereference that layout. loadContent starts the layout's animated show and reports the page
 * show. onResume and onStop bracket a visit, whose duration is reported only while the card area
 * is shown.
 */
package com.duapps.resultcard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.utils.ReportSender;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优化结果页多卡
 */
public class MultiCardResultFragment extends BaseResultPageFragment {
    /**
     * Written to and read from the saved state under the "sid" key, so it survives recreation of
     * the fragment.
     */
    private int sid;
    private long startTime;
    private MultiCardResultPageLayout multiCardLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation, so the sid is restored only when the fragment is recreated.
        if (null != savedInstanceState) {
            setSid(savedInstanceState.getInt("sid"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.ds_fragment_multi_result_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiCardLayout = (MultiCardResultPageLayout) view.findViewById(IdRes.result_page);
        // The scene tag reaches the layout here, before loadContent shows the cards.
        multiCardLayout.setSceneType(metaData.tag);
    }

    @Override
    void loadContent() {
        multiCardLayout.showWithAnimation(getActivity());
        reportShow();
    }

    void setSid(int sid) {
        this.sid = sid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("sid", this.sid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        multiCardLayout.resumeCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        multiCardLayout.pauseCards();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Elapsed milliseconds since the latest onResume: a resume at 1000 and a stop at 4500 give
        // 3500.
        long time = System.currentTimeMillis() - startTime;
        if (multiCardLayout.isCardAreaShown()) {
            try {
                JSONObject json = new JSONObject();
                json.put("time", time);
                json.put("scene", metaData.tag);
                ReportSender.getInstance(getActivity().getApplicationContext()).reportJson("ds_rpage_time", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    String getPageName() {
        return "multi card";
    }

    @Override
    boolean hasContent() {
        return multiCardLayout.isCardAreaShown();
    }
}
