/*
 * Inflates a layout holding a check mark and four star images into this RelativeLayout. It keeps
 * references to those images and to an optional CompleteAnimationListener. The image references
 * are filled only in onFinishInflate, which runs when this view is inflated from XML. Creating it
 * directly with the same constructor leaves them null.
 */
package com.duapps.view.landingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;

public class CompleteMarkStarView extends RelativeLayout {
    private Context appContext;
    private View contentView;

    private ImageView checkView;
    private ImageView star1View;
    private ImageView star2View;
    private ImageView star3View;
    private ImageView star4View;

    private CompleteAnimationListener animationListener;

    public CompleteMarkStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();
        // With this view as root the layout is attached to it, and inflate returns the root, so
        // contentView is this view itself.
        contentView = inflate(context, LayoutRes.ds_completemark_star_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkView = ((ImageView) contentView.findViewById(IdRes.complete_checkview));
        star1View = ((ImageView) contentView.findViewById(IdRes.complete_star1));
        star2View = ((ImageView) contentView.findViewById(IdRes.complete_star2));
        star3View = ((ImageView) contentView.findViewById(IdRes.complete_star3));
        star4View = ((ImageView) contentView.findViewById(IdRes.complete_star4));
    }

    public void setAnimationListener(CompleteAnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
