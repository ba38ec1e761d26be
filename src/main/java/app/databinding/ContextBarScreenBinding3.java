/*
 * Maps the view tree of R.layout.y_u onto typed fields. inflate builds the tree unattached,
 * optionally adds it to a parent, and hands the root to bind. bind resolves each required child by
 * ID in a fixed order and stops at the first one that is absent. It turns the included panel's
 * root into a nested IconLabelBinding before it continues. An instance is built only when every
 * lookup succeeds; otherwise a NullPointerException names the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

/**
 * Binding for R.layout.y_u with thirteen required views. The included layout is exposed
 * through its own IconLabelBinding, not as a raw View.
 */
public final class ContextBarScreenBinding3 implements ViewBinding {
    /**
     * The layout's own root, kept private and reached only through getRoot; every public field is
     * a view found beneath it.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ContextBarView contextBar;

    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView footerText;

    /**
     * Built in bind from the view found under R.id.f6, so that view is the root of this nested
     * binding.
     */
    @androidx.annotation.NonNull
    public final IconLabelBinding includedPanel;

    @androidx.annotation.NonNull
    public final TextView infoText;

    @androidx.annotation.NonNull
    public final ImageView iconImage;

    @androidx.annotation.NonNull
    public final TextView labelText;

    /**
     * Only looked up here; adapter and layout manager are left to whoever uses this binding.
     */
    @androidx.annotation.NonNull
    public final RecyclerView listView;

    @androidx.annotation.NonNull
    public final Button primaryButton;

    @androidx.annotation.NonNull
    public final Button secondaryButton;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView valueText;

    /**
     * Parameters follow the lookup order in bind, not the field order. Several share a type
     * (TextView, Button), so swapping two of them would still compile and silently bind the wrong
     * view to a field.
     */
    private ContextBarScreenBinding3(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Button primaryButton, @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull ContextBarView contextBar, @androidx.annotation.NonNull TextView subtitleText,
            @androidx.annotation.NonNull Button secondaryButton, @androidx.annotation.NonNull IconLabelBinding includedPanel,
            @androidx.annotation.NonNull TextView labelText, @androidx.annotation.NonNull TextView infoText,
            @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull ImageView iconImage, @androidx.annotation.NonNull TextView valueText,
            @androidx.annotation.NonNull TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.contextBar = contextBar;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.includedPanel = includedPanel;
        this.labelText = labelText;
        this.infoText = infoText;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ContextBarScreenBinding3 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the caller adds getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ContextBarScreenBinding3 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached even when attaching is requested, so the root gets layout params
        // derived from parent while addView below does the attaching. A true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.y_u, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ContextBarScreenBinding3 bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID being looked up. After a break out of the block it still names the view
        // that was not found; for example, R.id.c7 if the label text is the first one missing.
        int id;
        missingId: {
            id = R.id.q2;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.g2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.w2;
            // The lookup is generic, so the assignment casts the result; a view of another class
            // under R.id.w2 fails here with a ClassCastException rather than taking the
            // missing-view path.
            ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
            if (contextBar == null) {
                break missingId;
            }

            id = R.id.z3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.e4;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.f6;
            // Kept as a plain View, since it only serves as the root handed to
            // IconLabelBinding.bind; only its presence is checked here.
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // Binds the included panel right away, so its own lookups run before the rest of this
            // layout's views are searched.
            IconLabelBinding binding_includedPanel = IconLabelBinding.bind(includedPanel);

            id = R.id.c7;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.fd;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.gd;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.yc;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.hd;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.id;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.jd;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout and runs only after all thirteen lookups
            // have passed.
            return new ContextBarScreenBinding3((ConstraintLayout) rootView, primaryButton, titleText, contextBar, subtitleText, secondaryButton, binding_includedPanel, labelText, infoText, listView, contentLayout, iconImage, valueText, footerText);
        }
        // Converts the failing integer ID into its resource name so the message says which view is
        // absent; the exception propagates to callers of bind and inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
