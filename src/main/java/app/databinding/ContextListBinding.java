/*
 * Wraps an inflated context_list layout so callers get typed references to its label, divider and
 * RecyclerView plus the LinearLayout root. Instances come from inflate, which inflates the layout
 * and hands the result to bind, or from bind on a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * View Binding for {@code R.layout.context_list}.
 */
public final class ContextListBinding implements ViewBinding {

    /**
     * Holds the same object as container, since bind passes the one cast rootView for both.
     */
    @NonNull private final LinearLayout root;

    /** View id: {@code label} */
    @NonNull public final TextView label;
    /** View id: {@code listDivider} */
    @NonNull public final View divider;
    /** View id: {@code list} */
    @NonNull public final RecyclerView list;
    /** The root view again. */
    @NonNull public final LinearLayout container;

    private ContextListBinding(
            @NonNull LinearLayout root,
            @NonNull TextView label,
            @NonNull View divider,
            @NonNull RecyclerView list,
            @NonNull LinearLayout container) {
        this.root = root;
        this.label = label;
        this.divider = divider;
        this.list = list;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContextListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContextListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so root is the inflated layout itself and bind receives it.
        View root = inflater.inflate(R.layout.context_list, parent, false);
        // True requires a non-null parent because addView is called on it; the one-argument
        // overload passes null and false, so it never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContextListBinding bind(@NonNull View rootView) {
        int id;
        missing: {
            // id is set before each lookup so that after a break it still holds the id that
            // failed; with label found but list_divider absent, the message names list_divider.
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missing;
            id = R.id.list_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missing;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missing;
            // A rootView that is not a LinearLayout throws ClassCastException here, after every
            // child was found.
            return new ContextListBinding(
                    (LinearLayout) rootView,
                    label,
                    divider,
                    list,
                    (LinearLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
