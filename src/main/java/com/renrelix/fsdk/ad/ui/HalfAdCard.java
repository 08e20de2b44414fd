/*
 * Shows a half-height native ad card. createView inflates a hidden layout and sizes its big image
 * to the screen. bindData creates a DuNativeAd and starts loading it with a HalfAdListener, and
 * that listener fills the views and reveals the card once an ad arrives. The listener reaches into
 * this card's package-visible view fields and sets adLoaded, which onDismissed reads to decide
 * whether to report the dismissal. onDismissed tears the ad down and drops the listeners and image
 * views.
 */
package com.renrelix.fsdk.ad.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.ad.DuNativeAd;
import com.renrelix.fsdk.DimenIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.DensityUtil;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.reflect.DuAdReflector;
import com.renrelix.fsdk.reflect.ReflectionUtils;
import com.renrelix.fsdk.theme.ThemeHelper;

import java.lang.reflect.InvocationTargetException;

public class HalfAdCard extends BaseCallView {
    static final String TAG = HalfAdCard.class.getSimpleName();
    /**
     * Created only in bindData; while it is still null, onDismissed skips the reflective destroy
     * step.
     */
    private DuNativeAd nativeAd;
    ImageView iconView;
    TextView titleView;
    TextView descView;
    TextView downloadView;
    ImageView imageView;
    RelativeLayout rootLayout = null;
    FrameLayout adChoicesContainer;
    /**
     * Set to true only by HalfAdListener after a non-null ad is applied; it stays false if loading
     * failed or never finished.
     */
    boolean adLoaded = false;

    public HalfAdCard(PhoneNumberInfo info, int viewType, int style, boolean pending, long startTime, long callTime, boolean showCallState) {
        super(info, viewType, style, pending, startTime, callTime, showCallState);
    }

    @Override
    protected final void createView() {
        // Without a context reference nothing is inflated and rootLayout stays null, which makes
        // bindData return early.
        if (contextRef != null) {
            SdkConfig config = SdkConfig.getInstance();
            if("A".equals(SdkConfig.getAdType())) {
                ThemeHelper.applyCurrentTheme(contextRef.get());
            } else {
                ThemeHelper.applyDefaultTheme(contextRef.get());
            }
            final LayoutInflater inflater = LayoutInflater.from(contextRef.get());
            if (inflater != null) {
                rootLayout =
                        (RelativeLayout) inflater.inflate(
                                LayoutIds.renrelix_adhalf_layout, null);
                adChoicesContainer = (FrameLayout) rootLayout.findViewById(ViewIds.renrelix_adChoices);
                adChoicesContainer.setVisibility(View.GONE);
                iconView = (ImageView) rootLayout.findViewById(ViewIds.du_caller_half_icon);
                titleView = (TextView) rootLayout.findViewById(ViewIds.du_caller_banner_title);
                descView = (TextView) rootLayout.findViewById(ViewIds.du_caller_banner_desc);
                downloadView = (TextView) rootLayout.findViewById(ViewIds.du_caller_half_download);
                imageView = (ImageView) rootLayout.findViewById(ViewIds.du_caller_half_img);
		        downloadView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);

                // Hidden until HalfAdListener applies a loaded ad, so a failed or pending load
                // never shows an empty card.
                rootLayout.setVisibility(View.GONE);

                Resources rs = rootLayout.getContext().getResources();
                int adMargin = rs.getDimensionPixelOffset(DimenIds.dp_24);
                // Image width is the screen width minus the margin, and height is 0.5236 of that
                // width. For example, a 1080 px screen with a 48 px margin gives width 1032 and
                // height 540, since 1032 * 0.5236 = 540.36 is truncated by the int cast.
                int imgWidth = DensityUtil.getScreenSize().x - adMargin;
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = imgWidth;
                params.height = (int) (imgWidth * 0.5236f);
            }
        }
    }

    @Override
    protected final void onDismissed(int whichButton) {
        if (nativeAd != null) {
            DuAdReflector reflector = DuAdReflector.getInstance();
            DuNativeAd ad = nativeAd;
            try {
                // The destroy method is invoked by name, and which name is used depends on the
                // reflector's realSourceAvailable flag. Any reflection failure is printed and
                // swallowed, so the rest of the dismissal still runs.
                if (reflector.realSourceAvailable) {
                    ReflectionUtils.invokeByName(ad, "destory");
                } else {
                    ReflectionUtils.invokeByName(ad, "destroy");
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Reports the event only when no ad was shown and a close listener is still set. Because
        // closeListener is cleared just below, a second call never reports again.
        if (!adLoaded && closeListener != null) {
            CallTypeHelper.reportEvent("addis");
        }
        // Clearing these means later HalfAdListener callbacks find no change or close listener and
        // skip notifying.
        changeListener = null;
        closeListener = null;
        iconView = null;
        imageView = null;
    }

    @Override
    protected final View getView() {
        return rootLayout;
    }

    @Override
    protected final void setBackgroundRes(int turnRes) {
        if(rootLayout != null) {
            rootLayout.setBackgroundResource(turnRes);
        }
    }

    @Override
    protected final void bindData() {
        if(rootLayout == null) {
            return;
        }

        //ad attach
        nativeAd = new DuNativeAd(contextRef.get(), style, 1);
        // The listener is attached before load() so it is in place for the outcome, and it keeps a
        // reference to this card to update its views.
        nativeAd.setMobulaAdListener(new HalfAdListener(this));
        nativeAd.load();
    }


}
