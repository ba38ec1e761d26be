/*
 * Binds the detail_row_u layout by resolving twenty-one descendant views by id and holding them,
 * with the ConstraintLayout root, in public final fields for the life of the binding. Either
 * inflate overload inflates the layout and passes the new view to bind. bind can also be called
 * directly on a view that is already inflated. bind looks the ids up in a fixed order and either
 * returns a complete binding or throws NullPointerException naming the first id it could not find.
 * No instance is ever built with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * View Binding for {@code R.layout.detail_row_u}.
 */
public final class DetailRowBinding3 implements ViewBinding {

    /**
     * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout root;

    /** View id: {@code primaryLabel} */
    @NonNull public final TextView primaryLabel;
    /** View id: {@code primaryIcon} */
    @NonNull public final ImageView primaryIcon;
    /** View id: {@code primaryCaption} */
    @NonNull public final TextView primaryCaption;
    /** View id: {@code secondaryRow} */
    @NonNull public final ConstraintLayout secondaryRow;
    /** View id: {@code secondaryIcon} */
    @NonNull public final ImageView secondaryIcon;
    /** View id: {@code secondaryTitle} */
    @NonNull public final TextView secondaryTitle;
    /** View id: {@code secondaryValue} */
    @NonNull public final TextView secondaryValue;
    /** View id: {@code tertiaryTitle} */
    @NonNull public final TextView tertiaryTitle;
    /** View id: {@code tertiaryValue} */
    @NonNull public final TextView tertiaryValue;
    /** View id: {@code tertiaryIcon} */
    @NonNull public final ImageView tertiaryIcon;
    /** View id: {@code tertiaryLabel} */
    @NonNull public final TextView tertiaryLabel;
    /** View id: {@code tertiaryCaption} */
    @NonNull public final TextView tertiaryCaption;
    /** View id: {@code quaternaryLabel} */
    @NonNull public final TextView quaternaryLabel;
    /** View id: {@code quaternaryIcon} */
    @NonNull public final ImageView quaternaryIcon;
    /** View id: {@code quaternaryTitle} */
    @NonNull public final TextView quaternaryTitle;
    /** View id: {@code quaternaryValue} */
    @NonNull public final TextView quaternaryValue;
    /** View id: {@code quinaryLabel} */
    @NonNull public final TextView quinaryLabel;
    /** View id: {@code quinaryValue} */
    @NonNull public final TextView quinaryValue;
    /** View id: {@code senaryLabel} */
    @NonNull public final TextView senaryLabel;
    /** View id: {@code senaryValue} */
    @NonNull public final TextView senaryValue;
    /** View id: {@code septenaryValue} */
    @NonNull public final TextView septenaryValue;

    /**
     * Private, so bind is the only way to build an instance, and bind reaches this call only after
     * all twenty-one lookups succeed.
     */
    private DetailRowBinding3(
            @NonNull ConstraintLayout root,
            @NonNull TextView primaryLabel,
            @NonNull ImageView primaryIcon,
            @NonNull TextView primaryCaption,
            @NonNull ConstraintLayout secondaryRow,
            @NonNull ImageView secondaryIcon,
            @NonNull TextView secondaryTitle,
            @NonNull TextView secondaryValue,
            @NonNull TextView tertiaryTitle,
            @NonNull TextView tertiaryValue,
            @NonNull ImageView tertiaryIcon,
            @NonNull TextView tertiaryLabel,
            @NonNull TextView tertiaryCaption,
            @NonNull TextView quaternaryLabel,
            @NonNull ImageView quaternaryIcon,
            @NonNull TextView quaternaryTitle,
            @NonNull TextView quaternaryValue,
            @NonNull TextView quinaryLabel,
            @NonNull TextView quinaryValue,
            @NonNull TextView senaryLabel,
            @NonNull TextView senaryValue,
            @NonNull TextView septenaryValue) {
        this.root = root;
        this.primaryLabel = primaryLabel;
        this.primaryIcon = primaryIcon;
        this.primaryCaption = primaryCaption;
        this.secondaryRow = secondaryRow;
        this.secondaryIcon = secondaryIcon;
        this.secondaryTitle = secondaryTitle;
        this.secondaryValue = secondaryValue;
        this.tertiaryTitle = tertiaryTitle;
        this.tertiaryValue = tertiaryValue;
        this.tertiaryIcon = tertiaryIcon;
        this.tertiaryLabel = tertiaryLabel;
        this.tertiaryCaption = tertiaryCaption;
        this.quaternaryLabel = quaternaryLabel;
        this.quaternaryIcon = quaternaryIcon;
        this.quaternaryTitle = quaternaryTitle;
        this.quaternaryValue = quaternaryValue;
        this.quinaryLabel = quinaryLabel;
        this.quinaryValue = quinaryValue;
        this.senaryLabel = senaryLabel;
        this.senaryValue = senaryValue;
        this.septenaryValue = septenaryValue;
    }

