/*
 * Builds the full-size caller card in the same two variants as the compact one: a detail view for
 * flagged, missed or state-tracked calls, and a view with spam and not-spam buttons for the rest.
 * createView resets pending from the stored number type, applies the current theme and picks the
 * layout. bindData then fills the views that layout has and passes a status line of call time and
 * missed-call text to the inherited bindCommonViews. Reporting uses the same per-number flag as
 * the compact card, allowing one report per number.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.NumberInfoStore;
import com.renrelix.fsdk.theme.ThemeHelper;

public final class SpamReportCard extends BaseCallView implements View.OnClickListener {
    private LinearLayout adContainer;
    private View rootView;
    private TextView numberView;
    private TextView locationView;
    private Button spamButton;
    private Button notSpamButton;

    public SpamReportCard(PhoneNumberInfo info, int viewType, int style, boolean pending, long startTime, long callTime, boolean showCallState) {
        super(info, viewType, style, pending, startTime, callTime, showCallState);
    }

    @Override
    protected final void createView() {
        if (contextRef != null) {
            // Reset from storage on every createView call: true only when the stored type is 14,
            // regardless of the constructor argument.
            if(NumberInfoStore.getNumberType(phoneNumber) == 14) {
                pending = true;
            } else {
                pending = false;
            }
            ThemeHelper.applyCurrentTheme(contextRef.get());
            if(showCallButton || showCallerState || pending) {
                rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_identify_full_layout,null);
                numberView = (TextView) rootView.findViewById(ViewIds.renrelix_numb_server);
                locationView = (TextView) rootView.findViewById(ViewIds.renrelix_loc);
                // Both layouts supply the ad container that getAdContainer returns.
                adContainer = (LinearLayout) rootView.findViewById(ViewIds.renrelix_ad_container);
            } else {
                rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_identify_received_full_layout,null);
                numberView = (TextView) rootView.findViewById(ViewIds.renrelix_number);
                spamButton = (Button) rootView.findViewById(ViewIds.renrelix_btn_spam);
                notSpamButton = (Button) rootView.findViewById(ViewIds.renrelix_btn_notspam);
                adContainer = (LinearLayout) rootView.findViewById(ViewIds.renrelix_ad_container);

            }
            ImageView stateView = (ImageView) rootView.findViewById(ViewIds.call_state_iv);
            SystemUtils.setCallIcon(stateView,showCallButton,showCallerState);
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    /**
     * Left empty, so background requests have no effect on this card.
     */
    @Override
    protected final void setBackgroundRes(int turnRes) {
    }

    @Override
    protected final void bindData() {
        if (contextRef == null || phoneInfo == null) {
            return;
        }
        // Status text is the formatted call time when positive, then two spaces and the
        // missed-call text when showCallButton is set in the detailed layout. For example,
        // callTime 0 with showCallButton gives two spaces followed by the missed text.
        StringBuilder sb = new StringBuilder();
        if(callTime > 0) {
            sb.append(DurationFormatter.formatTime(callTime));
        }

        if(showCallButton || showCallerState || pending) {
            if(showCallButton) {
                sb.append("  ");
                sb.append(contextRef.get().getString(StringIds.du_caller_call_miss));
            }
            // Number and server info share one line, separated by two spaces.
            StringBuilder sb2 = new StringBuilder(phoneInfo.number).append("  ").append(phoneInfo.serverInfo);
            numberView.setText(sb2.toString());
            locationView.setText(phoneInfo.location);
        } else {
            numberView.setText(phoneInfo.number);
            notSpamButton.setOnClickListener(this);
            spamButton.setOnClickListener(this);
        }

        // Runs for both layouts, so the status text is passed even when it is empty.
        bindCommonViews(rootView, sb.toString());
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return adContainer;
    }

    @Override
    public final void onClick(View v) {
        final SdkConfig config = SdkConfig.getInstance();
        // A number already flagged only gets the second-report toast. Otherwise spam reports with
        // type 14 through NumberLookup and not spam stores type 0 locally, and both set the flag
        // so the next tap is refused.
        if(SdkConfig.getBoolean(phoneInfo.number)) {
            Toast.makeText(AppContext.getContext(), StringIds.du_caller_report_second, Toast.LENGTH_LONG).show();
        } else {
            if(v == spamButton) {
                Toast.makeText(contextRef.get(), StringIds.du_caller_thanks, Toast.LENGTH_LONG).show();
                NumberLookup.reportNumberAsync(phoneInfo.number, phoneInfo.internationalNumber, "Spam", 14);
                SdkConfig.putFlag(phoneInfo.number);
            } else if(v == notSpamButton) {
                Toast.makeText(contextRef.get(), StringIds.du_caller_thanks, Toast.LENGTH_LONG).show();
                SdkConfig.putFlag(phoneInfo.number);
                NumberInfoStore.putNumberType(phoneInfo.number, 0);
            }
        }
    }
}
