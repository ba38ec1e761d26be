/*
 * Shows a list in a RecyclerView with a progress bar inside a dialog that uses the
 * fragment_base_recycler layout. onViewCreated finds both views and applies newLayoutManager. It
 * then requests the subclass adapter through newAdapterInstance and attaches it, throwing
 * IllegalStateException if the adapter is null. Before onViewCreated, getAdapter and
 * getRecyclerView return null.
 */
package com.core.componentkit.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.core.componentkit.R;
import com.core.componentkit.adapters.BaseRecyclerAdapter;

public abstract class BaseDialogRecyclerFragment<E extends BaseRecyclerAdapter> extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private E adapter;


    public E getAdapter() {
        return adapter;
    }


    /**
     * Defaults to a vertical, non-reversed list. Override to supply another layout manager.
     */
    public RecyclerView.LayoutManager newLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(newLayoutManager());
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Requested after the layout manager is set, and called again each time the view is
        // created.
        adapter = newAdapterInstance();
        if (adapter == null) {
            throw new IllegalStateException("Please initialise adapter");
        }
        recyclerView.setAdapter(adapter);

    }

    public abstract E newAdapterInstance();


    /**
     * The null check makes both progress methods no-ops before onViewCreated or when the layout
     * has no progress_bar view.
     */
    public void showProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }


    public void hideProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
