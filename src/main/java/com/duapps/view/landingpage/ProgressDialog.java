package com.duapps.view.landingpage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.R;

/**
 * The scene landing page's loading dialog (its own ds_progress_dialog layout): a spinning circle.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.ds_progress_dialog);
        findViewById(IdRes.loading_circle).startAnimation(
                AnimationUtils.loadAnimation(getContext(), R.anim.progress_rotate_cicle));
    }
}
