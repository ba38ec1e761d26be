/*
 * Holds typed references to the views of R.layout.detail_panel so callers skip repeated ID
 * lookups. Either inflate method builds the layout detached, optionally adds it to a parent, and
 * passes the root to bind. bind resolves thirteen child IDs in a fixed order and wraps them with
 * the root in one instance whose fields never change. The first missing ID stops bind with a
 * NullPointerException naming it; otherwise every public field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class DetailPanelBinding2 implements ViewBinding {
    /**
     * Not found by ID: this is the view handed to bind, cast to ConstraintLayout, and getRoot
     * returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final ContextBarView contextBar;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final ImageView icon;

    /**
     * Filled from R.id.detail_title; R.id.title_text is what fills subtitleText below, so these
     * two field names do not follow their IDs.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button secondaryButton;

    /**
     * Filled from R.id.title_text, the ID whose name matches titleText above.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so instances come only from bind, which passes each argument only after checking it
     * against null.
     */
    private DetailPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull Button primaryButton, @NonNull LinearLayout buttonRow, @NonNull ContextBarView contextBar, @NonNull Guideline startGuide, @NonNull Guideline endGuide, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull Button secondaryButton, @NonNull TextView subtitleText, @NonNull ImageView banner, @NonNull LinearLayout footer, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.buttonRow = buttonRow;
        this.contextBar = contextBar;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.icon = icon;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.banner = banner;
        this.footer = footer;
        this.footerText = footerText;
    }

    /**
     * Each lookup first stores its ID in id and then fetches the view; a null result falls out of
     * the nested ifs with id still holding the failed ID. For example, if the layout lacks
     * R.id.icon, six lookups succeed, id equals R.id.icon, the last six are skipped, and the
     * message names icon's resource. The lookup order therefore decides which ID is reported when
     * several are missing.
     */
    @NonNull
    public static DetailPanelBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.primary_button;
                // findChildViewById returns a type inferred from this variable, so a view with
                // this ID that is not a Button throws ClassCastException here rather than yielding
                // null.
                Button primaryButton = ViewBindings.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = R.id.button_row;
                    LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
                    if (buttonRow != null) {
                        id = R.id.context_bar;
                        ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
                        if (contextBar != null) {
                            id = R.id.start_guide;
                            Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
                            if (startGuide != null) {
                                id = R.id.end_guide;
                                Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
                                if (endGuide != null) {
                                    id = R.id.icon;
                                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                                    if (icon != null) {
                                        id = R.id.detail_title;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = R.id.secondary_button;
                                            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                                            if (secondaryButton != null) {
                                                id = R.id.title_text;
                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    id = R.id.banner;
                                                    ImageView banner = ViewBindings.findChildViewById(rootView, id);
                                                    if (banner != null) {
                                                        id = R.id.footer;
                                                        LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
                                                        if (footer != null) {
                                                            id = R.id.footer_text;
                                                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerText != null) {
                                                                // The root is cast only after all thirteen lookups
                                                                // succeed, so a root of another type throws
                                                                // ClassCastException instead of the missing-ID
                                                                // error.
                                                                return new DetailPanelBinding2((ConstraintLayout) rootView, divider, primaryButton, buttonRow, contextBar, startGuide, endGuide, icon, titleText, secondaryButton, subtitleText, banner, footer, footerText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id left by the failed lookup into a package:id/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The label and this local both use the name missingId, which Java allows because labels
        // live in their own namespace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shortcut with no parent, so the root gets no parent-derived layout params and is attached
     * nowhere.
     */
    @NonNull
    public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while the view stays detached; addView below does any attaching, so the view is added at
        // most once.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null because
            // addView is called on it.
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing ID throws with the inflated view
        // already inside parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
