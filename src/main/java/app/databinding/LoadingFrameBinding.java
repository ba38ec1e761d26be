/*
 * Inflates or wraps the loading_frame layout and exposes a ProgressBar and a message TextView
 * under a FrameLayout root. bind looks up the progress bar before the text and throws with the
 * missing view's resource name at the first failure, so no binding exists without both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.starcool.R;

public final class LoadingFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    private LoadingFrameBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoadingFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return LoadingFrameBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the root is attached below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.loading_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LoadingFrameBinding.bind(root);
    }

    @NonNull
    public static LoadingFrameBinding bind(@NonNull View rootView) {
        // Each lookup reports its own failure inline rather than through a shared labelled block,
        // so a missing progress bar throws before message_text is ever searched.
        int id = R.id.loading_progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout; any other type fails at this cast with
        // ClassCastException.
        return new LoadingFrameBinding((FrameLayout) rootView, progressBar, messageText);
    }
}
