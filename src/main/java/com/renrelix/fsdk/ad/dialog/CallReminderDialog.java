/*
 * Supplies the call-reminder layout and wires its OK and cancel buttons and its title and message
 * text; both buttons report through the callback given to the constructor.
 */
package com.renrelix.fsdk.ad.dialog;

import android.view.View;
import android.widget.TextView;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;

public final class CallReminderDialog extends DialogContent {
    public CallReminderDialog(DialogCallback callback, String title, String content) {
        super(callback, title, content);
    }

    @Override
    final int getLayoutId() {
        return LayoutIds.call_reminder_dialog_layout;
    }

    @Override
    final void bindViews(View view) {
        // Both hosts in this package pass themselves as the callback, so a button press both
        // forwards the choice and closes the dialog.
        view.findViewById(ViewIds.ok).setOnClickListener(new OkClickListener(this));
        view.findViewById(ViewIds.cancel).setOnClickListener(new CancelClickListener(this));
        ((TextView) view.findViewById(ViewIds.title)).setText(title);
        ((TextView) view.findViewById(ViewIds.message)).setText(content);
    }
}
