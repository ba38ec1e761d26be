/*
 * Binds a layout whose root is a ConstraintLayout and that holds two required ImageViews. Either
 * inflate overload builds the view tree from the layout resource and hands the root to bind. bind
 * looks up the first image and then the second, fails on whichever is missing first, then casts
 * the root and stores all three references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    private TwoImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    public static TwoImageBinding bind(@NonNull View rootView) {
        // If both images are missing, only first_image is named, because the method throws before
        // the second lookup runs.
        int id = com.bradavex.starcool.R.id.first_image;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage == null) {
            // getResourceName yields the full package:id/name form, so the message ends with
            // ":id/first_image" after the package part.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.second_image;
        ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
        if (secondImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after both images are found, so a wrong root class surfaces only
        // when both children exist.
        ConstraintLayout typedView = (ConstraintLayout) rootView;
        return new TwoImageBinding(typedView, firstImage, secondImage);
    }

    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent, the inflater builds the root's layout params from it while
        // leaving it detached until the check below.
        View root = inflater.inflate(
                com.bradavex.starcool.R.layout.two_image,
                parent,
                false
        );
        // A true attachToParent requires a non-null parent; the root is attached before bind runs,
        // so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
