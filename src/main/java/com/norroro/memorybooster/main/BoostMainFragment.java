/*
 * Drives the main boost screen. When the view is created, the fragment asks the scan controller
 * whether a clean ran recently. If one did, it goes straight to the cup animation; if not, it
 * starts a scan whose results arrive in onDataReady, which animates the gauge and the app count
 * and fills the item list through BoostItemsController. Selection callbacks keep boostedBytes and
 * the button text up to date. Cleaning finishes once two onIndexSelected calls and a tap on the
 * clean button have both happened: the exit animations run, the selection is saved, and
 * showTriggerResult later adds a single BoostResultFragment.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.outerads.OuterAdManager;
import com.daldato.outerads.ad.trigger.TriggerAdActivity;
import com.daldato.outerads.ad.trigger.TriggerBuilder;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.ResultCardManager;
import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.main.scan.ScanController;
import com.norroro.memorybooster.main.scan.ScanControllerImpl;
import com.norroro.memorybooster.main.view.ChartDataListener;
import com.norroro.memorybooster.main.view.InstruPanelView;
import com.norroro.memorybooster.main.view.SelectionListener;
import com.norroro.memorybooster.process.ProcessManager;
import com.norroro.memorybooster.process.RunningAppInfo;
import com.norroro.memorybooster.ui.FontTextView;
import com.norroro.memorybooster.util.MemoryFormatter;
import com.norroro.memorybooster.util.StatsReporter;
import com.norroro.memorybooster.util.ValidationUtil;
import com.tools.clean.memorybooster.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BoostMainFragment extends PlaceholderFragment
        implements View.OnClickListener, OnItemSelectedListener, SelectionListener, ChartDataListener<RunningAppInfo> {

    InstruPanelView instruPanel;
    private View cupView;
    View groupView;
    View blueCardView;
    private View greyCardView;
    TextView appCountText;
    Button cleanButton;
    TextView hintText;

    private BoostItemsController presenter;
    private AnimatorSet exitAnimator;
    private AnimatorSet enterAnimator;

    private MainActivity activity;

    /**
     * Set by showTriggerResult and read through isTriggerOpened.
     */
    private boolean triggerOpened;

    public boolean isTriggerOpened() {
        return triggerOpened;
    }

    /**
     * The count text, hint, sign label and clean button, which are shown or hidden as one group
     * depending on protectedTime.
     */
    ArrayList<View> countViews = new ArrayList<View>();

    /**
     * True when the controller reports a recent clean or a scan returns no items; it picks the cup
     * animation over the list and is passed to the result fragment.
     */
    private boolean protectedTime = false;

    ScanController cleanController = null;

    /**
     * While this is non-null, showTriggerResult does not add another result fragment.
     */
    BoostResultFragment resultFragment = null;

    public boolean isCleaning() {
        return cleaning;
    }

    /**
     * Incremented only in onIndexSelected. Cleaning finishes when it equals exactly 2 and the
     * clean button has already been tapped, whichever of the two happens last.
     */
    int clickCount = 0;
    private boolean cleaning = false;
    /**
     * Time of the last accepted trigger tap, used by the two-second debounce in onClick.
     */
    private long lastTriggerClick = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the fragment works only inside MainActivity; any other host throws
        // ClassCastException here.
        this.activity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boost_main, container, false);


        presenter = new BoostItemsController(rootView);
        presenter.setListener(this);
        instruPanel = (InstruPanelView) rootView.findViewById(R.id.instru_panel);
        instruPanel.setOnClickListener(this);
        cupView = rootView.findViewById(R.id.iv_cup);
        groupView = rootView.findViewById(R.id.linear_group);
        blueCardView = rootView.findViewById(R.id.cv_blue);
        greyCardView = rootView.findViewById(R.id.cv_grey);

        cleanButton = (Button) rootView.findViewById(R.id.bottom_button);
        appCountText = (FontTextView) rootView.findViewById(R.id.ftv_app_nums);
        countViews.add(rootView.findViewById(R.id.ftv_app_nums));
        countViews.add(rootView.findViewById(R.id.ftv_boost_hint));
        countViews.add(rootView.findViewById(R.id.ftv_sign_apps));
        countViews.add(cleanButton);
        cleanButton.setOnClickListener(this);

        hintText = (TextView) rootView.findViewById(R.id.ftv_boost_txt);

        // This fragment is passed for both listener parameters because it implements
        // SelectionListener and ChartDataListener.
        cleanController = new ScanControllerImpl(activity, this, this);

        triggerView = (ViewGroup) rootView.findViewById(R.id.trigger);
        triggerBladeView = (ImageView) rootView.findViewById(R.id.trigger_blade);
        triggerView.setOnClickListener(this);

        return rootView;
    }

    private ViewGroup triggerView;

    private void hideTrigger() {
        // The visibility check makes repeat calls do nothing, and the blade's animation is cleared
        // along with hiding the trigger.
        if (triggerView.getVisibility() == View.VISIBLE) {
            triggerBladeView.clearAnimation();
            triggerView.setVisibility(View.GONE);
        }
    }

    private ImageView triggerBladeView;

    @Override
    public void onResume() {
        super.onResume();
        if (activity.currentFragment instanceof BoostResultFragment) {
        }
    }

    private Animation triggerAnimation;

    private void playCupAnimation() {
        // The ad load is started before the gauge animation begins.
        showAd();

        // Resetting the gauge to 0 first means the animator below always runs from 0 to 1, over
        // 1000 ms after a 200 ms delay, whatever value was shown before.
        instruPanel.setInstrumentPercent(0.0f);
        ValueAnimator instruAnimator = ValueAnimator.ofFloat(instruPanel.getInstrumentPercent(), 1.0f);

        instruAnimator.addUpdateListener(new InstrumentPercentUpdater(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(instruAnimator);
        animatorSet.setDuration(1000);

        animatorSet.setStartDelay(200);
        animatorSet.addListener(new FragmentEndListener(this));
        animatorSet.start();
    }

    private void playExitAnimation() {
        // Two 400 ms animators run together, one from 1 to 0 and one from 0 to 1, and feed the
        // list and view alpha updaters.
        ValueAnimator listAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        listAlphaAnimator.addUpdateListener(new ListAlphaUpdater(this));

        ValueAnimator contentAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        contentAlphaAnimator.addUpdateListener(new ViewAlphaUpdater(this));

        enterAnimator = new AnimatorSet();
        enterAnimator.playTogether(listAlphaAnimator, contentAlphaAnimator);
        enterAnimator.addListener(new ListVisibilityListener(this));
        enterAnimator.setDuration(400);
        enterAnimator.start();

        // Starts from the gauge's current value, so it continues to full from wherever the scan
        // left it, for example from 0.75 to 1.0.
        ValueAnimator instruPercentAni = ValueAnimator.ofFloat(instruPanel.getInstrumentPercent(), 1.0f);
        instruPercentAni.addUpdateListener(new InstrumentUpdateListener(this));

        // Stored in a field, like enterAnimator, so onDetach can cancel it. It plays the gauge
        // animator and every item animator from the presenter together for 500 ms after a 200 ms
        // delay.
        exitAnimator = new AnimatorSet();
        ArrayList<Animator> animList = new ArrayList<Animator>();
        animList.add(instruPercentAni);
        animList.addAll(presenter.createItemAnimators());

        exitAnimator.playTogether(animList);
        exitAnimator.setDuration(500);
        exitAnimator.setStartDelay(200);
        exitAnimator.addListener(new ActionEndListener(this));
        exitAnimator.start();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops any animation set that is still running when the fragment leaves its activity.
        if (exitAnimator != null && exitAnimator.isRunning()) {
            exitAnimator.cancel();
        }
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }

        if (triggerAnimation != null) {
            triggerAnimation.cancel();
        }
    }

    /**
     * Gathers every item the user unchecked at least once; checking it again does not remove it,
     * and reportUncheckedApps sends the list on the clean tap.
     */
    List<RunningAppInfo> uncheckedItems = new ArrayList<RunningAppInfo>();

    /**
     * Total memory of the selection, in the same unit as RunningAppInfo.memory; onIndexSelected
     * overwrites it with its index argument.
     */
    long boostedBytes = 0;

    @Override
    public void onItemSelected(RunningAppInfo item) {
        if (item != null) {
            // Checked items add their memory and unchecked items subtract it: with 30 and 20
            // selected the total is 50, and unchecking the 20 item leaves 30.
            if (item.checked) {
                boostedBytes = boostedBytes + item.memory;
            } else {
                boostedBytes = boostedBytes - item.memory;
                if (uncheckedItems != null) {
                    if (!uncheckedItems.contains(item)) {
                        uncheckedItems.add(item);
                    }
                }
            }
            // An empty selection forces the total back to 0, which wipes out any drift from
            // earlier adds and subtracts, and shows the "none" label.
            if (ValidationUtil.isEmpty2(presenter.getSelectedItems())) {
                boostedBytes = 0;
                cleanButton.setText(getResources().getString(R.string.boosted_none));
            } else if (boostedBytes > 0) {
                String size = MemoryFormatter.formatSize(boostedBytes, true);
                cleanButton.setText(Html.fromHtml(getResources().getString(R.string.boosted, size)));
            }
        }
    }

    void playBladeAnimation() {
        // The blue card grows from normal size to five times its size around its centre over 500
        // ms.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 5.0f, 1.0f, 5.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        blueCardView.startAnimation(sa);
        blueCardView.setVisibility(View.VISIBLE);

        // The grey card starts almost invisible at 0.01 scale, waits 200 ms, then grows to five
        // times its size over 400 ms.
        sa = new ScaleAnimation(0.01f, 5.0f, 0.01f, 5.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(400);
        sa.setStartOffset(200);
        greyCardView.startAnimation(sa);
        sa.setAnimationListener(new PostAnimationListener(this));
    }

    public void showTriggerResult() {
        // Returns early when the host is finishing or this fragment is detached, because the
        // fragment manager and resources are then unusable.
        if (isActivityGone()) {
            return;
        }

        triggerOpened = true;
        cleaning = false;
        activity.dismissStopDialog();
        // The settings button loses its click listener, so taps on it do nothing from here on.
        View view = activity.getSettingsButton();
        if (view != null) {
            view.setOnClickListener(null);
        }

        if (resultFragment == null) {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            resultFragment = new BoostResultFragment();
            activity.currentFragment = resultFragment;
            Bundle args = new Bundle();
            args.putBoolean("protected_time", protectedTime);
            args.putLong("boost_memory", boostedBytes);
            resultFragment.setArguments(args);
            ft.add(R.id.container, resultFragment);
            // commitAllowingStateLoss does not throw if the activity has already saved its state;
            // the added fragment may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    private boolean isActivityGone() {
        // True when there is no host, the host is finishing, or this fragment is detached or not
        // added.
        return activity == null || activity.isFinishing() || isDetached() || !isAdded();
    }

    /**
     * Puts the flip and card views back into their state before the animations: group visible and
     * unrotated, cup, cards and hint hidden, count views visible and opaque.
     */
    public void resetViews() {

        groupView.setVisibility(View.VISIBLE);
        groupView.setRotationY(0);
        groupView.setAlpha(1);
        cupView.setVisibility(View.INVISIBLE);
        cupView.setRotationY(0);

        blueCardView.setVisibility(View.INVISIBLE);
        greyCardView.setVisibility(View.INVISIBLE);
        blueCardView.setRotationY(0);
        greyCardView.setRotationY(0);
        hintText.setVisibility(View.INVISIBLE);
        for (View view : countViews) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A result fragment kept from an earlier view of this same instance is hidden so the new
        // main screen shows.
        if (resultFragment != null) {
            getFragmentManager().beginTransaction().hide(resultFragment).commit();
        }

        // A recent clean skips the scan and shows the cup screen at once; otherwise the scan's
        // results arrive later through onDataReady.
        protectedTime = cleanController.isRecent();
        if (!protectedTime) {
            cleanController.start();
        } else {
            playCupAnimation();
        }

        hintText.setVisibility(protectedTime ? View.VISIBLE : View.INVISIBLE);
        for (View view2 : countViews) {
            view2.setVisibility(protectedTime ? View.INVISIBLE : View.VISIBLE);
        }

        // isRecent is asked a second time here, only to choose which stats event to report.
        if (cleanController.isRecent()) {
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportCount("main_home", "show_in_pro", 1);
        } else {
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportCount("main_home", "show_notin_pro", 1);
        }
    }

    void playCupReveal() {
        if (isActivityGone()) {
            return;
        }

        DisplayMetrics metrics;

        try {
            // getResources throws IllegalStateException once the fragment is detached, so the
            // application context supplies the metrics instead.
            metrics = getResources().getDisplayMetrics();
        } catch (IllegalStateException e) {
            Context appContext = MemoryBoosterApp.getInstance();
            metrics = appContext.getResources().getDisplayMetrics();
        }

        // The camera distance scales with the screen so the 3D flip does not distort. For example,
        // density 2 and a height of 1920 give 2 × 1920 × 4 = 15360.
        groupView.setCameraDistance(metrics.density * metrics.heightPixels * 4);
        // The group turns away to -150 degrees and fades out over 400 ms after a 300 ms delay,
        // while the cup and blue card turn in from 180 to 0.
        ObjectAnimator rotate1 = ObjectAnimator.ofFloat(groupView, "rotationY", 0, -150);
        ObjectAnimator fade1 = ObjectAnimator.ofFloat(groupView, "alpha", 1, 0);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(rotate1, fade1);
        animatorSet1.setDuration(400);
        animatorSet1.setStartDelay(300);
        animatorSet1.start();

        ObjectAnimator rotate2 = ObjectAnimator.ofFloat(cupView, "rotationY", 180, 0);
        ObjectAnimator fade2 = ObjectAnimator.ofFloat(cupView, "alpha", 0, 1);

        ObjectAnimator starRotate = ObjectAnimator.ofFloat(blueCardView, "rotationY", 180, 0);
        ObjectAnimator starFade = ObjectAnimator.ofFloat(blueCardView, "alpha", 0, 1);

        // The fade-ins wait 200 ms longer than the rotations, so the cup and card appear only
        // after their turn is partly done.
        fade2.setStartDelay(200);
        starFade.setStartDelay(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotate2, fade2, starFade, starRotate);
        animatorSet.setDuration(400);
        animatorSet.setStartDelay(300);
        animatorSet.start();
        // The views are made visible but fully transparent right after start(); the start delay
        // keeps them unseen until the fades begin.
        cupView.setVisibility(View.VISIBLE);
        cupView.setAlpha(0);
        blueCardView.setVisibility(View.VISIBLE);
        blueCardView.setAlpha(0);
        animatorSet.addListener(new RotateEndListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instru_panel:
                StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportCount("main_home", "m_circle_cl", 1);
                break;
            case R.id.bottom_button:
                hideTrigger();
                // Scene or function ad cards are refreshed depending on whether the activity was
                // opened from a notification.
                if (activity.fromNotify) {
                    ResultCardManager.refreshAds(MemoryBoosterApp.getInstance(), PageType.OUTER_SCENE);
                } else {
                    ResultCardManager.refreshAds(MemoryBoosterApp.getInstance(), PageType.OUTER_FUNC);
                }
                // Disabling the button blocks further taps and also records the tap:
                // onIndexSelected finishes cleaning only when the button is no longer clickable.
                cleanButton.setClickable(false);
                // If both index selections have already arrived, cleaning finishes here; otherwise
                // the second onIndexSelected call finishes it.
                if (clickCount == 2) {
                    finishCleaning();
                }
                showAd();
                reportUncheckedApps();
                StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportCount("main_home", "clean_click", 1);
                break;
            case R.id.trigger:
                // Example: taps at 0 ms and 1500 ms open the trigger once. A tap at 2100 ms opens
                // it again, but one at exactly 2000 ms does not, because the check is strict.
                long now = System.currentTimeMillis();
                // ignore repeated taps within two seconds
                if (now - lastTriggerClick > 2000) {
                    lastTriggerClick = now;
                    GlobalConfig.setTriggerTodayShowNum(0);
                    TriggerBuilder triggerBuilder = new TriggerBuilder();
                    triggerBuilder.setPriority(R.color.ad_trigger_btn_color).setSortOrder(R.dimen.trigger_btn_radius).setLevel(R.color.white);
                    OuterAdManager.getInstance().setTriggerConfig(triggerBuilder.build());
                    StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportCount("litetrigger", "ltclick", 1);
                    Intent intent = new Intent(getActivity(), TriggerAdActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void reportUncheckedApps() {
        try {
            // Each process name is followed by a comma, so the last character is always a comma
            // and is cut off: "a,b," becomes "a,b". Any exception is swallowed so reporting cannot
            // break the click path.
            if (!ValidationUtil.isEmpty2(uncheckedItems)) {
                JSONObject args = new JSONObject();
                StringBuilder sb = new StringBuilder();
                for (RunningAppInfo item : uncheckedItems) {
                    sb.append(item.processName).append(",");
                }
                args.put("uncheck_pkg", sb.subSequence(0, sb.length() - 1).toString());
                StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportJson("m_uncheck", args);
            }
        } catch (Exception e) {
        }
    }

    final void finishCleaning() {
        // A detached fragment does not start animations or save anything.
        if (isDetached()) {
            return;
        }
        cleaning = true;
        playExitAnimation();

        // The selection is saved right after the exit animations start, not when they end.
        cleanController.save(presenter.getSelectedItems());
    }

    @Override
    public void onDataReady(List<RunningAppInfo> items, float scanPercent, float safePercent) {
        // An empty scan is treated like a recent clean: the current time is stored through
        // ProcessManager.setLastAcTime, the count views are hidden and the cup animation plays.
        if (ValidationUtil.isEmpty2(items)) {
            ProcessManager.setLastAcTime(System.currentTimeMillis());
            hintText.setVisibility(View.VISIBLE);
            protectedTime = true;
            hintText.setVisibility(protectedTime ? View.VISIBLE : View.INVISIBLE);
            for (View view : countViews) {
                view.setVisibility(protectedTime ? View.INVISIBLE : View.VISIBLE);
            }
            playCupAnimation();
        } else {
            // The gauge drops from full to the ratio of the two percentages, for example 0.6 / 0.8
            // = 0.75, while the count animates from 0 up to the number of items over 600 ms.
            ValueAnimator percentAnimator = ValueAnimator.ofFloat(1.0f, scanPercent / safePercent);
            percentAnimator.addUpdateListener(new InstrumentPercentUpdaterTwo(this));

            ValueAnimator countAnimator = ValueAnimator.ofInt(0, items.size());
            countAnimator.addUpdateListener(new CounterTextUpdater(this));

            AnimatorSet countSet = new AnimatorSet();
            countSet.playTogether(percentAnimator, countAnimator);
            countSet.setDuration(600);

            countSet.start();

            // The list is filled and animated while the gauge and count animations are still
            // running; CounterEndListener gets this fragment for the end of the item animation.
            presenter.setItems(items);
            presenter.animateItems(new CounterEndListener(this));
        }
    }

    @Override
    public void onIndexSelected(int index) {
        if (isActivityGone()) {
            return;
        }
        // The index argument replaces the running total from onItemSelected before the button text
        // is rebuilt.
        boostedBytes = index;
        String size = MemoryFormatter.formatSize(boostedBytes, true);
        String text;
        // Uses the same detached-fragment fallback to application resources as playCupReveal.
        try {
            text = getResources().getString(R.string.boosted, size);
        } catch (IllegalStateException e) {
            Context appContext = MemoryBoosterApp.getInstance();
            text = appContext.getResources().getString(R.string.boosted, size);
        }
        cleanButton.setText(Html.fromHtml(text));

        presenter.hideItemsDelayed();
        // A third or later call leaves clickCount above 2, so cleaning is not started again from
        // here.
        clickCount++;
        if (clickCount == 2 && !cleanButton.isClickable()) {
            finishCleaning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the scan controller started in onViewCreated when the view is torn down.
        cleanController.cancel();
    }

    private void showAd() {
        // Ads load only when GlobalConfig.isPassProcess allows it; otherwise just a stats event is
        // sent.
        if (GlobalConfig.isPassProcess()) {
            OuterAdManager.getInstance().loadAd();
        } else {
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("pafk", "pasf7");
        }
    }
}
