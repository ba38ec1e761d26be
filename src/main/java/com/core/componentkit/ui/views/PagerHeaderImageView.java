/*
 * Shows a header made of a title, subtitle, icon and an image carousel paged by a
 * RecyclerViewPager with a CircleIndicatorView. initialise inflates getLayoutId and binds the
 * views, any of which may be missing from the layout; the text and icon setters check for null
 * before use. setImageCarousel creates a default adapter on first use unless setImageAdapter was
 * called, then replaces the adapter's items. onSaveInstanceState and onRestoreInstanceState carry
 * the list, texts and icon through SavedState and reapply them through the same setters.
 */
package com.core.componentkit.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.core.componentkit.R;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.InternalRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.CarouselViewModel;
import com.core.componentkit.ui.viewpagers.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class PagerHeaderImageView extends FrameLayout {
    /**
     * Null until setImageAdapter or a non-null setImageCarousel assigns it.
     */
    protected BaseRecyclerAdapter imageAdapter;
    protected RecyclerViewPager imageCarouselView;
    protected CircleIndicatorView indicator;

    private TextView headerTitle, headerSubTitle;
    private TintedIconImageView headerIcon;
    /**
     * Kept separately from the icon view so it can be saved, since an ImageView does not expose
     * its resource id.
     */
    private int icon;
    private List<CarouselViewModel> imageCarouselList = new ArrayList<>();

    public PagerHeaderImageView(Context context) {
        super(context);
        initialise(context);
    }

    public PagerHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context);
    }

    public PagerHeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PagerHeaderImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialise(context);
    }

    private void initialise(Context context) {
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        headerTitle = rootView.findViewById(R.id.header_title);
        headerSubTitle = rootView.findViewById(R.id.header_sub_title);
        headerIcon = rootView.findViewById(R.id.header_icon);
        imageCarouselView = rootView.findViewById(R.id.header_carousel);
        indicator = rootView.findViewById(R.id.header_indicator);
    }

    public int getLayoutId() {
        return R.layout.layout_header_view;
    }

    private void createWithDefaultAdapter(Context context) {
        imageAdapter = new InternalRecyclerAdapter(context);
        imageCarouselView.setAdapter(imageAdapter);
        // The indicator is bound after the adapter is set, so it sees the adapter's pages.
        indicator.setViewPager(imageCarouselView);
    }

    public BaseRecyclerAdapter getImageAdapter() {
        return imageAdapter;
    }

    public RecyclerViewPager getImageCarouselView() {
        return imageCarouselView;
    }

    public void setImageAdapter(BaseRecyclerAdapter imageAdapter) {

        if (imageAdapter == null) {
            throw new IllegalArgumentException("BaseRecyclerAdapter should not be null");
        }

        this.imageAdapter = imageAdapter;

        imageCarouselView.setAdapter(imageAdapter);
        // Rebinding replaces any adapter created earlier by setImageCarousel.
        indicator.setViewPager(imageCarouselView);
    }


    /**
     * Null when the layout has no title view.
     */
    public String getTitle() {
        return headerTitle != null ? headerTitle.getText().toString() : null;
    }

    public ArrayList<? extends Parcelable> getParcelableImageList() {
        // Returns the same list instance the view holds; the list passed to setImageCarousel must
        // be an ArrayList or this cast fails.
        return (ArrayList<CarouselViewModel>) imageCarouselList;
    }

    /**
     * Call this only after an adapter exists, through setImageAdapter or a non-null
     * setImageCarousel.
     */
    public void setCarouselListener(BaseViewHolder.BaseInteractionListener carouselListener) {
        imageAdapter.setListener(carouselListener);
    }

    public void setSubTitle(String subTitle) {
        if (headerSubTitle != null) {
            // Text is still set when empty, so a later getTitle-style read returns the empty
            // string.
            headerSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            headerSubTitle.setText(subTitle);
        }
    }

    public void setSubTitle(@StringRes int subTitle) {
        if (headerSubTitle != null) {
            // -1 hides the subtitle and leaves its previous text in place.
            headerSubTitle.setVisibility(subTitle == -1 ? View.GONE : View.VISIBLE);
            if (subTitle != -1) headerSubTitle.setText(subTitle);
        }
    }

    public void setTitle(String title) {
        if (headerTitle != null) {
            headerTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

            headerTitle.setText(title);
        }
    }

    public void setTitle(@StringRes int titleId) {
        if (headerTitle != null) {
            headerTitle.setVisibility(titleId == -1 ? View.GONE : View.VISIBLE);
            if (titleId != -1) headerTitle.setText(titleId);
        }
    }

    public void setIcon(@DrawableRes int iconId) {
        if (headerIcon != null) {
            // Stored only when the icon view exists, so the saved icon stays 0 for layouts without
            // one; ids of 0 or below hide it.
            this.icon = iconId;
            headerIcon.setVisibility(iconId > 0 ? View.VISIBLE : View.GONE);
            if (iconId > 0) headerIcon.setImageResource(iconId);
        }
    }

    public void setImageCarousel(List<CarouselViewModel> imageCarousel) {
        if (indicator != null) {
            // Example: one image hides the indicator, two or more show it; a null list leaves the
            // condition false and shows it, then returns below without touching the adapter.
            indicator.setVisibility(imageCarousel != null && imageCarousel.size() < 2 ? GONE : VISIBLE);
        }

        if (imageCarousel == null) {
            return;
        }

        if (imageAdapter == null) {
            createWithDefaultAdapter(getContext());
        }

        this.imageCarouselList = imageCarousel;

        if (imageAdapter != null) {
            // Existing items are cleared first, so the adapter ends up holding exactly the new
            // list.
            if (!imageAdapter.isEmpty()) {
                imageAdapter.clear(false);
            }

            imageAdapter.addAll(imageCarouselList);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superState);
        // Texts are read back from the views, so a layout without a title view saves a null title.
        savedState.imageCarouselList = imageCarouselList;

        if (headerTitle != null) {
            savedState.title = headerTitle.getText().toString();
        }

        if (headerSubTitle != null) {
            savedState.subTitle = headerSubTitle.getText().toString();
        }

        savedState.icon = icon;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Assigned before setImageCarousel, which reassigns the same list and refills the adapter.
        this.imageCarouselList = savedState.imageCarouselList;
        this.icon = savedState.icon;

        setImageCarousel(imageCarouselList);

        // An empty or null saved title hides the title view again.
        setTitle(savedState.title);
        setSubTitle(savedState.subTitle);
        setIcon(icon);
    }

    /**
     * Fields are written and read in the same order: list, title, subtitle, icon; changing one
     * side alone breaks restoring.
     */
    static class SavedState extends BaseSavedState implements Parcelable {

        List<CarouselViewModel> imageCarouselList;
        String title, subTitle;
        int icon;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeList(imageCarouselList);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeInt(icon);
        }

        protected SavedState(Parcel in) {
            super(in);
            // Each item is read back by its own class's CREATOR. A null list written by writeList
            // reads back as null, and setImageCarousel then returns early.
            imageCarouselList = in.readArrayList(CarouselViewModel.class.getClassLoader());
            title = in.readString();
            subTitle = in.readString();
            icon = in.readInt();
        }

        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
