/*
 * Binds R.layout.refrigerant_screen with a mix of required and optional views. bind demands four
 * children, context_bar, refrigerant_view, resistance_view and temperature_view, and throws
 * NullPointerException naming the first of them it cannot find. The other nine lookups simply
 * store whatever they return, null included, so callers must null-check every @Nullable field
 * before use. Inflation follows the same detached-inflate, optional addView, then bind sequence as
 * the other bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.TabsView;
import com.bradavex.starcool.views.inputGroupViews.RefrigerantView;
import com.bradavex.starcool.views.inputGroupViews.ResistanceView;
import com.bradavex.starcool.views.inputGroupViews.TemperatureView;

public final class RefrigerantScreenBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    public final ConstraintLayout contentLayout;

    @Nullable
    public final ViewFlipper flipper;

    @NonNull
    public final ContextBarView contextBar;

    @Nullable
    public final Guideline guideline;

    @Nullable
    public final ImageView image;

    @Nullable
    public final ConstraintLayout leftPanel;

    @Nullable
    public final ConstraintLayout centerPanel;

    @Nullable
    public final ConstraintLayout rightPanel;

    /**
     * Required: bind throws before construction if R.id.refrigerant_view is absent, so this field
     * is non-null on every instance.
     */
    @NonNull
    public final RefrigerantView refrigerantView;

    @NonNull
    public final ResistanceView resistanceView;

    @Nullable
    public final TabsView tabsView;

    @NonNull
    public final TemperatureView temperatureView;

    /**
     * Optional and filled from R.id.title_text.
     */
    @Nullable
    public final TextView titleText;

    private RefrigerantScreenBinding(@NonNull ConstraintLayout rootLayout, @Nullable ConstraintLayout contentLayout, @Nullable ViewFlipper flipper, @NonNull ContextBarView contextBar, @Nullable Guideline guideline, @Nullable ImageView image, @Nullable ConstraintLayout leftPanel, @Nullable ConstraintLayout centerPanel, @Nullable ConstraintLayout rightPanel, @NonNull RefrigerantView refrigerantView, @NonNull ResistanceView resistanceView, @Nullable TabsView tabsView, @NonNull TemperatureView temperatureView, @Nullable TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.flipper = flipper;
        this.contextBar = contextBar;
        this.guideline = guideline;
        this.image = image;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.refrigerantView = refrigerantView;
        this.resistanceView = resistanceView;
        this.tabsView = tabsView;
        this.temperatureView = temperatureView;
        this.titleText = titleText;
    }

    /**
     * Only the four required lookups assign id first, so optional lookups never change which ID
     * the error names. If refrigerant_view and resistance_view are both absent, the message names
     * refrigerant_view because it is checked first.
     */
    @NonNull
    public static RefrigerantScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These optional lookups run before contextBar is checked, so they happen even on a
            // call that ends by throwing.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, R.id.flipper);
            id = R.id.context_bar;
            ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
            if (contextBar != null) {
                Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
                ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
                ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.left_panel);
                ConstraintLayout centerPanel = ViewBindings.findChildViewById(rootView, R.id.center_panel);
                ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.right_panel);
                id = R.id.refrigerant_view;
                RefrigerantView refrigerantView = ViewBindings.findChildViewById(rootView, id);
                if (refrigerantView != null) {
                    id = R.id.resistance_view;
                    ResistanceView resistanceView = ViewBindings.findChildViewById(rootView, id);
                    if (resistanceView != null) {
                        // tabsView sits between two required checks but is not checked itself, so
                        // its absence cannot stop bind.
                        TabsView tabsView = ViewBindings.findChildViewById(rootView, R.id.tabs_view);
                        id = R.id.temperature_view;
                        TemperatureView temperatureView = ViewBindings.findChildViewById(rootView, id);
                        if (temperatureView != null) {
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                            // The root cast follows every required check, so a root of another
                            // type throws ClassCastException rather than the missing-ID error.
                            return new RefrigerantScreenBinding((ConstraintLayout) rootView, contentLayout, flipper, contextBar, guideline, image, leftPanel, centerPanel, rightPanel, refrigerantView, resistanceView, tabsView, temperatureView, titleText);
                        }
                    }
                }
            }
            break missingId;
        }
        // id here is one of the four required IDs, since only those assignments precede a null
        // check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RefrigerantScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefrigerantScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params; any attaching happens
        // before bind, so a missing required view leaves the inflated view already in parent.
        View root = inflater.inflate(R.layout.refrigerant_screen, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
