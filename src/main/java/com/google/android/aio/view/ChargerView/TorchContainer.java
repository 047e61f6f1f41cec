/*
 * A torch switch with two back ends. From Android 6 it drives a MarshmallowCamera, and on older
 * versions it opens the legacy Camera with its flash set to torch mode. setOpen is the only path
 * that changes the light, and it publishes the new state through openSubject only after the
 * hardware call succeeds, so observers never see a state that failed.
 */
package com.google.android.aio.view.ChargerView;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.aio.common.util.bind.Subject;
import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * The lock screen's torch: camera2's torch mode from Android 6 (MarshmallowCamera), before that
 * the camera's flash in torch mode over a preview. getOpenSubject tells whether it is on.
 */
public class TorchContainer extends FrameLayout {
    /**
     * Starts at false because the torch is off when the view is created.
     */
    public final Subject<Boolean> openSubject = new Subject<>(false);
    public MarshmallowCamera marshmallowCamera;
    public Camera camera;

    public TorchContainer(Context context) {
        super(context);
    }

    public TorchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Subject<Boolean> getOpenSubject() {
        return openSubject;
    }

    public void toggle() {
        // A null value counts as closed, so toggling from an unknown state opens the torch.
        setOpen(!Boolean.TRUE.equals(openSubject.getValue()));
    }

    public void close() {
        // Calls setOpen only when the torch is open, so closing twice does nothing.
        if (Boolean.TRUE.equals(openSubject.getValue())) {
            setOpen(false);
        }
    }

    public void setOpen(boolean open) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Created once on first use and then reused for every later call.
                if (marshmallowCamera == null) {
                    marshmallowCamera = new MarshmallowCamera(getContext());
                }
                marshmallowCamera.setTorch(open);
            } else if (open) {
                camera = Camera.open();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                // The legacy camera cannot start a preview without a preview target. A throwaway
                // SurfaceTexture gives it one, so the flash can stay lit.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            } else if (camera != null) {
                // Releasing the camera turns the flash off and frees the device for other apps.
                // camera is cleared so the next open starts fresh.
                camera.release();
                camera = null;
            }
            openSubject.update(open);
        } catch (Exception ex) {
            // On any failure the state is left unchanged and the error is only logged. Callers get
            // no exception.
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "torch " + ex);
        }
    }
}
