/*
 * Inflates or wraps the image_progress layout and exposes three ImageViews, a title TextView and a
 * ProgressBar under a ConstraintLayout root. Callers use either inflate overload or call bind on
 * an existing root. Every path ends in bind, which resolves the five children in a fixed order and
 * throws on the first missing one instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.starcool.R;

public final class ImageProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView titleText;

    /**
     * Constructor parameters follow the lookup order in bind, not the field order; the three
     * ImageView arguments share a type, so a reordering would compile and still mix them up.
     */
    private ImageProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull TextView titleText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return ImageProgressBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ImageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater only borrows the parent's layout params;
        // attachToParent true then adds the root by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.image_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageProgressBinding.bind(root);
    }

    @NonNull
    public static ImageProgressBinding bind(@NonNull View rootView) {
        // The id of the current lookup is kept so a missing view can be reported by name.
        int id;
        // Each null lookup breaks to the throw with id set to the failed view; for instance a
        // missing third_image leaves id at R.id.third_image, skips title_text and progress_bar,
        // and produces a message naming third_image.
        missingId: {
            id = R.id.first_image;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.third_image;
            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // The cast assumes progress_bar is declared as a ProgressBar; a view of another type
            // with this id fails with ClassCastException rather than the missing-view message.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ImageProgressBinding((ConstraintLayout) rootView, firstImage, secondImage,
                    thirdImage, titleText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
