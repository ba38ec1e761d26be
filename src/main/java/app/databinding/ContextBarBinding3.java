/*
 * Gives typed access to thirteen child views of a layout whose root is a ConstraintLayout. Either
 * inflate overload builds the view tree from the layout resource and passes the root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent. Only after
 * every lookup succeeds is the root cast and every reference stored in a final field, which
 * callers then read directly, with getRoot returning the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.DigitsView;

public final class ContextBarBinding3 implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, so the root reference cannot be replaced
     * after construction.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ContextBarView contextBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final DigitsView digitsView;
    @NonNull
    public final TextView unitText;
    /**
     * Guideline is a ConstraintLayout helper that is not drawn; its position changes through
     * setGuidelineBegin, setGuidelineEnd or setGuidelinePercent rather than through content.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView detailText;

    private ContextBarBinding3(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ContextBarView contextBar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView valueText,
            @NonNull DigitsView digitsView, @NonNull TextView unitText,
            @NonNull Guideline guideline, @NonNull LinearLayout container,
            @NonNull ProgressBar progressBar, @NonNull TextView labelText,
            @NonNull TextView statusText, @NonNull TextView detailText) {
        this.rootView = rootView;
        this.divider = divider;
        this.contextBar = contextBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.digitsView = digitsView;
        this.unitText = unitText;
        this.guideline = guideline;
        this.container = container;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    @NonNull
    public static ContextBarBinding3 bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each failure branch reads the id that was
        // just searched for when it builds its message.
        int id = com.bradavex.starcool.R.id.divider;
        // Lookups run in a fixed order starting here, so if several ids are missing only the first
        // in this order is reported, and the remaining lookups are not attempted.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            // getResourceName returns the full name in package:id/name form, so the message ends
            // with something like ":id/divider" after the package part.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.context_bar;
        // The generic result of findChildViewById is cast to the declared type on assignment, so a
        // view with this id but another class throws ClassCastException here instead of reaching
        // the null check.
        ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
        if (contextBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.value_text;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.digits_view;
        DigitsView digitsView = ViewBindings.findChildViewById(rootView, id);
        if (digitsView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.unit_text;
        TextView unitText = ViewBindings.findChildViewById(rootView, id);
        if (unitText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = com.bradavex.starcool.R.id.detail_text;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after all children are found, so a non-ConstraintLayout root with
        // a missing child reports the missing child first.
        ConstraintLayout typedView = (ConstraintLayout) rootView;
        return new ContextBarBinding3(typedView, divider, contextBar, titleText, subtitleText, valueText, digitsView, unitText, guideline, container, progressBar, labelText, statusText, detailText);
    }

    @NonNull
    public static ContextBarBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
        // layout attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContextBarBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params from the
        // parent while leaving the attach decision to the check below.
        View root = inflater.inflate(
                com.bradavex.starcool.R.layout.context_bar_3,
                parent,
                false
        );
        // A true attachToParent requires a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is added, so if a required child is missing the exception is
        // thrown with the root already in the parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout instance that bind received.
        return rootView;
    }
}
