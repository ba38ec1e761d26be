/*
 * Wraps the root_layout layout, which has no required children, so the binding holds only its
 * ConstraintLayout root. inflate and inflateAndAttach inflate it, may add it to a parent and pass
 * it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.bradavex.starcool.R;

public final class RootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private RootBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RootBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. When attachToParent is true the parent must
        // be non-null.
        View rootView = inflater.inflate(R.layout.root_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static RootBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException with the message
        // "rootView". A non-null root of another type fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootBinding((ConstraintLayout) rootView);
    }
}
