/*
 * Wraps an action_section view so callers get its root typed as a ConstraintLayout. inflate builds
 * the view and hands it to bind. bind looks up no child views, so it only checks for null and
 * casts the root.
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

/**
 * Binding for action_section, the section included as a header, footer or row by other layouts.
 * Callers only need its root, so only the root is held.
 */
public final class ActionSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActionSectionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActionSectionBinding bind(@NonNull View rootView) {
        // This null check is the only validation bind does. A root that is not a ConstraintLayout
        // fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActionSectionBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ActionSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout params.
        // Attaching is done by hand below, which means attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.action_section, parent, false);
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
