package com.wonderkiln.camerakit;

import java.io.File;

/*
 * Stand-in for CameraKit's CameraKitVideo (com.wonderkiln:camerakit, not served here): the file a
 * recording was written to; see CameraView.
 */
public class CameraKitVideo {
    private final File videoFile;

    public CameraKitVideo(File videoFile) {
        this.videoFile = videoFile;
    }

    public File getVideoFile() {
        return videoFile;
    }
}
