/*
 * Inflates or wraps the detail_card layout and exposes typed references to eight child views under
 * its root ConstraintLayout: two buttons, an image, an inner layout and four text views. The
 * inflate overloads hand the new root to bind, which resolves each child by id in a fixed order.
 * It either builds the binding from all of them or throws on the first one missing. No partially
 * filled binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.starcool.R;

public final class DetailCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional and their order differs from the field declarations; bind passes
     * them in lookup order, so reordering either side would compile and still swap same-typed
     * views such as the four TextViews.
     */
    private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull ImageView imageView, @NonNull ConstraintLayout innerLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.button = button;
        this.imageView = imageView;
        this.innerLayout = innerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return DetailCardBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it just below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.detail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DetailCardBinding.bind(root);
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // The id of the current lookup is kept so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block with id still set to that view's id, skipping
        // the return and falling through to the throw; for example, if card_button is absent the
        // lookups stop there, later views are never searched, and the message names card_button.
        missingId: {
            id = R.id.image_button;
            // findChildViewById searches the root's descendants rather than the root itself, and
            // the cast assumes the layout declares this id on an ImageButton.
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.card_button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.card_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.card_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new DetailCardBinding((ConstraintLayout) rootView, imageButton, button, imageView,
                    innerLayout, titleText, subtitleText, detailText, footerText);
        }
        // getResourceName turns the numeric id back into its full resource name so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
