package com.wonderkiln.camerakit;

/*
 * Stand-in for CameraKit's CameraKitEventCallback (com.wonderkiln:camerakit, not served here);
 * see CameraView.
 */
public interface CameraKitEventCallback<T> {
    void callback(T event);
}
