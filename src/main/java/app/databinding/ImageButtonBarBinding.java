/*
 * Gives typed access to the two image buttons and the label of the image button bar layout.
 * inflate creates the layout and delegates to bind. bind checks three children by id and throws a
 * NullPointerException naming the first one missing, so a returned binding has every field set.
 * rootLayout and getRoot both expose the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class ImageButtonBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final TextView labelText;

    /**
     * Same object as root: bind sets it from rootView rather than finding it by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private ImageButtonBarBinding(@NonNull ConstraintLayout root, @NonNull ImageButton firstButton,
            @NonNull ImageButton secondButton, @NonNull TextView labelText,
            @NonNull ConstraintLayout rootLayout) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached here. The manual addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.image_button_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonBarBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, and id still names the lookup that failed.
        missingId: {
            id = R.id.first_button;
            ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.button_bar_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Taken by cast because child lookup does not match the root view itself; rootView
            // must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ImageButtonBarBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    labelText, rootLayout);
        }
        // If first_button is missing, no later lookup runs, and the message reports only that id's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
