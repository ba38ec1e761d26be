/*
 * A carousel item of type WARRANTY_GALLERY_MODEL that holds an image URL and name and can be sent
 * through an Android Parcel. writeToParcel and the Parcel constructor must agree on field order.
 * CREATOR is the entry point Android uses to rebuild instances.
 */
package com.bradavex.starcool.adapter.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.componentkit.adapters.viewmodels.CarouselViewModel;

public class WarrantyCarousalViewModel extends CarouselViewModel implements Parcelable {
    private String imageUrl;
    private String imageName;
    public WarrantyCarousalViewModel(String imageUrl, String imageName) {
        super(MciBaseViewModel.Types.WARRANTY_GALLERY_MODEL, imageUrl);
        this.imageUrl = imageUrl;
        this.imageName = imageName;
    }

    /**
     * Android unmarshalling looks up this public static CREATOR. createFromParcel delegates to the
     * Parcel constructor below.
     */
    public static final Creator<WarrantyCarousalViewModel> CREATOR = new Creator<WarrantyCarousalViewModel>() {
        @Override
        public WarrantyCarousalViewModel createFromParcel(Parcel in) {
            return new WarrantyCarousalViewModel(in);
        }

        @Override
        public WarrantyCarousalViewModel[] newArray(int size) {
            return new WarrantyCarousalViewModel[size];
        }
    };

    public String getImageName() {
        return imageName;
    }

    /**
     * Returns the local field, so setImageUrl changes what this reports even though the base class
     * received the URL at construction.
     */
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes what the base class reads first, then the name and the URL.
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageName);
        dest.writeString(this.imageUrl);
    }

    /**
     * Must read in the order writeToParcel writes: base state through super(in), then the name,
     * then the URL. Swapping the two reads would put the URL into imageName.
     */
    public WarrantyCarousalViewModel(Parcel in) {
        super(in);
        this.imageName = in.readString();
        this.imageUrl = in.readString();
    }
}
