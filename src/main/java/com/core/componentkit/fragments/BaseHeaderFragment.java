/*
 * Recycler fragment whose layout adds an image carousel header and a collapsing toolbar. Both
 * views are looked up before the parent setup runs. The carousel gets its interaction listener
 * from getCarouselListener, which is null unless a subclass overrides it. Callers can replace the
 * header images and the collapsed title, and clear the list adapter.
 */
package com.core.componentkit.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

import com.core.componentkit.R;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.CarouselViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.core.componentkit.ui.views.PagerHeaderImageView;

import java.util.List;

public abstract class BaseHeaderFragment<T extends BasePresenter, E extends BaseRecyclerAdapter> extends BaseRecyclerFragment<T, E> {

    private PagerHeaderImageView pagerHeaderView;
    private CollapsingToolbarLayout collapsingToolbar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // These lookups happen before super.onViewCreated because the parent setup can start the
        // presenter's onLoad. Any header call made from there then finds the views already
        // assigned.
        pagerHeaderView = view.findViewById(R.id.pager_header_view);
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);

        super.onViewCreated(view, savedInstanceState);

        // Assumes the layout has pager_header_view; without it this line throws a
        // NullPointerException.
        pagerHeaderView.setCarouselListener(getCarouselListener());
    }

    /**
     * Both setters do nothing until onViewCreated has found their views, or when the layout lacks
     * them.
     */
    public void setHeaderCarousel(List<CarouselViewModel> backgroundImages) {
        if (pagerHeaderView != null) {
            pagerHeaderView.setImageCarousel(backgroundImages);
        }
    }

    public void setCollapseTitle(String title) {
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_header_framgent;
    }

    public BaseViewHolder.BaseInteractionListener getCarouselListener() {
        return null;
    }

    /**
     * Requires the adapter, which exists only after onViewCreated has run.
     */
    public void clearData() {
        getAdapter().clear();
    }
}
