/*
 * Carousel item model for one image, holding its URL and name, and parcelable so it can travel in
 * Android Bundles and Intents. It also defines the numeric view-type constants that the header and
 * blank header models pass to their base class. The path given to the constructor goes both to
 * CarouselViewModel and to the local imageUrl returned by getImageUrl. Parceling writes the parent
 * state first and then the name and the URL, and the Parcel constructor reads them back in that
 * same order.
 */
package com.core.cameragallery.adapters.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.componentkit.adapters.viewmodels.CarouselViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageCarousalViewModel extends CarouselViewModel implements Parcelable {

    public static final int IMAGE_CAROUSAL_MODEL = 6001;
    /*
     * custom view for image detail on top of gallery recycler view
     * */
    public static final int HEADER_MODEL = 6002;
    /*
     * view type for blank header view
     * */
    public static final int BLANK_HEADER_MODEL = 6003;
    public static final int VIDEO_CAROUSAL_MODEL = 6004;
    /**
     * Required by Parcelable; each instance is rebuilt through the Parcel constructor, and
     * newArray only allocates an empty typed array.
     */
    public static final Creator<ImageCarousalViewModel> CREATOR = new Creator<ImageCarousalViewModel>() {
        @Override
        public ImageCarousalViewModel createFromParcel(Parcel source) {
            return new ImageCarousalViewModel(source);
        }

        @Override
        public ImageCarousalViewModel[] newArray(int size) {
            return new ImageCarousalViewModel[size];
        }
    };
    private String imageName;
    private String imageUrl;

    public ImageCarousalViewModel(String path, String imageName) {
        super(IMAGE_CAROUSAL_MODEL, path);
        this.imageUrl = path;
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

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
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageName);
        dest.writeString(this.imageUrl);
    }

    /**
     * The reads must mirror writeToParcel exactly, parent state first and then name before URL, or
     * the two strings would land in the wrong fields.
     */
    public ImageCarousalViewModel(Parcel in) {
        super(in);
        this.imageName = in.readString();
        this.imageUrl = in.readString();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
