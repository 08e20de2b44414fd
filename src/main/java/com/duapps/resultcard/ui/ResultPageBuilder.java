/*
 * Collects an activity, container id, style and metadata provider through chained setters, then
 * show() adds a result page fragment to the container under one fixed tag. The fragment class is
 * chosen from the provider's entry type, and for single inner entries also from whether
 * SceneManager enables the recommend scene for that tag. When the tag is already taken, only the
 * existing page's style is updated. After a successful add it records tag#entryName in
 * ResultPage.showTagCache under the activity's hashCode, which ResultPageShowTask later reads or
 * deletes.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.duapps.utils.Preconditions;
import com.duapps.utils.DebugLog;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneType;

public class ResultPageBuilder {

    private Activity activity;
    private int containerId;
    private ResultPage.MetaDataProvider metaDataProvider;
    private ResultPage.Style style;


    /**
     * Package-private, so builders are created inside this package; setMetaDataProvider must be
     * called before show(), since the switch reads metaDataProvider.metaData.
     */
    ResultPageBuilder(Activity activity) {
        this.activity = activity;
    }

    public ResultPageBuilder setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public ResultPageBuilder setStyle(ResultPage.Style style) {
        this.style = style;
        return this;
    }

    public ResultPageBuilder setMetaDataProvider(ResultPage.MetaDataProvider p) {
        this.metaDataProvider = p;
        return this;
    }

    public void show() {
        Preconditions.checkNotNull(activity);

        // A finished activity throws only when debug logging is on; otherwise show() quietly does
        // nothing.
        if (ResultPage.isActivityFinished(activity)) {
            if (DebugLog.isEnabled()) {
                throw new IllegalStateException("activity has been finish or destroyed");
            }
        } else {
            FragmentManager fm = activity.getFragmentManager();
            Fragment fragment = fm.findFragmentByTag("com.duapps.resultcard.ui.ResultPageFragment.TAG");
            if (fragment == null) {
                BaseResultPageFragment resultPage = null;

                //determine the entry
                switch (metaDataProvider.metaData) {
                    case INNER_SINGLE: {
                        SceneType sceneType = SceneType.fromTag(metaDataProvider.tag);
                        if (SceneManager.isRecommendSceneEnabled(activity, sceneType)) {
                            resultPage = new SingleResultPageFragment();
                        } else {
                            resultPage = new SingleCardResultPageFragment();
                        }
                        break;
                    }
                    case INNER_MULTI:
                        resultPage = new MultiCardResultFragment();
                        break;
                    case OUTER_SCENE:
                        resultPage = new SingleCardResultPageFragment();
                        break;
                    case OUTER_FUNC:
                        resultPage = new SingleCardResultPageFragment();
                        break;
                }

                // resultPage stays null when the entry type matches none of the cases, and this
                // check stops it there.
                Preconditions.checkNotNull(resultPage,"wrong entranceType in MetaDataProvider");

                resultPage.setStyle(style);
                resultPage.metaData = metaDataProvider;

                if (ResultPage.isActivityFinished(activity)) {
                    DebugLog.log("ResultPage", "init resultPage but activity has been destroyed");
                } else {
                    // commitAllowingStateLoss lets the add go ahead even after the activity has
                    // saved its state, instead of throwing.
                    fm.beginTransaction()
                            .add(containerId, resultPage, "com.duapps.resultcard.ui.ResultPageFragment.TAG").commitAllowingStateLoss();
                    ResultPage.showTagCache.put(
                            activity.hashCode(), metaDataProvider.tag + "#" + metaDataProvider.metaData.name());
                }
            } else {
                // A fragment under the same tag that is not a result page always throws, whether
                // or not debug logging is on.
                if (fragment instanceof BaseResultPageFragment) {
                    ((BaseResultPageFragment) fragment).setStyle(style);
                } else {
                    throw new IllegalStateException(
                            "you have previously add a fragment with the same tag which named com.duapps.resultcard.ui.ResultPageFragment.TAG");
                }
            }
        }
    }
}
