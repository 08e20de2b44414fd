/*
 * Base for result-page fragments. Subclasses supply content loading, a content check and a page
 * name. This class keeps the page's style and metadata across recreation through the
 * saved-instance Bundle. It runs loadContent at most once per instance through initOnce, and it
 * sends a page-show report built from the network type, the metadata key and the scene tag.
 */
package com.duapps.resultcard.ui;

import android.app.Fragment;
import android.os.Bundle;

import com.duapps.scene.SceneManager2;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class BaseResultPageFragment extends Fragment {
    protected ResultPage.Style style;
    protected ResultPage.MetaDataProvider metaData;
    /**
     * This flag is per instance and is not written to the Bundle, so a recreated fragment loads
     * its content again on the next initOnce.
     */
    private boolean initialized = false;

    abstract void loadContent();

    abstract boolean hasContent();

    abstract String getPageName();

    /**
     * 只初始化一次
     */
    void initOnce() {
        if (!initialized) {
            ReportSender.getInstance(SceneManager2.getAppContext()).updateState(2);
            loadContent();
            initialized = true;
        }
    }

    void setStyle(ResultPage.Style style) {
        this.style = style;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are read back only when a saved state exists; on a first creation they keep
        // whatever was already assigned.
        if (savedInstanceState != null) {
            metaData = savedInstanceState.getParcelable("metaData");
            style = savedInstanceState.getParcelable("style");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("metaData", metaData);
        outState.putParcelable("style", style);
    }

    /**
     * 上报页面展示
     */
    void reportShow() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("net", NetworkUtil.getNetworkType(SceneManager2.getAppContext()));
            // metaData must be set before this runs, because both the page key and the scene tag
            // are read from it.
            obj.put("page", metaData.metaData.getKey());
            obj.put("scene", metaData.tag);
            ReportSender.getInstance(SceneManager2.getAppContext()).report("ds_rpage_show_v2", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
