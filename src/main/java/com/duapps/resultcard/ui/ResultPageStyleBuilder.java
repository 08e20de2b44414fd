/*
 * Builder that turns the fields set on it into a ResultPage.Style, resolving resource ids through
 * the application context's Resources when build() runs. Zero ids and zero colors mean unset, so
 * the style keeps its own defaults for them, and where both a resource id and a Drawable exist for
 * one slot the Drawable wins because it is applied second.
 */
package com.duapps.resultcard.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;

import com.duapps.scene.SceneManager2;

public class ResultPageStyleBuilder {

    private int iconResId;

    private int backgroundColor;

    /** title color */
    int startColor;

    /**
     * Copied into style.contentColor when non-zero.
     */
    int endColor;

    /**
     * A non-zero value is copied into style.buttonColor.
     */
    int strokeWidth;

    /**
     * When non-zero it becomes style.layoutType as a plain int, not resolved through Resources.
     */
    private int quaternaryResId;

    /** title text */
    String titleText;

    /** button text */
    String buttonText;

    /** extra data */
    private Bundle extras;

    private int tertiaryResId;

    private int secondaryResId;

    private Drawable iconDrawable;

    private Drawable secondaryDrawable;

    private Drawable tertiaryDrawable;

    /**
     * Used only when the pair and both of its drawables are non-null; a half-filled pair leaves
     * style.drawablePair untouched.
     */
    private Pair<Drawable, Drawable> gradientDrawables;

    public ResultPageStyleBuilder setPrimaryDrawable(Drawable drawable) {
        this.iconDrawable = drawable;
        return this;
    }

    public ResultPageStyleBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public ResultPage.Style build() {

        ResultPage.Style style = new ResultPage.Style();

        Resources resources = SceneManager2.getAppContext().getResources();

        if (iconResId != 0) {
            style.primaryDrawable = resources.getDrawable(iconResId);
        }

        if (iconDrawable != null) {
            style.primaryDrawable = iconDrawable;
        }

        if (this.backgroundColor != 0) {
            style.backgroundColor = backgroundColor;
        }

        // Title and button texts are copied even when null, unlike the zero-checked fields.
        style.titleText = titleText;
        style.buttonText = buttonText;

        if(secondaryResId != 0) {
            style.secondaryDrawable = resources.getDrawable(secondaryResId);
        }

        if(secondaryDrawable != null) {
            style.secondaryDrawable = secondaryDrawable;
        }

        if(strokeWidth != 0) {
            style.buttonColor = strokeWidth;
        }

        if(startColor != 0) {
            style.titleColor = startColor;
        }

        if(endColor != 0) {
            style.contentColor = endColor;
        }

        if(gradientDrawables != null && gradientDrawables.first != null && gradientDrawables.second != null) {
            style.drawablePair = gradientDrawables;
        }

        if (tertiaryResId != 0) {
            style.cornerDrawable = resources.getDrawable(tertiaryResId);
        }

        if (tertiaryDrawable != null) {
            style.cornerDrawable = tertiaryDrawable;
        }

        if (quaternaryResId != 0) {
            style.layoutType = quaternaryResId;
        }

        style.extras = extras;

        return style;
    }
}
