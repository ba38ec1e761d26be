/*
 * Carousel page model that can travel in a Parcel: writeToParcel stores the item type, unique id
 * and image URL, and CREATOR rebuilds the model through the Parcel constructor, which reads them
 * back.
 */
package com.core.componentkit.adapters.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of an image carousel.
 */
public class CarouselViewModel extends BaseViewModel implements Parcelable {
    public static final Creator<CarouselViewModel> CREATOR = new Creator<CarouselViewModel>() {
        @Override
        public CarouselViewModel createFromParcel(Parcel in) {
            return new CarouselViewModel(in);
        }

        @Override
        public CarouselViewModel[] newArray(int size) {
            return new CarouselViewModel[size];
        }
    };
    private String imageUrl;

    public CarouselViewModel(int itemType, String imageUrl) {
        super(itemType);
        this.imageUrl = imageUrl;
    }

    protected CarouselViewModel(Parcel in) {
        // Reads must follow writeToParcel's order of int, long, string; expanded, fixed, sticky
        // and child state are not written, so a restored model has them at their defaults.
        super(in.readInt(), in.readLong());
        imageUrl = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeLong(uniqueId);
        dest.writeString(imageUrl);
    }
}
