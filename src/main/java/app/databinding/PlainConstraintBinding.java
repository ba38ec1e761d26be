/*
 * Holds a layout whose root must be a ConstraintLayout and offers nothing but that root. The
 * inflate overloads inflate the layout resource, optionally attach it, and pass it to bind, which
 * rejects null before casting.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlainConstraintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private PlainConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PlainConstraintBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast silently, because casting null
        // succeeds in Java.
        if (rootView == null) {
            throw new NullPointerException(
                    "rootView"
            );
        }
        // If the inflated root is not a ConstraintLayout, ClassCastException is thrown here.
        ConstraintLayout typedView = (ConstraintLayout) rootView;
        return new PlainConstraintBinding(typedView);
    }

    @NonNull
    public static PlainConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlainConstraintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                com.bradavex.starcool.R.layout.plain_constraint,
                parent,
                false
        );
        // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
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
