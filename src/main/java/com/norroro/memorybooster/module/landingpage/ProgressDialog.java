/*
 * Loading dialog with a rotating circle. onCreate sets the content view, loads the rotation and
 * posts ShowProgressRunnable, which reveals the loading layout 500 ms later. onStart begins the
 * rotation and relies on onCreate having already looked up the view and loaded the animation, as
 * Dialog runs onCreate before the first onStart. dismiss clears every pending callback on the
 * dialog's Handler before closing, so the delayed reveal cannot run after dismissal.
 */
package com.norroro.memorybooster.module.landingpage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tools.clean.memorybooster.R;

public class ProgressDialog extends Dialog {

    RelativeLayout layout;
    private Context context;
    private Handler handler = new Handler();
    private RotateAnimation rotateAnimation;
    private ImageView loadingCircle;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        layout = (RelativeLayout)findViewById(R.id.loading_layout);
        loadingCircle = (ImageView)findViewById(R.id.loading_circle);
        rotateAnimation = (RotateAnimation)AnimationUtils.loadAnimation(context, R.anim.lp_progress_rotate_cicle);
        handler.postDelayed(new ShowProgressRunnable(this), 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadingCircle.startAnimation(rotateAnimation);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
