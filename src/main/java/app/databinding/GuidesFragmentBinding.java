/*
 * Binds the guides_fragment layout by resolving twelve descendant views by id, including two
 * custom views, two Guidelines, a RecyclerView and a SwipeRefreshLayout. It holds them in final
 * fields beside the ConstraintLayout root. inflate inflates the layout, attaches it to parent only
 * when asked, and then calls bind. bind checks the ids in a fixed order and throws
 * NullPointerException naming the first absent id, so a returned binding never holds a null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.GuidesFilterView;

/**
 * View Binding for {@code R.layout.guides_fragment}.
 */
public final class GuidesFragmentBinding implements ViewBinding {

    /**
     * Exposed through getRoot; it is the rootView passed to bind, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout root;

    /** View id: {@code contextBar} */
    @NonNull public final ContextBarView contextBar;
    /** View id: {@code guidelineStart} */
    @NonNull public final Guideline guidelineStart;
    /** View id: {@code guidelineEnd} */
    @NonNull public final Guideline guidelineEnd;
    /** View id: {@code guidesFilter} */
    @NonNull public final GuidesFilterView guidesFilter;
    /** View id: {@code filterContainer} */
    @NonNull public final ConstraintLayout filterContainer;
    /** View id: {@code filterIcon} */
    @NonNull public final ImageView filterIcon;
    /** View id: {@code titleText} */
    @NonNull public final TextView titleText;
    /** View id: {@code subtitleText} */
    @NonNull public final TextView subtitleText;
    /** View id: {@code divider} */
    @NonNull public final View divider;
    /** View id: {@code emptyText} */
    @NonNull public final TextView emptyText;
    /** View id: {@code guidesList} */
    @NonNull public final RecyclerView guidesList;
    /** View id: {@code refreshLayout} */
    @NonNull public final SwipeRefreshLayout refreshLayout;

    /**
     * Only bind calls this, and only after all twelve lookups return non-null views.
     */
    private GuidesFragmentBinding(
            @NonNull ConstraintLayout root,
            @NonNull ContextBarView contextBar,
            @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineEnd,
            @NonNull GuidesFilterView guidesFilter,
            @NonNull ConstraintLayout filterContainer,
            @NonNull ImageView filterIcon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider,
            @NonNull TextView emptyText,
            @NonNull RecyclerView guidesList,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.contextBar = contextBar;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidesFilter = guidesFilter;
        this.filterContainer = filterContainer;
        this.filterIcon = filterIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.emptyText = emptyText;
        this.guidesList = guidesList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuidesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached; the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidesFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root itself rather than parent.
        // parent is still used for layout params.
        View root = inflater.inflate(R.layout.guides_fragment, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidesFragmentBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can read the id that caused the break.
        int id;
        missing: {
            // The result is cast to ContextBarView on assignment; a view with this id but another
            // class throws ClassCastException rather than taking the missing-view path.
            id = R.id.context_bar;
            ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
            if (contextBar == null) break missing;
            // Guideline is a view in the hierarchy, so both guidelines must exist under this id or
            // bind fails like any other child.
            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) break missing;
            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) break missing;
            id = R.id.guides_filter;
            GuidesFilterView guidesFilter = ViewBindings.findChildViewById(rootView, id);
            if (guidesFilter == null) break missing;
            id = R.id.filter_container;
            ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) break missing;
            id = R.id.filter_icon;
            ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) break missing;
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missing;
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missing;
            // Typed as plain View, so any view class with this id is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missing;
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) break missing;
            id = R.id.guides_list;
            RecyclerView guidesList = ViewBindings.findChildViewById(rootView, id);
            if (guidesList == null) break missing;
            // refreshLayout is looked up from rootView like the others, so it only has to be a
            // descendant of the root, not a direct child.
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missing;
            // A rootView of another type throws ClassCastException here, after every lookup has
            // succeeded.
            return new GuidesFragmentBinding(
                    (ConstraintLayout) rootView,
                    contextBar,
                    guidelineStart,
                    guidelineEnd,
                    guidesFilter,
                    filterContainer,
                    filterIcon,
                    titleText,
                    subtitleText,
                    divider,
                    emptyText,
                    guidesList,
                    refreshLayout);
        }
        // Worked case: if context_bar through guides_list all exist but refresh_layout does not,
        // id holds refresh_layout. getResourceName then puts its resource name into the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
