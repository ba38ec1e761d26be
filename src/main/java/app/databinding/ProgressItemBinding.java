/*
 * Binds the progress_item layout: a title, an icon and a ProgressBar under a LinearLayout root,
 * which is also exposed as contentLayout. inflate and inflateAndAttach both end in bind. bind
 * casts the root, finds the three children in order and returns the holder only when all are
 * present; a missing one raises a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradavex.starcool.R;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This is the same object as root, since bind passes one reference for both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProgressItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. When attachToParent is true the parent must
        // be non-null, because addView is called on it below.
        View rootView = inflater.inflate(R.layout.progress_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a LinearLayout fails with ClassCastException
        // before any child lookup.
        LinearLayout layoutRoot = (LinearLayout) rootView;
        // id tracks the view being looked up, so the error names the missing one
        int id = R.id.progress_item_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.progress_item_icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.progress_item_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    return new ProgressItemBinding(layoutRoot, layoutRoot, titleText, iconImage, progressBar);
                }
            }
        }
        // Example: if progress_item_title is found but progress_item_icon is not, id holds
        // R.id.progress_item_icon here and the bar is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
