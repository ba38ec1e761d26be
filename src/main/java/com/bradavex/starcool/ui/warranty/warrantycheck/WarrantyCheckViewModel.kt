/*
 * Loads the checked part's picture through ImagesLoader and publishes the bitmap as LiveData for
 * the screen to observe.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradavex.starcool.data.ImagesLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the image of the checked part for the warranty check result.
 */
@HiltViewModel
class WarrantyCheckViewModel @Inject constructor(
    private val imagesLoader: ImagesLoader,
) : ViewModel() {

    /**
     * Written only here; the screen sees it read-only through bitmapLiveData.
     */
    private val imageLiveData = MutableLiveData<Bitmap>()
    val bitmapLiveData: LiveData<Bitmap> = imageLiveData

    fun loadImage(url: String?) {
        // A null url posts nothing, so observers keep their last bitmap.
        url?.let {
            // postValue lets the callback deliver from any thread; its second argument is ignored.
            imagesLoader.loadImageWithCallback(it, it) { bitmap, _ ->
                imageLiveData.postValue(bitmap)
            }
        }
    }
}
