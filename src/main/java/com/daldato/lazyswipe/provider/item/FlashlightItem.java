/*
 * Torch toggle built on the android.hardware.Camera API. A click flips the flashlightOn flag,
 * which both picks the icon and decides whether to open the camera in torch mode or release it.
 * The opened Camera is kept in a field between clicks so that turning off releases the same
 * instance. Each click also resets the swipe trigger and reports a stat.
 */
package com.daldato.lazyswipe.provider.item;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.daldato.lazyswipe.DrawableResources;
import com.daldato.lazyswipe.StringRes;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.StatsReporter;

import java.util.List;

public class FlashlightItem implements Item {

    protected Context context;
    /**
     * Starts false, so the first click turns the light on.
     */
    private boolean flashlightOn;
    private Camera camera;

    public FlashlightItem(Context context) {
        this.context = context;
        flashlightOn = false;
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes.duswipe_item_flashlight);
    }

    @Override
    public Drawable getIcon() {
        if (flashlightOn) {
            return context.getResources().getDrawable(DrawableResources.tile_flaishlight_on);
        } else {
            return context.getResources().getDrawable(DrawableResources.tile_flaishlight_off);
        }
    }

    @Override
    public void onClick(View view) {

        // The flag is flipped before acting, so getIcon reflects the request. turnOnFlashlight
        // sets it back to false if opening the camera throws.
        flashlightOn = !flashlightOn;
        if (flashlightOn) {
            turnOnFlashlight();
        } else {
            turnOffFlashlight();
        }

        SwipeManager.getInstance().resetTrigger();

        StatsReporter.reportNumber(context, "ds_ssc", "ds_ssfc", 1);

    }

    @Override
    public Object getTag() {
        return "flashlight";
    }

    @Override
    public boolean isAutoClose() {
        return false;
    }

    public void turnOnFlashlight() {

        // A camera that is already held means the torch is already on, so a repeat call does
        // nothing.
        if (camera == null) {
            try {
                camera = android.hardware.Camera.open();
                // The preview gets an offscreen SurfaceTexture as its target because no view
                // displays it.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
                Camera.Parameters parameters = camera.getParameters();

                List<String> flashModes = parameters.getSupportedFlashModes();
                if ((flashModes != null) && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);

                } else {
                    // Without torch support, the camera is closed again and the field cleared, so
                    // nothing stays held.
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
                // Any failure shows a toast, clears the flag and releases whatever was opened.
                Toast.makeText(context, StringRes.duswipe_toast_flashLigt_used_by_other,
                        Toast.LENGTH_SHORT).show();
                flashlightOn = false;
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    public void turnOffFlashlight() {

        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();

                // Flash mode is set to off only where the device supports it; the preview is
                // stopped and the camera released in both cases.
                if ((flashModes != null) && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

                    camera.setParameters(parameters);
                }
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (RuntimeException rex) {
                DuSwipeLog.errorWithException("FlashlightContentItem", "turnOffFlashLight", rex);
                camera.release();
                camera = null;
            }

        }
    }

}
