/*
 * Shows a single-card result page: a scene-specific header chosen from the scene tag, followed by
 * one full-size ad card. onViewCreated picks the header layout and collects the views that the
 * animations move. loadContent creates the ad card and runs a scale-and-fade transition that
 * reveals the header content. When that transition ends, TransitionEndListener fades resultIcon
 * out, and AnimationEndListener then calls showAdAnim and playAnim, so the ad fades in while the
 * header texts slide toward the top-left. The view fields are package-visible because those
 * listener classes read them directly.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.utils.DebugLog;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.ReportSender;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.resultcard.adbase.CardType;
import com.duapps.scene.DimenRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneType;
import com.duapps.scene.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优化结果页单卡
 */
public class SingleResultPageFragment extends BaseResultPageFragment {
    /**
     * The activity captured in onCreateView; playAnim reads the window service from it and
     * inflateSceneLayout inflates with it.
     */
    Context context;
    RelativeLayout resultPage;
    FrameLayout headContent;
    RelativeLayout adLayout;
    /**
     * contentView, resultIcon and commonText are set by inflateSceneLayout for the five handled
     * scene types; loadContent and playAnim dereference them without null checks.
     */
    View contentView;
    View resultIcon;
    View commonText;
    /**
     * Null when the scene has no second text, or when the CPU cooler count is 0 or -1; playAnim
     * then moves only commonText.
     */
    View fixedText;
    /**
     * The ad card created in loadContent; its concrete class decides which show event playAnim
     * reports.
     */
    BaseCardView adView;
    SceneType sceneType;
    /**
     * Set in onResume and subtracted in onStop to get the time on the page in milliseconds.
     */
    long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(LayoutRes.ds_fragment_inner_single_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String scene = metaData.tag;
        // An empty or null scene tag stops setup with an exception, since every later step depends
        // on the scene type.
        if (TextUtils.isEmpty(scene)) {
            throw new RuntimeException("scene type missing");
        }
        sceneType = SceneType.fromName(scene);
        resultPage = (RelativeLayout) view.findViewById(IdRes.result_page);
        headContent = (FrameLayout) view.findViewById(IdRes.result_page_head_content);
        adLayout = (RelativeLayout) view.findViewById(IdRes.ad_layout);
        // Runs here so that the header views exist before loadContent reveals them.
        inflateSceneLayout(sceneType);
    }

    @Override
    void loadContent() {
        // The loader is chosen from the data's getShownCount(), and the card is built as
        // SINGLE_FULL for this scene tag.
        adView = ResultCardManager.getAdLoader(metaData.metaData.getShownCount())
                .createCard(CardType.SINGLE_FULL, metaData.metaData, metaData.tag);
        adLayout.addView(adView);
        // The ad stays hidden until showAdAnim makes it visible after the header transition.
        adLayout.setVisibility(View.GONE);
        com.transitionseverywhere.TransitionSet transitionSet = new com.transitionseverywhere.TransitionSet();
        transitionSet.addTransition(new com.transitionseverywhere.extra.Scale(0.5f));
        transitionSet.addTransition(new com.transitionseverywhere.Fade());
        transitionSet.setDuration(1000L);
        // Ordering 0 runs the scale and the fade together over the one-second duration, not one
        // after the other.
        transitionSet.setOrdering(0);
        transitionSet.addListener(new TransitionEndListener(this));
        // beginDelayedTransition must come before the visibility change below, so the transition
        // captures the hidden state and animates contentView appearing.
        com.transitionseverywhere.TransitionManager.beginDelayedTransition(resultPage, transitionSet);
        contentView.setVisibility(View.VISIBLE);
    }

