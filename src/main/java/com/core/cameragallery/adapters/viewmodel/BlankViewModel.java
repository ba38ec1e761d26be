/*
 * Row model for the blank header view type, tagged with BLANK_HEADER_MODEL and carrying an Img
 * alongside its unique id.
 */
package com.core.cameragallery.adapters.viewmodel;

import com.core.cameragallery.modals.Img;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class BlankViewModel extends BaseViewModel {

    private final Img img;

    public BlankViewModel(long uniqueId, Img img) {
        super(ImageCarousalViewModel.BLANK_HEADER_MODEL, uniqueId);
        this.img = img;
    }

    public Img getImg() {
        return img;
    }

}
