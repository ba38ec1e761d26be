/*
 * Binds the edit_form layout: two EditText inputs, their two TextView labels and a divider of any
 * View type, all under a ConstraintLayout root. inflate defers to inflateAndAttach, which inflates
 * the layout and may add it to a parent before calling bind. bind searches the five ids in order
 * and constructs the holder only when every one is found. A missing view ends the chain at once
 * and raises a NullPointerException carrying that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradavex.starcool.R;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final EditText inputName;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final EditText inputEmail;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final View divider;

    private EditFormBinding(@NonNull ConstraintLayout root, @NonNull EditText inputName,
            @NonNull TextView nameLabel, @NonNull EditText inputEmail,
            @NonNull TextView emailLabel, @NonNull View divider) {
        this.root = root;
        this.inputName = inputName;
        this.nameLabel = nameLabel;
        this.inputEmail = inputEmail;
        this.emailLabel = emailLabel;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. When attachToParent is true the parent must
        // be non-null, because addView is called on it below.
        View rootView = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error names the missing one
        int id = R.id.input_name;
        EditText inputName = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (inputName != null) {
            id = R.id.name_label;
            TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameLabel != null) {
                id = R.id.input_email;
                EditText inputEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (inputEmail != null) {
                    id = R.id.email_label;
                    TextView emailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (emailLabel != null) {
                        id = R.id.form_divider;
                        // There is no cast here, so the divider may be any View subclass in the
                        // layout.
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            return new EditFormBinding((ConstraintLayout) rootView, inputName, nameLabel, inputEmail, emailLabel, divider);
                        }
                    }
                }
            }
        }
        // Example: with input_name, name_label and input_email present but email_label absent, id
        // is R.id.email_label here and form_divider is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
