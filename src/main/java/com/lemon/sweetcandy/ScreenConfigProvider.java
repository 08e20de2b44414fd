package com.lemon.sweetcandy;

import java.util.List;

/**
 * What the host app hands the lock screen: the packages in front of which it never shows, an extra
 * page (null for none) and the app's channel.
 */
public interface ScreenConfigProvider {
    List<String> getProtectedApps();

    ScreenPage getScreenPage();

    int getChannel();
}
