/*
 * Stand-in for Facebook Audience Network: the small "ad choices" mark shown on a Facebook ad; a
 * tap opens the ad's ad-choices page.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, final NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }
}
