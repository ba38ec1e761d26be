/*
 * Tags a library image row with MCI_IMAGE_VIEW_MODEL, passing the id and drawable resource to
 * ImageViewModel. isGif starts false.
 */
package com.bradavex.starcool.adapter.viewmodel;

import android.support.annotation.DrawableRes;

import com.core.componentkit.adapters.viewmodels.ImageViewModel;

public class MciImageViewModel extends ImageViewModel{


    boolean isGif;
    public MciImageViewModel(int uniqueId , @DrawableRes int imageSrc) {
        super(MciBaseViewModel.Types.MCI_IMAGE_VIEW_MODEL, uniqueId, imageSrc);
    }
}
