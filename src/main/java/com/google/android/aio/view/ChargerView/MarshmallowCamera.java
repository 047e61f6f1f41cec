package com.google.android.aio.view.ChargerView;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Torch control through the camera2 CameraManager, available from API 23.
 */
public class MarshmallowCamera {
    public CameraManager cameraManager;
    public String cameraId;
    public Context context;

    @TargetApi(23)
    public MarshmallowCamera(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The torch always uses the first listed camera. A CameraAccessException fails the
            // construction, so no camera is kept without an id.
            String cameraId = cameraManager.getCameraIdList()[0];
            this.cameraId = cameraId;
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @TargetApi(23)
    public void setTorch(boolean b) {
        // Access errors are ignored, so a failed toggle leaves the torch unchanged with no signal
        // to the caller.
        try {
            cameraManager.setTorchMode(cameraId, b);
        } catch (CameraAccessException e) {

        }
    }
}
