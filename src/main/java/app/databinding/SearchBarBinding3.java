/*
 * Turns the view tree of R.layout.y0_u into typed fields for twenty-one required child views.
 * inflate builds the tree unattached, optionally adds it to a parent, and calls bind on the root.
 * bind finds each child by ID in a fixed order, from R.id.m0 through R.id.fc, and leaves its
 * labeled block at the first view that is absent. It then reports that ID in a
 * NullPointerException. When every lookup succeeds, it builds an instance whose final fields never
 * change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.SearchBarComponent;

/**
 * Binding for R.layout.y0_u: seventeen Buttons, a TextView, a LinearLayout, a
 * HorizontalScrollView and a SearchBarComponent, all required.
 */
public final class SearchBarBinding3 implements ViewBinding {
    /**
     * The ConstraintLayout root itself, returned by getRoot; the public fields are all views
     * beneath it.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Button numbers follow lookup order: button1 is resolved first, from R.id.m0, and button17
     * last, from R.id.fc. The fields are declared in lexical order, so button10 comes right after
     * button1 here.
     */
    @androidx.annotation.NonNull
    public final Button button1;

    @androidx.annotation.NonNull
    public final Button button10;

    @androidx.annotation.NonNull
    public final Button button11;

    @androidx.annotation.NonNull
    public final Button button12;

    @androidx.annotation.NonNull
    public final Button button13;

    @androidx.annotation.NonNull
    public final Button button14;

    @androidx.annotation.NonNull
    public final Button button15;

    @androidx.annotation.NonNull
    public final Button button16;

    @androidx.annotation.NonNull
    public final Button button17;

    @androidx.annotation.NonNull
    public final Button button2;

    @androidx.annotation.NonNull
    public final Button button3;

    @androidx.annotation.NonNull
    public final Button button4;

    @androidx.annotation.NonNull
    public final Button button5;

    @androidx.annotation.NonNull
    public final Button button6;

    @androidx.annotation.NonNull
    public final Button button7;

    @androidx.annotation.NonNull
    public final Button button8;

    @androidx.annotation.NonNull
    public final Button button9;

    /**
     * A child found by R.id.h4, not the root; this layout's root is a ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    /**
     * A HorizontalScrollView found by its own ID; bind does not check how it relates to
     * linearLayout or the Buttons.
     */
    @androidx.annotation.NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Typed as the project's custom view. The generic lookup casts on assignment, so a different
     * view class under R.id.ka fails in bind with a ClassCastException, not with the missing-view
     * error.
     */
    @androidx.annotation.NonNull
    public final SearchBarComponent searchBar;

    /**
     * The only TextView in this binding, looked up third, between button2 and button3.
     */
    @androidx.annotation.NonNull
    public final TextView text1;

    /**
     * Twenty-two parameters in lookup order, eighteen of them Buttons. A swapped pair of Button
     * arguments would compile and quietly give a field the wrong view, so the argument list in
     * bind must keep this order.
     */
    private SearchBarBinding3(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Button button1, @androidx.annotation.NonNull Button button2,
            @androidx.annotation.NonNull TextView text1, @androidx.annotation.NonNull Button button3,
            @androidx.annotation.NonNull Button button4, @androidx.annotation.NonNull Button button5,
            @androidx.annotation.NonNull Button button6, @androidx.annotation.NonNull Button button7,
            @androidx.annotation.NonNull Button button8, @androidx.annotation.NonNull Button button9,
            @androidx.annotation.NonNull Button button10, @androidx.annotation.NonNull Button button11,
            @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull HorizontalScrollView scrollView,
            @androidx.annotation.NonNull Button button12, @androidx.annotation.NonNull Button button13,
            @androidx.annotation.NonNull Button button14, @androidx.annotation.NonNull SearchBarComponent searchBar,
            @androidx.annotation.NonNull Button button15, @androidx.annotation.NonNull Button button16,
            @androidx.annotation.NonNull Button button17) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.text1 = text1;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.searchBar = searchBar;
        this.button15 = button15;
        this.button16 = button16;
        this.button17 = button17;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SearchBarBinding3 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent, no attachment; the root is returned detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchBarBinding3 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached so parent only supplies layout params; attaching is done
        // explicitly, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.y0_u, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchBarBinding3 bind(@androidx.annotation.NonNull View rootView) {
        // id records the lookup in progress. After a break it still holds the ID that was not
        // found; for example, R.id.i4 if the scroll view is the first view missing.
        int id;
        missingId: {
            // Lookups run in this fixed order, and the first absent view ends the search, so only
            // one missing ID is reported even if several are absent.
            id = R.id.m0;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.u1;
            Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.g1_u;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.o2;
            Button button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.u2;
            Button button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.v2;
            Button button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }

            id = R.id.d2;
            Button button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }

            id = R.id.c3;
            Button button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
                break missingId;
            }

            id = R.id.t4;
            Button button8 = ViewBindings.findChildViewById(rootView, id);
            if (button8 == null) {
                break missingId;
            }

            id = R.id.z4;
            Button button9 = ViewBindings.findChildViewById(rootView, id);
            if (button9 == null) {
                break missingId;
            }

            id = R.id.d4;
            Button button10 = ViewBindings.findChildViewById(rootView, id);
            if (button10 == null) {
                break missingId;
            }

            id = R.id.g4;
            Button button11 = ViewBindings.findChildViewById(rootView, id);
            if (button11 == null) {
                break missingId;
            }

            id = R.id.h4;
            // This LinearLayout comes from a child lookup, unlike in LinearButtonBinding, where
            // the root itself fills the field.
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.i4;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.y5;
            Button button12 = ViewBindings.findChildViewById(rootView, id);
            if (button12 == null) {
                break missingId;
            }

            id = R.id.z8;
            Button button13 = ViewBindings.findChildViewById(rootView, id);
            if (button13 == null) {
                break missingId;
            }

            id = R.id.q8;
            Button button14 = ViewBindings.findChildViewById(rootView, id);
            if (button14 == null) {
                break missingId;
            }

            id = R.id.ka;
            // As with every lookup here, a view of another type under this ID throws at the
            // assignment rather than breaking out of the block.
            SearchBarComponent searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.qa;
            Button button15 = ViewBindings.findChildViewById(rootView, id);
            if (button15 == null) {
                break missingId;
            }

            id = R.id.ba;
            Button button16 = ViewBindings.findChildViewById(rootView, id);
            if (button16 == null) {
                break missingId;
            }

            id = R.id.fc;
            Button button17 = ViewBindings.findChildViewById(rootView, id);
            if (button17 == null) {
                break missingId;
            }

            // Runs only after all twenty-one lookups pass; the root cast requires the layout's
            // root to be a ConstraintLayout.
            return new SearchBarBinding3((ConstraintLayout) rootView, button1, button2, text1, button3, button4, button5, button6, button7, button8, button9, button10, button11, linearLayout, scrollView, button12, button13, button14, searchBar, button15, button16, button17);
        }
        // getResourceName maps the integer ID held in id to its resource name; the resulting
        // NullPointerException is left for the caller of bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
