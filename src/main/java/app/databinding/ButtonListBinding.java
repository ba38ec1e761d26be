/*
 * Gives typed access to the five required child views of the button_list layout and to its
 * ConstraintLayout root. Construction runs one way: inflate passes a null parent to
 * inflateAndAttach, which inflates the layout and may add it to a parent, and both end in bind.
 * bind looks up each child by id and calls the private constructor only when all five are found.
 * Callers therefore get either a fully populated holder with final fields or a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradavex.starcool.R;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ButtonListBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
            @NonNull ImageView iconImage, @NonNull LinearLayout listLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ButtonListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can use it for layout parameters
        // while adding is left to the next step. When attachToParent is true the parent must be
        // non-null, because addView is called on it.
        View rootView = inflater.inflate(R.layout.button_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error names the missing one
        int id = R.id.list_action_button;
        // Lookups run in a fixed order and stop at the first miss, so later ids are never searched
        // when an earlier one is absent.
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.list_icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.list_layout;
                LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (listLayout != null) {
                    id = R.id.list_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.list_subtitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The root cast happens only after every child is found, so a missing
                            // child is reported before a root of the wrong type could raise
                            // ClassCastException.
                            return new ButtonListBinding((ConstraintLayout) rootView, actionButton, iconImage, listLayout, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // Example: if list_action_button and list_icon exist but list_layout does not, id still
        // holds R.id.list_layout here and the message gives its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
