package com.renrelix.fsdk.reflect;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets a text whose middle part is coloured.
 */
public final class ReflectionArgs {
    public static void setHtmlText(TextView view, String left, String right, String middle, String color) {
        if (view == null) {
            return;
        }
        view.setText(Html.fromHtml(TextUtils.htmlEncode(left) + "<font color=\"" + color + "\">"
                + TextUtils.htmlEncode(middle == null ? "" : middle) + "</font>" + TextUtils.htmlEncode(right)));
    }
}