    /**
     * Returns the layout root, which owns every view held in the fields, so adding it to a
     * hierarchy shows all of them.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailRowBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailRowBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so inflate returns the layout
        // root rather than parent and bind sees the view it expects. parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.detail_row_u, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing id throws even though the view may
        // already sit in parent.
        return bind(root);
    }

    /**
     * The labeled block gives a single exit for every failed lookup: each check breaks to the
     * throw below, and only the full success path returns.
     */
    @NonNull
    public static DetailRowBinding3 bind(@NonNull View rootView) {
        // Declared outside the block so its last value is still readable in the throw after a
        // break.
        int id;
        missing: {
            // Each step writes id before searching, which is what lets the error name the exact
            // view that was missing.
            id = R.id.primary_label;
            // The generic result is cast to the declared type on assignment, so a view with this
            // id but another class throws ClassCastException instead of breaking.
            TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) break missing;
            id = R.id.primary_icon;
            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) break missing;
            id = R.id.primary_caption;
            TextView primaryCaption = ViewBindings.findChildViewById(rootView, id);
            if (primaryCaption == null) break missing;
            // secondaryRow is itself a ConstraintLayout. The following lookups still search from
            // rootView, and findViewById searches recursively, so views nested inside secondaryRow
            // are found as well.
            id = R.id.secondary_row;
            ConstraintLayout secondaryRow = ViewBindings.findChildViewById(rootView, id);
            if (secondaryRow == null) break missing;
            id = R.id.secondary_icon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) break missing;
            id = R.id.secondary_title;
            TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTitle == null) break missing;
            id = R.id.secondary_value;
            TextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
            if (secondaryValue == null) break missing;
            id = R.id.tertiary_title;
            TextView tertiaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryTitle == null) break missing;
            id = R.id.tertiary_value;
            TextView tertiaryValue = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryValue == null) break missing;
            id = R.id.tertiary_icon;
            ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) break missing;
            id = R.id.tertiary_label;
            TextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryLabel == null) break missing;
            id = R.id.tertiary_caption;
            TextView tertiaryCaption = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryCaption == null) break missing;
            // Worked case: if every view up to tertiary_caption exists but quaternary_label does
            // not, id holds quaternary_label at the break. The message then names that id, and
            // none of the later ids are checked.
            id = R.id.quaternary_label;
            TextView quaternaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (quaternaryLabel == null) break missing;
            id = R.id.quaternary_icon;
            ImageView quaternaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (quaternaryIcon == null) break missing;
            id = R.id.quaternary_title;
            TextView quaternaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (quaternaryTitle == null) break missing;
            id = R.id.quaternary_value;
            TextView quaternaryValue = ViewBindings.findChildViewById(rootView, id);
            if (quaternaryValue == null) break missing;
            id = R.id.quinary_label;
            TextView quinaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (quinaryLabel == null) break missing;
            id = R.id.quinary_value;
            TextView quinaryValue = ViewBindings.findChildViewById(rootView, id);
            if (quinaryValue == null) break missing;
            id = R.id.senary_label;
            TextView senaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (senaryLabel == null) break missing;
            id = R.id.senary_value;
            TextView senaryValue = ViewBindings.findChildViewById(rootView, id);
            if (senaryValue == null) break missing;
            // Last of the twenty-one lookups; the constructor below is reached only once
            // septenary_value is also non-null.
            id = R.id.septenary_value;
            TextView septenaryValue = ViewBindings.findChildViewById(rootView, id);
            if (septenaryValue == null) break missing;
            // A root that is not a ConstraintLayout throws ClassCastException here, after every
            // lookup has succeeded.
            return new DetailRowBinding3(
                    (ConstraintLayout) rootView,
                    primaryLabel,
                    primaryIcon,
                    primaryCaption,
                    secondaryRow,
                    secondaryIcon,
                    secondaryTitle,
                    secondaryValue,
                    tertiaryTitle,
                    tertiaryValue,
                    tertiaryIcon,
                    tertiaryLabel,
                    tertiaryCaption,
                    quaternaryLabel,
                    quaternaryIcon,
                    quaternaryTitle,
                    quaternaryValue,
                    quinaryLabel,
                    quinaryValue,
                    senaryLabel,
                    senaryValue,
                    septenaryValue);
        }
        // getResourceName turns the numeric id into its resource name so the message identifies
        // the missing view, for example the first id absent from an edited layout.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
