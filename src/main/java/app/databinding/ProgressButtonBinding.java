/*
 * Binds the progress_button layout, whose LinearLayout root holds a ProgressBar and a Button. Both
 * inflate methods end in bind, which finds the bar and then the button. It builds the holder only
 * when both exist and otherwise throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradavex.starcool.R;

public final class ProgressButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button actionButton;

    private ProgressButtonBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar,
            @NonNull Button actionButton) {
        this.root = root;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProgressButtonBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. When attachToParent is true the parent must
        // be non-null, because addView is called on it below.
        View rootView = inflater.inflate(R.layout.progress_button, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ProgressButtonBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error names the missing one
        int id = R.id.button_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.action_button;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // The LinearLayout cast runs only after both lookups succeed, so a missing child
                // is reported ahead of a wrong root type.
                return new ProgressButtonBinding((LinearLayout) rootView, progressBar, actionButton);
            }
        }
        // id is R.id.button_progress if the bar was missing, or R.id.action_button if only the
        // button was.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
