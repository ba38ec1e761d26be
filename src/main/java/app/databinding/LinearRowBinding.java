/*
 * Binds a row whose root is a LinearLayout, exposing six looked-up children plus the root.
 * leftSection is not searched for: it is the root itself cast to LinearLayout, so leftSection and
 * getRoot return the same object. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind fills the references in a fixed order and stops with an
 * exception at the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    /**
     * Refers to the same LinearLayout as rootView, not to a separate child, so padding, visibility
     * or children changed through either reference affect the same view.
     */
    @NonNull
    public final LinearLayout leftSection;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final LinearLayout rightSection;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView footerText;

    private LinearRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull LinearLayout leftSection, @NonNull TextView leftText,
            @NonNull LinearLayout rightSection, @NonNull TextView rightText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.leftSection = leftSection;
        this.leftText = leftText;
        this.rightSection = rightSection;
        this.rightText = rightText;
        this.footerText = footerText;
    }

    @NonNull
    public static LinearRowBinding bind(@NonNull View rootView) {
        // Lookup order is title, icon, left text, right section, right text, footer; with several
        // ids missing, only the first in this order is named in the exception.
        int id = com.bradavex.starcool.R.id.row_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.row_icon_image;
        // The generic lookup result is cast to ImageView on assignment, so a view with this id but
        // another class throws ClassCastException here.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view itself carries this id, so it is bound without a lookup
        LinearLayout leftSection = (LinearLayout) rootView;
        // The root was cast just above, so a root that is not a LinearLayout fails there with
        // ClassCastException, after the title and icon lookups but before this one.
        id = com.bradavex.starcool.R.id.row_left_text;
        TextView leftText = ViewBindings.findChildViewById(rootView, id);
        if (leftText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.row_right_section;
        LinearLayout rightSection = ViewBindings.findChildViewById(rootView, id);
        if (rightSection == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.row_right_text;
        TextView rightText = ViewBindings.findChildViewById(rootView, id);
        if (rightText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.row_footer_text;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same root is cast a second time here for the root field; at this point the earlier
        // cast has already succeeded, so this one cannot fail.
        return new LinearRowBinding((LinearLayout) rootView, titleText, iconImage, leftSection, leftText, rightSection, rightText, footerText);
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from the
        // parent without attaching, and the check below decides on attaching.
        View root = inflater.inflate(
                com.bradavex.starcool.R.layout.linear_row,
                parent,
                false
        );
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing child throws with the row already in the
        // parent.
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root LinearLayout, which is also the object held in leftSection.
        return rootView;
    }
}
