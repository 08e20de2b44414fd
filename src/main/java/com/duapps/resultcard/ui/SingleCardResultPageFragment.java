/*
 * Shows a single-card result page. Loading puts one ad card into the layout, plays entrance
 * animations on the head icon, head text and ad panel, and reports the page and ad shows. Two
 * seconds after the ad panel's animation ends, checkAdUnlock runs either the ad-unlock transition
 * or the layout's leavePage, and a stored value decides which option is tried first. On resume the
 * unlock switch is refreshed once the layout is initialized, and on stop the time on screen is
 * reported.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.recommend.RecommendAppManager;
import com.duapps.resultcard.RecommendPicker;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.resultcard.adbase.CardType;
import com.duapps.scene.AnimRes;
import com.duapps.scene.CoolerUtils;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.RecommandConfig;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneType;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleCardResultPageFragment extends BaseResultPageFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.ds_fragment_single_result_page, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout is looked up here, so every later use of it depends on onViewCreated having
        // run first.
        layout = (SingleCardResultPageLayout) view.findViewById(IdRes.result_page);
        layout.setEntranceType(metaData.metaData);
        layout.setSceneName(metaData.tag);
    }

    @Override
    void loadContent() {
        BaseCardView adView = ResultCardManager.getAdLoader(metaData.metaData.getShownCount()).createCard(CardType.NEWRESULTCARD, metaData.metaData, metaData.tag);
        layout.addAdCard(adView);
        // The head background and ad panel start invisible; the ad panel becomes visible again
        // just before its entrance animation starts.
        layout.headBg.setVisibility(View.INVISIBLE);
        layout.adLayout.setVisibility(View.INVISIBLE);
        layout.setVisibility(View.VISIBLE);
        layout.applyStyle(style);

        Activity activity = getActivity();
        scene = SceneType.fromName(metaData.tag);
        Animation iconAnim = AnimationUtils.loadAnimation(activity, AnimRes.new_result_page_head_icon_in);
        Animation textAnim = AnimationUtils.loadAnimation(activity, AnimRes.new_result_page_head_text_in);
        iconAnim.setAnimationListener(new NoopAnimationListener(this));
        layout.resultIcon.setVisibility(View.VISIBLE);
        layout.commonTextLayout.setVisibility(View.VISIBLE);
        layout.resultIcon.startAnimation(iconAnim);
        layout.commonTextLayout.startAnimation(textAnim);


        Animation adAnim = AnimationUtils.loadAnimation(getActivity(), AnimRes.new_result_page_ad_in);
        // When this animation ends, the listener posts DelayedUnlockTask two seconds later, which
        // calls checkAdUnlock.
        adAnim.setAnimationListener(new AdAnimationEndListener(this));
        layout.adLayout.setVisibility(View.VISIBLE);
        layout.adLayout.startAnimation(adAnim);
        reportShow();
        // The show report depends on the ad view's class; any other class, or null, sends no ad
        // show report here.
        if (adView instanceof NewResAdView) {
            NewResAdView resAdView = (NewResAdView) adView;
            resAdView.reportAction("sh");
        } else if (adView instanceof NewResAMAdView) {
            NewResAMAdView amAdView = (NewResAMAdView) adView;
            amAdView.reportAdAction("sh");
        }
    }

    /**
     * Set on each resume; onStop subtracts it to get the time on screen.
     */
    private long startTime;

    private SceneType scene;

    /**
     * Reached from DelayedUnlockTask only while the activity is alive. The chosen option stores
     * the other one as the next preference; if the stored value matches neither string or neither
     * option is available, nothing runs and nothing is stored. Example: the stored value is
     * "adunlock", the ad is unavailable and recommend is available, so leavePage runs and
     * "adunlock" is stored again.
     */
    final void checkAdUnlock() {
        //ad unlock
        boolean adUnlockAvaliable = AdUnlockManager.canShowAd(getActivity(), metaData.metaData, true);
        boolean recommandAvaliable = isUnlockAvailable(getActivity());

        // the stored value decides which entry is tried first; the other one is stored for the next time
        String show = CoolerUtils.getNextUnlockShow(getActivity());
        if ("adunlock".equals(show)) {
            if (adUnlockAvaliable) {
                layout.showAdUnlockTransition(adUnlockAvaliable, AdUnlockFeature.AUTO_KILL_APP);
                CoolerUtils.setNextUnlockShow(getActivity(), "recommd");
            } else if (recommandAvaliable) {
                layout.leavePage();
                CoolerUtils.setNextUnlockShow(getActivity(), "adunlock");
            }
        } else if ("recommd".equals(show)) {
            if (recommandAvaliable) {
                layout.leavePage();
                CoolerUtils.setNextUnlockShow(getActivity(), "adunlock");
            } else if (adUnlockAvaliable) {
                layout.showAdUnlockTransition(adUnlockAvaliable, AdUnlockFeature.AUTO_KILL_APP);
                CoolerUtils.setNextUnlockShow(getActivity(), "recommd");
            }
        }
    }

    private boolean isUnlockAvailable(Context context) {
        // True only when online, the config's recommend switch is on, and there is a recommend app
        // or an uninstalled pick (-1 means none). Because the checks short-circuit, later ones run
        // only if earlier ones pass.
        RecommandConfig config = SceneManager.getRecommandConfig(context);

        return NetworkUtil.isNetworkAvailable(context) && config.recommandSwitch && (RecommendAppManager.getInstance().hasRecommendApp() || RecommendPicker.pickUninstalledIndex(context) != -1);
    }

    @Override
    String getPageName() {
        return "single card";
    }

    @Override
    boolean hasContent() {
        // isShown is true only when the layout and all its ancestors are visible.
        return layout.isShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        // Before HeadShowListener marks the layout initialized, that listener sets the status
        // itself when it runs.
        if (layout.initialized) {
            layout.setAdUnlockStatus(AdUnlockFeature.AUTO_KILL_APP);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The time since the last resume is sent as ds_rpage_time with the scene tag, but only if
        // the layout is shown.
        long duration = System.currentTimeMillis() - startTime;
        if (hasContent()) {
            JSONObject object = new JSONObject();
            try {
                object.put("time", duration);
                object.put("scene", metaData.tag);
                ReportSender.getInstance(getActivity().getApplicationContext()).report("ds_rpage_time", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    SingleCardResultPageLayout layout;
}
