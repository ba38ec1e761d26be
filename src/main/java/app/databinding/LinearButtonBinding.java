/*
 * Wraps a layout whose root is a LinearLayout holding one required Button. inflate builds
 * R.layout.y0 and passes its root to bind, which finds the Button by ID. It exposes the root a
 * second time as a public field, so linearLayout and getRoot return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Unlike the other bindings, its one child lookup is the Button; the layout field needs no lookup
 * because it is the root.
 */
public final class LinearButtonBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final Button button;

    /**
     * The same object as rootView, cast in bind; changes made through either reference affect one
     * view.
     */
    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    private LinearButtonBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull Button button, @androidx.annotation.NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.button = button;
        this.linearLayout = linearLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LinearButtonBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places getRoot into a hierarchy.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LinearButtonBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that parent only supplies layout params; with attachToParent
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.y0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LinearButtonBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID under lookup, so the error after the block reports the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.m1;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // No lookup is needed here: the root itself is cast, and this cast requires the
            // layout's root to be a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView;

            return new LinearButtonBinding((LinearLayout) rootView, button, linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
