/*
 * Row model for the image-detail header view type, tagged with HEADER_MODEL and holding the Img it
 * displays together with its unique id.
 */
package com.core.cameragallery.adapters.viewmodel;

import com.core.cameragallery.modals.Img;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class HeaderViewModel extends BaseViewModel {

    private String videoDuration;
    private final Img image;

    public HeaderViewModel(long uniqueId, Img image) {
        super(ImageCarousalViewModel.HEADER_MODEL, uniqueId);
        this.image = image;
    }

    public Img getImage() {
        return image;
    }

}
