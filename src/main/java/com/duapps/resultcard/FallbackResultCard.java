package com.duapps.resultcard;

/**
 * A recommended app that the single result page shows when there is no recommendation from the
 * server: its title, description and icon resources and its package.
 */
public class FallbackResultCard {
    public final int title;
    public final int description;
    public final int iconRes;
    public final String pkgName;

    public FallbackResultCard(int title, int description, int iconRes, String pkgName) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.pkgName = pkgName;
    }
}
