/*
 * Binds the guideline layout, whose only child field may be absent. bind looks up the guideline by
 * id and keeps null rather than failing, so callers must null-check guideline before using it.
 * inflate creates the layout and passes its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class GuidelineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @Nullable
    public final Guideline guideline;

    private GuidelineBinding(@NonNull ConstraintLayout root, @Nullable Guideline guideline) {
        this.root = root;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. When attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.guideline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidelineBinding bind(@NonNull View rootView) {
        // The guideline is optional in this layout, so a missing view is not an error
        Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

        // The root cast is the only check here; a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new GuidelineBinding((ConstraintLayout) rootView, guideline);
    }
}
