/*
 * Binds the list_screen layout's views to typed fields. inflate and inflateAttached inflate the
 * layout and pass its root to bind. bind checks five ids in a fixed order and either builds an
 * instance or throws a NullPointerException naming the first missing id. The root ConstraintLayout
 * fills two fields: the private root returned by getRoot() and the public layoutBottom.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * Refers to the same object that getRoot() returns. bind does no id lookup for it, so it can
     * never be the view reported as missing.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;

    private ListScreenBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView,
            @NonNull RecyclerView listView, @NonNull TextView emptyText,
            @NonNull ImageView badgeIcon, @NonNull ConstraintLayout layoutTop,
            @NonNull ConstraintLayout layoutBottom) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.listView = listView;
        this.emptyText = emptyText;
        this.badgeIcon = badgeIcon;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Adds the root to parent only when attachToParent is true, which then requires a non-null
     * parent.
     */
    @NonNull
    public static ListScreenBinding2 inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutRes = R.layout.list_screen;
        View root = inflater.inflate(layoutRes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout root, because it is cast for both the root
     * field and layoutBottom.
     */
    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        // The lookup order decides which id is named when several are missing.
        int targetId = R.id.list_icon_view;
        ImageView iconView = ViewBindings.findChildViewById(rootView, targetId);
        if (iconView != null) {
            targetId = R.id.list_recycler_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, targetId);
            if (listView != null) {
                targetId = R.id.list_empty_text;
                TextView emptyText = ViewBindings.findChildViewById(rootView, targetId);
                if (emptyText != null) {
                    targetId = R.id.list_badge_icon;
                    ImageView badgeIcon = ViewBindings.findChildViewById(rootView, targetId);
                    if (badgeIcon != null) {
                        targetId = R.id.list_layout_top;
                        ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, targetId);
                        // The last of the five lookups. Once it succeeds, no missing-view check
                        // remains before construction.
                        if (layoutTop != null) {
                            // The root layout is also exposed as layoutBottom
                            return new ListScreenBinding2((ConstraintLayout) rootView, iconView, listView, emptyText, badgeIcon, layoutTop, (ConstraintLayout) rootView);
                        }
                    }
                }
            }
        }
        // targetId still holds the id of the check that failed, which becomes the name in the
        // message.
        String missingId = rootView.getResources().getResourceName(targetId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
