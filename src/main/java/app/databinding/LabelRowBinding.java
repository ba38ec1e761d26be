/*
 * Binds R.layout.label_row, whose root LinearLayout is exposed twice, as the root and as
 * contentLayout. Only the row_text child is looked up, into titleText, and when it is absent bind
 * throws NullPointerException with that ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class LabelRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    private LabelRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static LabelRowBinding bind(@NonNull View rootView) {
        // With a single required child there is no labeled block or id variable; R.id.row_text is
        // named directly in both the lookup and the error.
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.row_text);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.row_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view doubles as the content layout
        LinearLayout contentLayout = (LinearLayout) rootView;

        // rootLayout and contentLayout end up as the same object, so changes made through either
        // field affect the one view; a root that is not a LinearLayout throws ClassCastException
        // at the earlier cast.
        return new LabelRowBinding((LinearLayout) rootView, titleText, contentLayout);
    }

    @NonNull
    public static LabelRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.label_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
