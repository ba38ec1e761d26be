/*
 * Binds a screen layout rooted in a CoordinatorLayout. It exposes the app bar, collapsing toolbar,
 * toolbar, a ContextBarView, an overlay view, a RecyclerView, a SwipeRefreshLayout and an embedded
 * image-button bar. inflate and inflateInto inflate the layout and route its root through bind.
 * bind resolves the eight children by id in sequence, wraps the embedded bar in its own binding,
 * and throws with the first missing id's resource name if any lookup returns null. Every field is
 * final and is set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradavex.starcool.views.ContextBarView;

public final class CoordinatorScreenBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        return rootView;
    }

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ContextBarView contextBar;

    /**
     * This is a nested binding rather than a raw view. bind finds the included root by id and
     * passes it to ImageButtonBarBinding.bind, so its children are reached through this object.
     */
    public final ImageButtonBarBinding contentInfo;

    /**
     * The field is typed only as View, so a view of any class with this id satisfies the lookup.
     */
    public final View overlay;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    /**
     * The parameter order differs from both the field order and the lookup order in bind, with
     * contentInfo coming after swipeRefresh here. The call in bind must match this signature
     * position by position.
     */
    private CoordinatorScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, ContextBarView contextBar, View overlay,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            ImageButtonBarBinding contentInfo, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contextBar = contextBar;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.contentInfo = contentInfo;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CoordinatorScreenBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below and stop at the first null. id is reassigned before each
        // one, so the exception names exactly that view.
        missingId: {
            id = com.bradavex.starcool.R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.context_bar;
            ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
            if (contextBar == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.content_info;
            // The included layout's root is fetched as a plain View first, so its absence is
            // reported through the same missing-id path before it is bound.
            View contentInfoView = ViewBindings.findChildViewById(rootView, id);
            if (contentInfoView == null) {
                break missingId;
            }

            ImageButtonBarBinding contentInfo = ImageButtonBarBinding.bind(contentInfoView);

            id = com.bradavex.starcool.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout. Any other root type fails here
            // with ClassCastException, after all lookups have succeeded.
            return new CoordinatorScreenBinding(
                        (CoordinatorLayout) rootView, appBar, collapsingToolbar, contextBar, overlay,
                        recyclerView, swipeRefresh, contentInfo, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static CoordinatorScreenBinding inflateInto(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // The inflater is never asked to attach the view, so it is not added twice. container only
        // supplies layout params, and the add happens on the next lines when requested.
        View root = inflater.inflate(com.bradavex.starcool.R.layout.coordinator_screen, container, false);
        if (attachToRoot) {
            container.addView(root);
        }

        return bind(root);
    }
}
