/*
 * Binds the single_view layout: a ConstraintLayout root with one required child of any View type.
 * inflate and inflateAndAttach end in bind, which looks up that child once. It either builds the
 * holder or throws a NullPointerException naming content_view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradavex.starcool.R;

public final class SingleViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View contentView;

    private SingleViewBinding(@NonNull ConstraintLayout root, @NonNull View contentView) {
        this.root = root;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SingleViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. When attachToParent is true the parent must
        // be non-null, because addView is called on it below.
        View rootView = inflater.inflate(R.layout.single_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static SingleViewBinding bind(@NonNull View rootView) {
        int id = R.id.content_view;
        // The result is kept as a plain View, so no cast can fail on the child's type.
        View contentView = ViewBindings.findChildViewById(rootView, id);
        if (contentView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens after the lookup, so a missing child is reported before a wrong
        // root type would be.
        return new SingleViewBinding((ConstraintLayout) rootView, contentView);
    }
}
