/*
 * Finds the four required children of a confirm_list_item row and exposes them as typed, final
 * fields. inflate creates the row and defers to bind. bind checks the ids in a fixed order and
 * stops at the first one it cannot find. It then turns that id into a resource name for the error
 * message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Binding for the layout R.layout.confirm_list_item: a check box, a title and two icons, all
 * required.
 */
public final class CheckableItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CheckBox checkBox;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final ImageView leftIcon;

    @androidx.annotation.NonNull
    public final ImageView rightIcon;

    private CheckableItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull CheckBox checkBox, @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull ImageView leftIcon, @androidx.annotation.NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CheckableItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. The row is attached by hand below, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.confirm_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CheckableItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the first
        // view that was not found.
        int id;
        // The labelled block sends every missing view to the one shared error path after it. The
        // return inside the block is reached only when all four views are present.
        missingId: {
            id = R.id.confirm_item_check_box;
            // findChildViewById searches the root's descendants. A view that has this id but
            // another type fails at this assignment with a ClassCastException, not with a null.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.confirm_item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.confirm_item_left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.confirm_item_right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws.
            return new CheckableItemBinding((ConstraintLayout) rootView, checkBox, titleText, leftIcon, rightIcon);
        }
        // getResourceName gives the id in the form package:id/name, for example the title id when
        // only the check box was found. That way the message names the exact view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
