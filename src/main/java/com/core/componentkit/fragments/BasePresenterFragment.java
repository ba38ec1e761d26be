/*
 * Fragment that owns one presenter, created by the subclass in onCreate. The presenter is attached
 * with this fragment and its arguments, and told whether the device is a tablet. Its bus
 * registration follows the visible lifecycle: register in onStart, unregister in onStop. A toolbar
 * progress toggle is forwarded to a BaseActivity host.
 */
package com.core.componentkit.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.util.DeviceUtils;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment {
    private T presenter;
    private boolean isTablet;

    protected abstract T initialisePresenter();

    /**
     * Call order matters: the field is assigned first because the next two lines read it back
     * through getPresenter. isTablet must already be computed, since it is passed on here.
     */
    public void setUpPresenter(T presenter) {
        this.presenter = presenter;
        getPresenter().onAttach(this, getArguments());
        getPresenter().setIsTablet(isTablet);
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = DeviceUtils.isTablet(getContext());
        presenter = initialisePresenter();
        // A subclass returning null fails fast here, instead of failing later in onStart or the
        // recycler setup.
        if (presenter == null) {
            throw new IllegalStateException("Please initialise presenter");
        }
        setUpPresenter(getPresenter());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop keeps the two calls paired across
        // each start and stop cycle.
        getPresenter().registerBus();
        super.onStart();
    }

    @Override
    public void onStop() {
        getPresenter().unRegisterBus();
        super.onStop();
    }

    public void showToolBarProgress(boolean visible) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolBarProgress(visible);
        }
    }

    @Override
    public void stopShimmer() {
        super.stopShimmer();
    }
}
