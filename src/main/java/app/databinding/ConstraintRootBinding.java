/*
 * Wraps a layout whose root is a ConstraintLayout and exposes no child views. inflate delegates to
 * inflateInto, which inflates the layout and hands the root to bind; bind casts that root and
 * stores it for getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ConstraintRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRootBinding bind(@NonNull View rootView) {
        // A null root fails here with a named exception. A view that is not a ConstraintLayout
        // fails the cast below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ConstraintRootBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ConstraintRootBinding inflateInto(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // The container is passed with attachToRoot false, so the inflater can build layout params
        // from the parent without adding the view. Adding happens on the next lines.
        View root = inflater.inflate(com.bradavex.starcool.R.layout.constraint_root, container, false);
        if (attachToRoot) {
            container.addView(root);
        }

        return bind(root);
    }
}
