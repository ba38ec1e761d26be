/*
 * Inflates or wraps the search_list layout and exposes a context bar, a RecyclerView, an
 * empty-state TextView, a search bar component and an inner ConstraintLayout under a
 * ConstraintLayout root. Every entry point ends in bind, which resolves the five children in a
 * fixed order and either builds the binding or throws naming the first missing id. The custom
 * ContextBarView and SearchBarComponent types are bound the same way as platform widgets, by id
 * lookup and cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.SearchBarComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.starcool.R;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ContextBarView contextBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchBarComponent searchBar;

    /**
     * Arguments arrive in lookup order, which differs from the field declaration order; the two
     * ConstraintLayouts, root and contentLayout, share a type and must not be swapped.
     */
    private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull ContextBarView contextBar, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull SearchBarComponent searchBar, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contextBar = contextBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.searchBar = searchBar;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return SearchListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from the parent here; attachToParent true adds the root below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SearchListBinding.bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // The id of the current lookup is kept so a missing view can be reported by name.
        int id;
        // A null lookup jumps to the throw with id still set to that view; for example a missing
        // search_bar leaves content_layout unsearched and the message names search_bar.
        missingId: {
            id = R.id.context_bar;
            ContextBarView contextBar = (ContextBarView) ViewBindings.findChildViewById(rootView, id);
            if (contextBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.search_bar;
            // The cast assumes the layout declares search_bar as a SearchBarComponent or a
            // subclass; another type fails with ClassCastException instead of the missing-view
            // message.
            SearchBarComponent searchBar = (SearchBarComponent) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new SearchListBinding((ConstraintLayout) rootView, contextBar, recyclerView,
                    emptyText, searchBar, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
