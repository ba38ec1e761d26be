/*
 * Binds the progress row layout: a title, two progress bars, a status icon and a value text, each
 * resolved by id under the row root. inflate builds the row and calls bind. bind either returns a
 * binding whose five child fields are all non-null, or throws a NullPointerException for the first
 * id that has no view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class ProgressRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ProgressBar firstProgressBar;

    @NonNull
    public final ProgressBar secondProgressBar;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView valueText;

    private ProgressRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
            @NonNull ProgressBar firstProgressBar, @NonNull ProgressBar secondProgressBar,
            @NonNull ImageView statusIcon, @NonNull TextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.firstProgressBar = firstProgressBar;
        this.secondProgressBar = secondProgressBar;
        this.statusIcon = statusIcon;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching is done manually below
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.progress_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressRowBinding bind(@NonNull View rootView) {
        int id;
        // Checks run title, first bar, second bar, icon, value. The first absent view in that
        // order is the one reported, even if later ones are also missing.
        missingId: {
            id = R.id.progress_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.first_progress_bar;
            ProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (firstProgressBar == null) {
                break missingId;
            }

            id = R.id.second_progress_bar;
            ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (secondProgressBar == null) {
                break missingId;
            }

            id = R.id.progress_status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.progress_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, so a tree whose root is another type
            // throws ClassCastException, but only after all five lookups succeed.
            return new ProgressRowBinding((ConstraintLayout) rootView, titleText, firstProgressBar,
                    secondProgressBar, statusIcon, valueText);
        }
        // For a missing second_progress_bar, id equals R.id.second_progress_bar, and
        // getResourceName turns it into the readable package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
