/*
 * Builds and fills a full-layout call-information card with an ad container. createView applies
 * the current theme, inflates one layout and finds its views; bindData needs those views, so it
 * runs after, and sets the icon, tag, a joined number-and-server line and the location. The
 * contact, unknown or typed presentation is chosen by the same name, label, type and isContact()
 * test that CallInfoCardView uses. Its call button dials the number and closes the card through
 * closeListener.
 */
package com.renrelix.fsdk.ad.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.theme.ThemeHelper;

public final class FullCallInfoCardView extends BaseCallView{
    private ImageView iconView;
    private TextView tagView;
    private TextView serverNumberView;
    private TextView locationView;
    private Button actionButton;
    private LinearLayout adContainer;

    private View rootView;

    public FullCallInfoCardView(final PhoneNumberInfo info, final int coord, final int callType, final boolean showCallView, final long dur, final long start, final boolean b) {
        super(info, coord, callType, showCallView, dur, start, b);
    }

    @Override
    protected final void createView() {
        // No context holder means no view: rootView stays null.
        if(null == contextRef) {
            return;
        }
        // Runs before inflating, so the views are created after the theme step.
        ThemeHelper.applyCurrentTheme(contextRef.get());
        rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_callinfo_full_layout, null);
        iconView = (ImageView) rootView.findViewById(ViewIds.renrelix_icon);
        tagView = (TextView) rootView.findViewById(ViewIds.renrelix_tag);
        serverNumberView = (TextView) rootView.findViewById(ViewIds.renrelix_numb_server);
        locationView = (TextView) rootView.findViewById(ViewIds.renrelix_loc);
        actionButton = (Button) rootView.findViewById(ViewIds.renrelix_btn);
        adContainer = (LinearLayout)rootView.findViewById(ViewIds.renrelix_ad_container);
        // Uses setCallIcon, where CallInfoCardView and OnlyNumCardView use setMissedCallIcon.
        SystemUtils.setCallIcon((ImageView) rootView.findViewById(ViewIds.call_state_iv), showCallButton, showCallerState);
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    @Override
    protected final void setBackgroundRes(final int layoutId) {
        // No id check here: any id reaches the whole root, and an id of 0 clears the background.
        if(rootView != null) {
            rootView.setBackgroundResource(layoutId);
        }
    }

    @Override
    protected final void bindData() {
        if(contextRef == null || phoneInfo == null) {
            return;
        }

        StringBuilder tipBuilder = new StringBuilder();
        if(callTime > 0){
            tipBuilder.append(DurationFormatter.format(callTime));
        }
        // Example: empty name and label with type 0 takes this branch and shows the number as tag
        // with the unknown icon.
        if((TextUtils.isEmpty(phoneInfo.name) && TextUtils.isEmpty(phoneInfo.label) && phoneInfo.type <= 0) || CallMessage.isContact()) {
            tipBuilder.append("  ").append(contextRef.get().getString(StringIds.du_caller_call_miss));
            // The inherited bindCommonViews gets the finished tip before tag and icon are set.
            bindCommonViews(rootView,tipBuilder.toString());
            if (CallMessage.isContact()) {
                // The tag is forced visible only for a contact; otherwise it keeps the layout's
                // visibility.
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(phoneInfo.name);
                iconView.setImageResource(DrawableIds.dc_icon_contact);
            } else {
                tagView.setText(phoneInfo.number);
                iconView.setImageResource(DrawableIds.dc_icon_unknow);
            }
        } else {
            tipBuilder.append("  ").append(contextRef.get().getString(StringIds.du_caller_identity_tips));
            bindCommonViews(rootView, tipBuilder.toString());
            tagView.setVisibility(View.VISIBLE);
            final int call_icon = CallTypeHelper.getTypeIcon(phoneInfo.type);
            iconView.setImageResource(call_icon);
            // Name first, then the type's label if CallTypeHelper gives a positive id, else the
            // number with the unknown icon; that last case needs a label but no name and no
            // positive type.
            if (!TextUtils.isEmpty(phoneInfo.name)) {
                tagView.setText(phoneInfo.name);
            } else if(phoneInfo.type > 0 && phoneInfo.type != 0){
                final int id = CallTypeHelper.getTypeLabel(phoneInfo.type);
                if(id > 0) {
                    tagView.setText(id);
                }
            } else {
                tagView.setText(phoneInfo.number);
                iconView.setImageResource(DrawableIds.dc_icon_unknow);
            }
        }

        // Number and server text joined by two spaces: number 12345 with server text Mobile gives
        // "12345  Mobile"; an empty server text leaves two trailing spaces.
        StringBuilder numberBuilder = new StringBuilder(phoneInfo.number);
        numberBuilder.append("  ").append(phoneInfo.serverInfo);

        actionButton.setText(StringIds.du_caller_call);
        actionButton.setOnClickListener(new FullCardCallClickListener(this));

        serverNumberView.setText(numberBuilder.toString());
        locationView.setText(phoneInfo.location);
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return adContainer;
    }
}
