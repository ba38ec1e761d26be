/*
 * Holds typed references to the views of the context bar screen layout, so callers avoid repeated
 * id lookups. An instance comes either from inflate, which builds the layout and hands the new
 * root to bind, or from bind called on a tree that is already inflated. bind looks up eleven child
 * views by id and throws a NullPointerException naming the first id it cannot find. If bind
 * returns, every public field is non-null for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

/**
 * Fields are final and set once, so a binding keeps pointing at the views it was bound to; binding
 * a different tree needs a new instance.
 */
public final class ContextBarScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ConstraintLayout layout1;

    @NonNull
    public final ConstraintLayout layout2;

    @NonNull
    public final ConstraintLayout layout3;

    @NonNull
    public final ContextBarView contextBar;

    @NonNull
    public final Button secondActionButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ContextBarScreenBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull Button actionButton, @NonNull ImageView leftIcon,
            @NonNull ImageView centerIcon, @NonNull ImageView rightIcon,
            @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
            @NonNull ConstraintLayout layout3, @NonNull ContextBarView contextBar,
            @NonNull Button secondActionButton, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.divider = divider;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.contextBar = contextBar;
        this.secondActionButton = secondActionButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the inflater has no container to build layout params from, and the
     * root's layout attributes wait until it is added somewhere.
     */
    @NonNull
    public static ContextBarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContextBarScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching is done by hand below, so bind always receives the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.context_bar_screen, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContextBarScreenBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break the message below
        // names exactly the view that failed.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and reaching the throw.
        // Because lookups run in this order, if both left_icon and progress_bar are missing, only
        // left_icon is reported.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.context_bar_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.center_icon;
            ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.layout1;
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.context_bar;
            ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
            if (contextBar == null) {
                break missingId;
            }

            id = R.id.second_action_button;
            Button secondActionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondActionButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast, not looked up, so rootView must itself be a ConstraintLayout or
            // this throws ClassCastException.
            return new ContextBarScreenBinding((ConstraintLayout) rootView, divider, actionButton,
                    leftIcon, centerIcon, rightIcon, layout1, layout2, layout3, contextBar,
                    secondActionButton, progressBar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // right_icon gives a message ending in id/right_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
