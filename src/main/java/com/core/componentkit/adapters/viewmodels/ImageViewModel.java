/*
 * Row model for an image given either as a drawable resource or as a URL shown with a placeholder
 * resource; each constructor fills one form and leaves the other's fields at null or -1.
 */
package com.core.componentkit.adapters.viewmodels;

import android.support.annotation.DrawableRes;

/**
 * Row showing an image from a URL or a drawable resource (-1: none).
 */
public class ImageViewModel extends BaseViewModel {
    private String imageUrl;
    @DrawableRes
    private int imageSrc = -1;
    @DrawableRes
    private int placeHolder = -1;

    public ImageViewModel(int itemType, long uniqueId, @DrawableRes int imageSrc) {
        // imageUrl stays null and placeHolder stays -1 on this path.
        super(itemType, uniqueId);
        this.imageSrc = imageSrc;
    }

    public ImageViewModel(int itemType, long uniqueId, String imageUrl, @DrawableRes int placeHolder) {
        super(itemType, uniqueId);
        this.imageUrl = imageUrl;
        this.placeHolder = placeHolder;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }
}
