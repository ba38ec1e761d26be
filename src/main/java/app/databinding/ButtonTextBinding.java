/*
 * Binds the views of one inflated layout into typed fields. inflate builds the view tree from
 * R.layout.x and passes its root to bind, which looks up the Button and both TextViews by ID and
 * wraps them in a new instance. bind can also be called on a root that was inflated elsewhere.
 * Instances hold only final fields, and getRoot returns the ConstraintLayout the lookups started
 * from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Binding for the layout R.layout.x: one Button and two TextViews, all required.
 */
public final class ButtonTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Button actionButton;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    private ButtonTextBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Button actionButton, @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ButtonTextBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from,
        // and nothing is attached; the caller places getRoot into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ButtonTextBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached but still passes parent so the root gets layout params that
        // fit it, and does the attaching by hand below. A true attachToParent therefore needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ButtonTextBinding bind(@androidx.annotation.NonNull View rootView) {
        // id keeps the last ID tried, so when a lookup fails the code after the block names that
        // view; for example, if the title lookup fails, id still holds R.id.z6.
        int id;
        missingId: {
            id = R.id.p2;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.z6;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.hc;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the root itself to be
            // a ConstraintLayout.
            return new ButtonTextBinding((ConstraintLayout) rootView, actionButton, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the integer ID into its resource name for the message, and the
        // exception is not caught here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
