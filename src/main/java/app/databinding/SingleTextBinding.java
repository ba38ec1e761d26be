/*
 * Binds a ConstraintLayout-rooted layout that has one required TextView. inflate builds the view
 * tree from the layout resource and calls bind, which finds the text view by id, casts the root
 * and stores both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView messageText;

    private SingleTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id = com.bradavex.starcool.R.id.message_text;
        // The lookup result is cast to TextView on assignment, so a view with this id but another
        // class throws ClassCastException rather than reaching the null check.
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast happens after the lookup, so a missing message view is reported even when the
        // root has the wrong class.
        ConstraintLayout typedView = (ConstraintLayout) rootView;
        return new SingleTextBinding(typedView, messageText);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                com.bradavex.starcool.R.layout.single_text,
                parent,
                false
        );
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
