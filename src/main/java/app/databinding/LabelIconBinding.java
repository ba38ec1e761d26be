/*
 * Inflates or wraps the label_icon layout and exposes a title TextView and an ImageView under a
 * ConstraintLayout root. bind resolves the text view and then the image by id and throws naming
 * the first missing one, so a constructed binding holds both.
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

public final class LabelIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order matches the lookup order in bind, text first and image second, which
     * differs from the field declaration order.
     */
    private LabelIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LabelIconBinding inflate(@NonNull LayoutInflater inflater) {
        return LabelIconBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LabelIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true it must be non-null
        // because the root is added to it below.
        View root = inflater.inflate(R.layout.label_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LabelIconBinding.bind(root);
    }

    @NonNull
    public static LabelIconBinding bind(@NonNull View rootView) {
        // The id of the current lookup is kept so a missing view can be reported by name.
        int id;
        // A missing title_text stops here before title_icon is searched, and the message names
        // title_text.
        missingId: {
            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The iconImage field is filled from the title_icon id, so a layout edit must keep
            // that id on an ImageView.
            id = R.id.title_icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            return new LabelIconBinding((ConstraintLayout) rootView, titleText, iconImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
