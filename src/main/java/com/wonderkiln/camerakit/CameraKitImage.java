package com.wonderkiln.camerakit;

/*
 * Stand-in for CameraKit's CameraKitImage (com.wonderkiln:camerakit, not served here): a captured
 * photo as JPEG bytes; see CameraView.
 */
public class CameraKitImage {
    private final byte[] jpeg;

    public CameraKitImage(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
