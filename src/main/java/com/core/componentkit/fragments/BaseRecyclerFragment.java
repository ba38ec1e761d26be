/*
 * List fragment that, once its view exists, finds the RecyclerView, installs a layout manager and
 * the adapter from newAdapterInstance, and gives the adapter the font id. It then lets the
 * presenter restore saved state. It asks the presenter to load data only if the adapter is still
 * empty, so a restore that fills the adapter avoids a reload. An optional progress bar can be
 * shown or hidden. Stopping the shimmer also clears the adapter's items.
 */
package com.core.componentkit.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.core.componentkit.R;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;

import java.util.List;

public abstract class BaseRecyclerFragment<T extends BasePresenter, E extends BaseRecyclerAdapter> extends BasePresenterFragment<T> {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private E adapter;

    public E getAdapter() {
        return adapter;
    }

    /**
     * Defaults to a vertical, non-reversed linear layout. Subclasses may override it, but
     * getLastVisiblePosition only works with a LinearLayoutManager.
     */
    public RecyclerView.LayoutManager newLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The parent runs first so the options menu setting is applied before the list is built.
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new IllegalArgumentException("Please add RecyclerView with recycler_view as ID");
        }

        recyclerView.setLayoutManager(newLayoutManager());

        // The progress bar is optional. showProgress and hideProgress do nothing when the layout
        // lacks progress_bar.
        progressBar = view.findViewById(R.id.progress_bar);

        adapter = newAdapterInstance();
        if (adapter == null) {
            throw new IllegalStateException("Please initialise adapter");
        }
        adapter.setFontId(getFontId());
        recyclerView.setAdapter(adapter);
        // State is restored only on recreation, and before the empty check below. Restored items
        // therefore prevent a second onLoad.
        if (savedInstanceState != null && getPresenter() != null) {
            getPresenter().onRestoreInstanceState(savedInstanceState);
        }
        if (adapter.isEmpty() && getPresenter() != null)
            getPresenter().onLoad(getArguments());

    }

    /**
     * Returns -1 when the manager is not linear, when the adapter is missing or empty, or when an
     * exception occurs. Otherwise it returns the last completely visible item, which can itself be
     * -1 if no item is fully shown.
     */
    public int getLastVisiblePosition() {
        try {
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            int lastVisibleItemPosition = -1;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (getAdapter() != null && getAdapter().getItemCount() > 0)
                    lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            }
            return lastVisibleItemPosition;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public abstract E newAdapterInstance();

    @Override
    public void stopShimmer() {
        // The adapter items are cleared before the shimmer stops, so any placeholder rows do not
        // remain once real content arrives.
        if (getAdapter() != null)
            getAdapter().clear();
        super.stopShimmer();
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Requires onViewCreated to have run. Before that the adapter is null and this throws.
     */
    public void addList(List<BaseViewModel> lists) {
        getAdapter().addAll(lists);
    }
}
