/*
 * Carousel item for a recorded video: it is tagged with the video item type, so adapters can tell
 * it from image items, and keeps the path and a display name.
 */
package com.core.cameragallery.adapters.viewmodel;

import com.core.componentkit.adapters.viewmodels.CarouselViewModel;

/**
 * Gallery page for a recorded video.
 */
public class VideoCarousalViewModel extends CarouselViewModel {
    private final String videoUrl;
    private final String videoName;

    public VideoCarousalViewModel(String path, String videoName) {
        // The path is both the item data passed up and the videoUrl returned below.
        super(ImageCarousalViewModel.VIDEO_CAROUSAL_MODEL, path);
        this.videoUrl = path;
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }
}
