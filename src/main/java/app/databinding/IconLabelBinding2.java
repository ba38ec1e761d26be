/*
 * Inflates or wraps the icon_label layout and exposes its ImageView and TextView beneath a
 * ConstraintLayout root. bind looks up the image first and then the text, and throws naming the
 * first id that is missing, so both fields are non-null once constructed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.starcool.R;

public final class IconLabelBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    private IconLabelBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IconLabelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return IconLabelBinding2.inflate(inflater, null, false);
    }

    @NonNull
    public static IconLabelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; attachment happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.icon_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return IconLabelBinding2.bind(root);
    }

    @NonNull
    public static IconLabelBinding2 bind(@NonNull View rootView) {
        // The id of the current lookup is kept so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id still holding the failed id; if icon_image is missing,
        // label_text is never searched and the message names icon_image.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if bind is given a root of
            // another type.
            return new IconLabelBinding2((ConstraintLayout) rootView, iconImage, labelText);
        }
        // The id is resolved to a name only on this failure path, after the block has been left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
