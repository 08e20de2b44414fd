/*
 * Maps a notification style number to the layout resource that SceneNotificationBuilder inflates
 * into the notification's RemoteViews.
 */
package com.norroro.memorybooster.scene.ui;

import com.tools.clean.memorybooster.R;

public class NotificationLayouts {

    public static final int getLayoutRes(int viewType) {
        int res = 0;
        switch (viewType) {
            case 0:
                res = R.layout.notification_title_with_content_green_btn;
                break;
            case 1:
                res = R.layout.notification_title_with_green_btn;
                break;
            default:
                // Only styles 0 and 1 have layouts, so any other value fails here, before a view
                // is built.
                throw new IllegalArgumentException("illegal notification view type: " + viewType);
        }

        return res;
    }

}
