/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root, since no child views
 * are looked up. Both inflate overloads build the view tree from the layout resource and pass its
 * root to bind, which checks the view and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ConstraintRootBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ConstraintRootBinding2 bind(@NonNull View rootView) {
        // A null root is reported with the message "rootView" before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException(
                    "rootView"
            );
        }
        // A root of any other class fails here with ClassCastException.
        ConstraintLayout typedView = (ConstraintLayout) rootView;
        return new ConstraintRootBinding2(typedView);
    }

    @NonNull
    public static ConstraintRootBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRootBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                com.bradavex.starcool.R.layout.constraint_root_2,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
