/*
 * Shows the memory freed by a boost, or a fully-boosted message, and fades it in. onCreateView
 * reads "boost_memory" and "protected_time" from the arguments and builds the text. When
 * GlobalConfig.isPassProcess is false it reports a stats event and calls markPassProcess;
 * otherwise it loads an interstitial ad. fadeInResult then hands off to ResultFadeListener, which
 * reads releaseText and cupView from this fragment to run the exit animations.
 */
package com.norroro.memorybooster.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.daldato.outerads.OuterAdManager;
import com.norroro.memorybooster.GlobalConfig;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.util.MemoryFormatter;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

public class BoostResultFragment extends PlaceholderFragment {

    long boostMemory = 0;
    TextView releaseText;
    View cupView;
    private View mainTitle;
    private TextView titleView;
    private View settingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from container are not applied to the
        // root.
        View result = inflater.inflate(R.layout.fragment_boost_result, null);
        releaseText = (TextView) result.findViewById(R.id.tv_release);
        mainTitle = result.findViewById(R.id.clean_main_title);

        titleView = (TextView) result.findViewById(R.id.title);
        cupView = result.findViewById(R.id.iv_cup);
        titleView.setTextColor(Color.WHITE);
        mainTitle.setVisibility(View.INVISIBLE);

        settingLayout = result.findViewById(R.id.setting_layout);
        // The setting area is hidden and keeps no click handler on this screen.
        settingLayout.setOnClickListener(null);
        settingLayout.setVisibility(View.GONE);

        // getArguments must be non-null; a missing key reads as 0 or false, and false selects the
        // amount branch.
        boostMemory = getArguments().getLong("boost_memory");
        boolean protect = getArguments().getBoolean("protected_time");
        if (!protect) {
            // [0] is the amount, [1] its unit
            String[] m = MemoryFormatter.format(boostMemory);
            SpannableString bigPart = new SpannableString(m[0]);
            // 61/49f is float division, about 1.245, so the amount draws about 24% larger than the
            // base text. The unit below uses 57/49f, about 1.163.
            bigPart.setSpan(new RelativeSizeSpan(61/49f), 0, bigPart.length(), 
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bigPart.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.release_memory_txt)), 
                    0, bigPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // append adds to any text the layout already set, ending as amount, a space, the unit,
            // a newline and the released string.
            releaseText.append(bigPart);

            SpannableString smallPart = new SpannableString(m[1]);
            smallPart.setSpan(new RelativeSizeSpan(57/49f), 0, smallPart.length(), 
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            releaseText.append(" ");
            releaseText.append(smallPart);
            releaseText.append("\n");
            releaseText.append(getString(R.string.released));
        } else {
            // setText replaces the text instead of appending to it.
            releaseText.setText(R.string.fully_boosted);
        }
        if (!GlobalConfig.isPassProcess()) {
            StatsReporter.getInstance(MemoryBoosterApp.getInstance()).report("isac", "iasf6");
            GlobalConfig.markPassProcess();
        } else {
            loadAd();
        }
        fadeInResult(protect);
        return result;
    }

    void fadeInResult(boolean protect) {
        AlphaAnimation aAnim = new AlphaAnimation(0.0f, 1.0f);
        aAnim.setDuration(300L);
        releaseText.setVisibility(View.VISIBLE);
        mainTitle.setVisibility(View.VISIBLE);
        // One 300 ms AlphaAnimation instance drives both the title and the release text.
        mainTitle.startAnimation(aAnim);
        releaseText.startAnimation(aAnim);
        
        // protect is passed on so ResultFadeListener can choose how far the text slides.
        aAnim.setAnimationListener(new ResultFadeListener(this, protect));
    }

    private void loadAd() {
        // Uses the application context and InterstitialAdListener2, whose onAdClosed does nothing.
        OuterAdManager.getInstance().loadInterstitial(getActivity().getApplicationContext(), new InterstitialAdListener2(this));
    }
}
