package com.core.componentkit.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.core.componentkit.R;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;

import java.util.List;

/**
 * App base recycler activity, based on recylerview and its adapter {@link BaseRecyclerAdapter}
 * every child must extend this class to use the recyclerview
 * {@link BaseRecyclerAdapter} items are {@link BaseViewModel}
 */
public abstract class BaseRecyclerActivity<T extends BasePresenter> extends BasePresenterActivity<T> {

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;


    /**
     * @return new adapter
     */
    public abstract BaseRecyclerAdapter newAdapterInstance();

    /**
     * @return adapter object
     */
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * @return an empty layout manager for views. Default is linear manager
     */
    public RecyclerView.LayoutManager newLayoutManager() {
        // Vertical and not reversed; override to use a grid or another manager.
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new IllegalArgumentException("Please add RecyclerView with recycler_view as ID");
        }
        // set layout managers
        recyclerView.setLayoutManager(newLayoutManager());
        //check if progress bar with id progress_bar is added
        progressBar = findViewById(R.id.progress_bar);
        //check if custom adapter has been added
        adapter = newAdapterInstance();
        if (adapter == null) {
            throw new IllegalStateException("Please initialise adapter");
        }
        // The font path is handed over before the adapter is attached, so the first bound views
        // can use it; -1 is the default.
        adapter.setFontId(getFontId());
        recyclerView.setAdapter(adapter);
        // Restoring before the emptiness check lets a presenter that refills the adapter from
        // saved state skip the onLoad call below.
        if (savedInstanceState != null) {
            getPresenter().onRestoreInstanceState(savedInstanceState);
        }
        // Loads only when the adapter holds no items; onLoad gets the launch intent's extras,
        // which may be null.
        if (adapter.isEmpty()) {
            getPresenter().onLoad(getIntent().getExtras());
        }

    }

    /**
     * Show progress
     */
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide progress
     */
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }


    /**
     * @return a recyclerview
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Only valid after onCreate, since the adapter is created there.
     */
    public void addAll(List<BaseViewModel> widgetList) {
        getAdapter().addAll(widgetList);
    }

    public void addAllShimmer(List<BaseViewModel> widgetList) {
        getAdapter().addShimmerAll(widgetList);
    }

    /**
     * Override this method to add custom font path
     * to set to rendered views
     *
     * @return font path or -1
     */
    @Override
    public int getFontId() {

        // -1 is the default when no custom font is given.
        return -1;
    }

}
