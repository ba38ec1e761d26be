/*
 * Binds a FrameLayout-rooted layout containing three ImageViews and a TextView label. inflateInto
 * inflates the layout without attaching it, adds it to the container only when attachToRoot is
 * set, and then calls bind. bind resolves the four children by id and returns a binding holding
 * them, or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImagesBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView label;

    /**
     * This image is looked up last in bind, after the label. A layout missing both the label and
     * this image therefore reports the label.
     */
    public final ImageView thirdImage;

    private FrameImagesBinding(FrameLayout rootView, ImageView firstImage, ImageView secondImage,
            TextView label, ImageView thirdImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
        this.thirdImage = thirdImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameImagesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching. After a break, the variable identifies the
        // child that was absent, and getResourceName turns it into a readable name for the
        // message.
        missingId: {
            id = com.bradavex.starcool.R.id.frame_first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.frame_second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.frame_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.frame_third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            // This is reached only when all four lookups found views. The root itself is cast to
            // FrameLayout and is never searched by id.
            return new FrameImagesBinding(
                        (FrameLayout) rootView, firstImage, secondImage, label, thirdImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as container means the inflated root gets no parent layout params and is
        // never attached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static FrameImagesBinding inflateInto(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        View root = inflater.inflate(com.bradavex.starcool.R.layout.frame_images, container, false);
        if (attachToRoot) {
            container.addView(root);
        }

        return bind(root);
    }
}
