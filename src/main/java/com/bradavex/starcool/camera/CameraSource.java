package com.bradavex.starcool.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The device camera for the scan screen (android.hardware.Camera): preview into a surface, take a
 * JPEG picture, pinch zoom. Made by its Builder with the wanted facing, preview size, frame rate,
 * flash and focus mode; settings the camera does not offer are left at its defaults.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int previewWidth, previewHeight;
    private float fps;
    private String flashMode;
    private String focusMode;
    private Camera camera;

    public static class Builder {
        private final CameraSource source = new CameraSource();

        public Builder(Context context) {
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.previewWidth = width;
            source.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public Builder setFlashMode(String flashMode) {
            source.flashMode = flashMode;
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            source.focusMode = focusMode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }

    /**
     * Opens the camera and shows its preview in the surface.
     */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        if (camera == null) {
            throw new IOException("No camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        if (previewWidth > 0 && parameters.getSupportedPreviewSizes() != null
                && parameters.getSupportedPreviewSizes().contains(camera.new Size(previewWidth, previewHeight))) {
            parameters.setPreviewSize(previewWidth, previewHeight);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        camera.setParameters(parameters);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
    }

    public synchronized void takePicture(final ShutterCallback shutter, final PictureCallback picture) {
        if (camera == null) {
            return;
        }
        camera.takePicture(shutter::onShutter, null, (data, cam) -> picture.onPictureTaken(data));
    }

    /**
     * Zooms by the pinch's scale factor (above 1 in, below 1 out), within the camera's range.
     */
    public synchronized int doZoom(float scale) {
        if (camera == null) {
            return 0;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return 0;
        }
        int max = parameters.getMaxZoom();
        int zoom = parameters.getZoom() + (scale > 1 ? 1 : -1) * Math.max(1, Math.round(Math.abs(scale - 1) * max));
        zoom = Math.max(0, Math.min(max, zoom));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
        return zoom;
    }

    /**
     * Focuses once on what the camera sees now.
     */
    public synchronized void autoFocus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }
}
