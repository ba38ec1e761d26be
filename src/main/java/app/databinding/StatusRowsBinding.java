/*
 * Inflates or wraps the status_rows layout and exposes its row LinearLayouts and their TextViews,
 * with a LinearLayout as the root. bind resolves the children by id in a fixed order and throws
 * naming the first missing one. The secondRow field is not looked up at all but is the root view
 * itself, so a caller gets the same object from getRoot and secondRow.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.starcool.R;

public final class StatusRowsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final TextView firstValue;

    /**
     * Holds the same LinearLayout as rootView, set from the cast root in bind rather than from a
     * child lookup.
     */
    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final TextView fifthValue;

    /**
     * All eleven parameters are either TextView or LinearLayout, so the argument order in bind
     * must match this list exactly or views would be swapped without a compile error.
     */
    private StatusRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabel, @NonNull LinearLayout firstRow, @NonNull TextView firstValue, @NonNull LinearLayout secondRow, @NonNull TextView secondValue, @NonNull LinearLayout thirdRow, @NonNull TextView thirdValue, @NonNull TextView fourthValue, @NonNull LinearLayout fifthRow, @NonNull TextView fifthValue) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.firstValue = firstValue;
        this.secondRow = secondRow;
        this.secondValue = secondValue;
        this.thirdRow = thirdRow;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthRow = fifthRow;
        this.fifthValue = fifthValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StatusRowsBinding inflate(@NonNull LayoutInflater inflater) {
        return StatusRowsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static StatusRowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true the root is added
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.status_rows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return StatusRowsBinding.bind(root);
    }

    @NonNull
    public static StatusRowsBinding bind(@NonNull View rootView) {
        // The id of the current lookup is kept so a missing view can be reported by name.
        int id;
        // A null lookup breaks to the throw with id left at the failed view; for instance a
        // missing third_row skips the remaining four lookups and the message names third_row.
        missingId: {
            id = R.id.first_label;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.first_row;
            // Lookups here cover only views below the root; the second row gets no lookup and
            // comes from the cast further down.
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.first_value;
            TextView firstValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            // This cast runs only after the first three lookups succeed, and a root that is not a
            // LinearLayout fails here with ClassCastException before any later view is searched.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.second_value;
            TextView secondValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = R.id.third_row;
            LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.third_value;
            TextView thirdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            id = R.id.fourth_value;
            TextView fourthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthValue == null) {
                break missingId;
            }

            id = R.id.fifth_row;
            LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.fifth_value;
            TextView fifthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthValue == null) {
                break missingId;
            }

            // rootView_ fills the secondRow slot, so the root is passed twice, once as the binding
            // root and once as the second row.
            return new StatusRowsBinding((LinearLayout) rootView, firstLabel, firstRow, firstValue,
                    rootView_, secondValue, thirdRow, thirdValue, fourthValue, fifthRow, fifthValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
