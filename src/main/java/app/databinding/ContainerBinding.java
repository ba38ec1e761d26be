/*
 * Inflates or wraps the container layout, which exposes no child views, so the binding holds only
 * its root ConstraintLayout. The inflate overloads delegate to bind, which does no lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.starcool.R;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ContainerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return ContainerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ContainerBinding.bind(root);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        // With no child lookup that could fail, a null root is caught here explicitly; a root that
        // is not a ConstraintLayout fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContainerBinding((ConstraintLayout) rootView);
    }
}
