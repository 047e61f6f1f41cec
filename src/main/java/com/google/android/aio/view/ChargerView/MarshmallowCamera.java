package com.google.android.aio.view.ChargerView;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Torch control through the camera2 CameraManager, available from API 23.
 */
public class MarshmallowCamera {
    public CameraManager cameraManager;
    public String cameraId;
    public Context context;

    @TargetApi(Build.VERSION_CODES.M)
    public MarshmallowCamera(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The torch always uses the first listed camera. A CameraAccessException fails the
            // construction, so no camera is kept without an id.
            this.cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setTorch(boolean enabled) {
        // Access errors are ignored, so a failed toggle leaves the torch unchanged with no signal
        // to the caller.
        try {
            cameraManager.setTorchMode(cameraId, enabled);
        } catch (CameraAccessException e) {

        }
    }
}
