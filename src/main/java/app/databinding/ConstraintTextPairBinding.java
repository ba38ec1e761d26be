/*
 * Binds a ConstraintLayout-rooted layout that holds two TextViews and exposes them as fields.
 * inflateInto inflates the layout, optionally adds it to a container, and passes the root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when both are found;
 * otherwise it throws with the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    private ConstraintTextPairBinding(ConstraintLayout rootView, TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextPairBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so breaking out of this labeled block
        // leaves the failing id for the message below. For example, if the first text is present
        // but the second is not, the message names the second id.
        missingId: {
            id = com.bradavex.starcool.R.id.text_pair_first_text;
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when the id is absent.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.text_pair_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new ConstraintTextPairBinding((ConstraintLayout) rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ConstraintTextPairBinding inflateInto(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        View root = inflater.inflate(com.bradavex.starcool.R.layout.constraint_text_pair, container, false);
        // container must be non-null when attachToRoot is true, because it is dereferenced here.
        if (attachToRoot) {
            container.addView(root);
        }

        return bind(root);
    }
}
