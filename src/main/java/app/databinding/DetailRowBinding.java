/*
 * Binds the detail row layout to typed fields. inflate builds the row and passes its root to bind,
 * and bind resolves six child views by id, stopping with a NullPointerException at the first one
 * that is absent. The root is exposed twice, through getRoot and through rootLayout, and both hold
 * the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final LinearLayout rowContainer;

    /**
     * Not found by id: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final ImageView statusIcon;

    private DetailRowBinding(@NonNull ConstraintLayout root, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull LinearLayout rowContainer,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView valueText,
            @NonNull TextView unitText, @NonNull ImageView statusIcon) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.rowContainer = rowContainer;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.unitText = unitText;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching happens below so bind always
        // gets the row root. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps past the return to the throw, with id still set to the view that
        // was missing.
        missingId: {
            id = R.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.row_container;
            LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
            if (rowContainer == null) {
                break missingId;
            }

            // findChildViewById searches only beneath rootView, so the root is taken by cast
            // instead. This cast runs before the last three lookups, so a wrong root type throws
            // ClassCastException even if one of those views is also missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.detail_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.detail_status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            return new DetailRowBinding((ConstraintLayout) rootView, primaryText, secondaryText,
                    rowContainer, rootLayout, valueText, unitText, statusIcon);
        }
        // For example, when only unit_text is missing, the first four lookups succeed, id is
        // R.id.unit_text, and the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