    final void playAnim() {
        reportShow2();
        // Only the two known ad view classes report a show event, and a normal view in fallback
        // mode reports an impression instead of the "sh" action. Any other card class reports
        // nothing here.
        if (adView instanceof InnerSingleAdAdmobView) {
            ((InnerSingleAdAdmobView) adView).reportAction("sh");
        } else if (adView instanceof InnerSingleAdNormalView) {
            if (((InnerSingleAdNormalView) adView).isFallback()) {
                ((InnerSingleAdNormalView) adView).reportImpression();
            } else {
                ((InnerSingleAdNormalView) adView).reportAdAction("sh");
            }
        }
        DebugLog.log("InnerFull", "begin playAnim");
        // Pixel offsets for the texts' final position: the left margin, the top margin and the gap
        // between the two texts.
        int leftMargin = this.getResources().getDimensionPixelSize(DimenRes.inner_result_title_margin_left);
        int topMargin = this.getResources().getDimensionPixelSize(DimenRes.inner_result_title_margin_top);
        int marginBetweenText = this.getResources().getDimensionPixelSize(DimenRes.inner_result_title_margin);
        int[] commonLoc = new int[2];
        int[] fixLoc = new int[2];
        //计算移动距离
        int toXDistance = 0, toYDistance = topMargin;
        int toFixXDistance = 0, toFixYDistance = topMargin;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        commonText.getLocationOnScreen(commonLoc);
        if (fixedText != null) {
            fixedText.getLocationOnScreen(fixLoc);
            toYDistance = topMargin;
            // By default the fixed text sits to the right of the common text: a left margin of 32,
            // a common width of 300 and a gap of 16 give X 348.
            toFixXDistance = leftMargin + commonText.getWidth() + marginBetweenText;
            if (SceneType.BG_MEM_OVERLOAD == sceneType) {
                // Memory scene: the fixed text's bottom ends a quarter of its own height above the
                // common text's bottom. A top margin of 20, common height 80 and fixed height 40
                // give 20 + 80 - 50 = 50, with 5*h/4 truncated by integer division.
                toFixYDistance = topMargin + commonText.getHeight() - 5 * fixedText.getHeight() / 4;
            } else if (SceneType.CPU_COOLER == sceneType) {
                // CPU cooler: the common text's bottom ends a quarter of its height above the
                // fixed text's bottom. A top margin of 20, fixed height 80 and common height 40
                // give 20 + 80 - 50 = 50.
                toYDistance = topMargin + fixedText.getHeight() - 5 * commonText.getHeight() / 4;
                //两段文字总宽超过屏幕宽度时，调整固定文字的横向位置
                if (commonText.getWidth() + fixedText.getWidth() + marginBetweenText + 2 * leftMargin > screenWidth) {
                    // With a screen of 720, common width 400, fixed width 250, gap 16 and left
                    // margin 32, the sum is 730 > 720, so X becomes 720 - 16 - 250 = 454.
                    toFixXDistance = screenWidth - marginBetweenText - fixedText.getWidth();
                }
            } else if (SceneType.NET_FREQUEN == sceneType) {
                // Network scene: both texts go to the same Y, one common-text height below the top
                // margin.
                toFixYDistance = topMargin + commonText.getHeight();
                toYDistance = toFixYDistance;
            }
            // Turns the target positions into translations from the captured screen location: a
            // fixed text at X 500 with a target of 348 moves by -152.
            toFixXDistance = -1 * (fixLoc[0] - toFixXDistance);
            toFixYDistance = -1 * (fixLoc[1] - toFixYDistance);
        } else {
            if (SceneType.CPU_COOLER == sceneType) {
                // Without a fixed text, the CPU cooler line drops one common-text height below the
                // top margin; other scenes keep the top margin.
                toYDistance = topMargin + commonText.getHeight();
            }
        }
        // A commonText at screen X 120 with a left margin of 32 translates by -88; the Y offset
        // follows the same rule with the target chosen above.
        toXDistance = -1 * (commonLoc[0] - leftMargin);
        toYDistance = -1 * (commonLoc[1] - toYDistance);

        // On API 18 and later the texts move into the page overlay, so they can be drawn outside
        // their parent while animating. Older versions use ViewGroupOverlayUtils.addOverlay with the captured screen
        // coordinates instead.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            resultPage.getOverlay().add(commonText);
            if (fixedText != null) {
                resultPage.getOverlay().add(fixedText);
            }
        } else {
            com.transitionseverywhere.utils.ViewGroupOverlayUtils.addOverlay(resultPage, commonText, commonLoc[0], commonLoc[1]);
            if (fixedText != null) {
                com.transitionseverywhere.utils.ViewGroupOverlayUtils.addOverlay(resultPage, fixedText, fixLoc[0], fixLoc[1]);
            }
        }
        // Both moves last 400 ms, and the fixed text starts 50 ms later, so the two texts move in
        // a short stagger.
        commonText.animate().translationX(toXDistance).translationY(toYDistance).setDuration(400).start();
        if (fixedText != null) {
            fixedText.animate().translationX(toFixXDistance).translationY(toFixYDistance).setDuration(400).setStartDelay(50).start();
        }
    }

    final void showAdAnim() {
        // The layout must be made visible before the fade, since loadContent set it GONE.
        adLayout.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        // The alpha fade runs for 1.5 s, while the card's own show animation is passed 1000 ms.
        alphaAnim.setDuration(1500);
        adView.startAnimation(alphaAnim);
        adView.startShowAnim(1000L);
    }

    private void inflateSceneLayout(SceneType sceneType) {
        // The numbers shown in the headers come from these extras; a missing key reads as 0.
        Bundle resultExtra = style.extras;
        // Reset first so that scenes without a second text leave it null. A scene type that
        // matches no branch below inflates nothing.
        fixedText = null;
        if (SceneType.BATTERY_LOW == sceneType) {
            // Inflating with headContent as the root attaches the layout to it, so view is
            // headContent and the lookups search inside it.
            View view = LayoutInflater.from(context).inflate(LayoutRes.ds_scene_battery_layout, headContent);
            contentView = view.findViewById(IdRes.battery_extend_content);
            resultIcon = view.findViewById(IdRes.battery_result_icon);
            commonText = view.findViewById(IdRes.battery_common_text_layout);
            TextView extendTime = (TextView)view.findViewById(IdRes.extend_count);
            // extend_time is divided by 60 with integer division: 150 shows 2, and 59 shows 0.
            extendTime.setText(resultExtra.getInt("extend_time") / 60 + "");
        } else if (SceneType.BATTERY_SHARPDEC == sceneType || SceneType.BG_CPU_OVERLOAD == sceneType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.ds_scene_apps_close_layout, headContent);
            contentView = view.findViewById(IdRes.apps_close_content);
            resultIcon = view.findViewById(IdRes.apps_close_result_icon);
            commonText = view.findViewById(IdRes.apps_close_common_text_layout);
            TextView adTitle = (TextView)view.findViewById(IdRes.problem_fixed);
            // A single line with a trailing ellipsis keeps a long title from wrapping.
            adTitle.setSingleLine();
            adTitle.setEllipsize(TextUtils.TruncateAt.END);
            TextView appCount = (TextView)view.findViewById(IdRes.apps_count);
            appCount.setText(resultExtra.getInt("apps_count") + "");
        } else if (SceneType.NET_FREQUEN == sceneType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.ds_scene_problem_fixed_layout, headContent);
            contentView = view.findViewById(IdRes.problem_fix_content);
            resultIcon = view.findViewById(IdRes.problem_result_icon);
            commonText = view.findViewById(IdRes.problem_text);
            fixedText = view.findViewById(IdRes.fixed_text);
        } else if (SceneType.BG_MEM_OVERLOAD == sceneType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.ds_scene_mem_clean_layout, headContent);
            contentView = view.findViewById(IdRes.mem_clean_content);
            resultIcon = view.findViewById(IdRes.mem_result_icon);
            commonText = view.findViewById(IdRes.mem_common_size);
            fixedText = view.findViewById(IdRes.mem_common_content);
            TextView memCount = (TextView)view.findViewById(IdRes.mem_count);
            memCount.setText(resultExtra.getLong("mem_count") + "");
        } else if (SceneType.CPU_COOLER == sceneType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.ds_scene_cpu_cool_layout, headContent);
            contentView = view.findViewById(IdRes.cpu_cool_content);
            resultIcon = view.findViewById(IdRes.cool_result_icon);
            commonText = view.findViewById(IdRes.cpu_temper_text);
            fixedText = view.findViewById(IdRes.cpu_drop_text);
            TextView dropCount = (TextView)view.findViewById(IdRes.dropd_count);
            int cpuDropCount = resultExtra.getInt("cool_count");
            dropCount.setText(resultExtra.getInt("cool_count") + "");
            // A count of 0 or -1 replaces the temperature text with a message and drops the fixed
            // text, so playAnim takes its single-text path.
            if (cpuDropCount == 0) {
                TextView tmper = (TextView)commonText;
                tmper.setText(StringRes.cpu_cooling_result_card_msg);
                fixedText.setVisibility(View.GONE);
                fixedText = null;
            } else if (cpuDropCount == -1) {
                TextView tmper = (TextView)commonText;
                tmper.setText(StringRes.no_process_optimized_result_msg);
                fixedText.setVisibility(View.GONE);
                fixedText = null;
            }
        }
    }

    private void reportShow2() {
        try {
            JSONObject json = new JSONObject();
            // Sends the network type and the scene tag when the full page is shown; a JSON error
            // is printed and the report is skipped.
            json.put("net", NetworkUtil.getNetworkType(SceneManager2.getAppContext()));
            json.put("scene", metaData.tag);
            ReportSender.getInstance(SceneManager2.getAppContext()).reportJson("ds_full_rpage_show", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    String getPageName() {
        return "single card";
    }

    @Override
    boolean hasContent() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on each resume, so the time in onStop covers only the latest visible stretch.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long time = System.currentTimeMillis() - startTime;
        if (hasContent()) {
            try {
                JSONObject json = new JSONObject();
                json.put("time", time);
                json.put("scene", sceneType);
                ReportSender.getInstance(getActivity().getApplicationContext()).reportJson("ds_rpage_time", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
