/*
 * Binds the two required ImageViews of R.layout.image_pair, left_image and right_image, under a
 * ConstraintLayout root. Inflation and binding follow the same detached-inflate, optional addView,
 * then bind sequence as the other bindings, and bind throws NullPointerException naming the first
 * of the two IDs it cannot find.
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

import com.bradavex.starcool.R;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    private ImagePairBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // left_image is checked first, so when both IDs are missing the error names
            // left_image.
            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage != null) {
                id = R.id.right_image;
                ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                if (rightImage != null) {
                    // The root cast comes last, so a root that is not a ConstraintLayout passes
                    // both lookups and then throws ClassCastException.
                    return new ImagePairBinding((ConstraintLayout) rootView, leftImage, rightImage);
                }
            }
            break missingId;
        }
        // id still holds whichever of the two IDs failed, and its resource name becomes the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is created detached, with parent only supplying layout params.
        View root = inflater.inflate(R.layout.image_pair, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since this line runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
