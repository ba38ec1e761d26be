/*
 * Holds typed references to the set point screen: four standard edit fields, a multi-field editor,
 * a context bar, header and footer views, two nested layouts, a scroll container, three texts, an
 * icon and a button. inflate builds the layout and passes the root to bind, or bind can be called
 * on an existing tree. bind resolves sixteen children by id in a fixed order and throws a
 * NullPointerException naming the first that is missing, so a returned binding never has a null
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.setPointEditViews.SetPointEditFieldStandardView;
import com.bradavex.starcool.views.setPointEditViews.SetPointEditMultiFieldView;

/**
 * All fields are final and assigned once in the constructor. The binding keeps the views it found
 * and does not follow later changes to the tree, such as a child being replaced.
 */
public final class SetPointScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View headerView;

    @NonNull
    public final SetPointEditFieldStandardView setPointField1;

    @NonNull
    public final SetPointEditMultiFieldView multiFieldView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ContextBarView contextBar;

    @NonNull
    public final SetPointEditFieldStandardView setPointField2;

    @NonNull
    public final SetPointEditFieldStandardView setPointField3;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final SetPointEditFieldStandardView setPointField4;

    @NonNull
    public final View footerView;

    /**
     * Arguments arrive in bind's lookup order. Many share a type: four
     * SetPointEditFieldStandardView, three TextView, two ConstraintLayout and two View. Swapping
     * two positions of the same type would still compile but would wire the wrong views.
     */
    private SetPointScreenBinding(@NonNull ConstraintLayout root, @NonNull View headerView,
            @NonNull SetPointEditFieldStandardView setPointField1,
            @NonNull SetPointEditMultiFieldView multiFieldView, @NonNull TextView titleText,
            @NonNull ContextBarView contextBar,
            @NonNull SetPointEditFieldStandardView setPointField2,
            @NonNull SetPointEditFieldStandardView setPointField3,
            @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull ImageView iconImage, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull Button actionButton,
            @NonNull ScrollView scrollContainer,
            @NonNull SetPointEditFieldStandardView setPointField4, @NonNull View footerView) {
        this.root = root;
        this.headerView = headerView;
        this.setPointField1 = setPointField1;
        this.multiFieldView = multiFieldView;
        this.titleText = titleText;
        this.contextBar = contextBar;
        this.setPointField2 = setPointField2;
        this.setPointField3 = setPointField3;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.scrollContainer = scrollContainer;
        this.setPointField4 = setPointField4;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SetPointScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPointScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attachment is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.set_point_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPointScreenBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a break it identifies the view that could
        // not be found.
        int id;
        // Any null lookup breaks out of this block past the return, straight to the throw below.
        missingId: {
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.set_point_field1;
            // Field numbers follow the ids set_point_field1 to set_point_field4, not lookup order:
            // field4 is looked up after the scroll container.
            SetPointEditFieldStandardView setPointField1 = ViewBindings.findChildViewById(rootView, id);
            if (setPointField1 == null) {
                break missingId;
            }

            id = R.id.multi_field_view;
            SetPointEditMultiFieldView multiFieldView = ViewBindings.findChildViewById(rootView, id);
            if (multiFieldView == null) {
                break missingId;
            }

            // The field name differs from the resource name here and for the label, value and
            // action button views. Renaming the layout id means changing the R.id
            // reference, not the field.
            id = R.id.set_point_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // context_bar is also looked up in the context bar screen binding. Each binding
            // searches only under its own rootView, so the shared id does not mix up the two
            // trees.
            id = R.id.context_bar;
            ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
            if (contextBar == null) {
                break missingId;
            }

            id = R.id.set_point_field2;
            SetPointEditFieldStandardView setPointField2 = ViewBindings.findChildViewById(rootView, id);
            if (setPointField2 == null) {
                break missingId;
            }

            id = R.id.set_point_field3;
            SetPointEditFieldStandardView setPointField3 = ViewBindings.findChildViewById(rootView, id);
            if (setPointField3 == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.set_point_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.set_point_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.set_point_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.set_point_field4;
            SetPointEditFieldStandardView setPointField4 = ViewBindings.findChildViewById(rootView, id);
            if (setPointField4 == null) {
                break missingId;
            }

            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout. The cast can fail only after all sixteen
            // lookups succeed, so a missing id is always reported before a wrong root type.
            return new SetPointScreenBinding((ConstraintLayout) rootView, headerView,
                    setPointField1, multiFieldView, titleText, contextBar, setPointField2,
                    setPointField3, topLayout, bottomLayout, iconImage, labelText, valueText,
                    actionButton, scrollContainer, setPointField4, footerView);
        }
        // For example, if both the label and value texts are missing, labelText's lookup fails
        // first, so id is R.id.set_point_label_text and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
