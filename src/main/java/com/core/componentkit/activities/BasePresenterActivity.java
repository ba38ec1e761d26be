package com.core.componentkit.activities;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.util.DeviceUtils;

/**
 * Base activity for initialising any activity with presenter.
 * This activity uses Base Presenter reference to initialise the presenter for every activity.
 * <p>
 * This activity is an extension to the Base Activity<br>
 */

public abstract class BasePresenterActivity<T extends BasePresenter> extends BaseActivity {

    /**
     * Null before onCreate and after onDestroy.
     */
    T presenter;

    public T getPresenter() {
        return presenter;
    }

    public abstract T initialisePresenter();

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast on a null presenter. The tablet flag is set before onAttach so the presenter
        // sees it when attached.
        presenter = initialisePresenter();

        if (presenter == null) {
            throw new IllegalArgumentException("Presenter should not be null, Please initialise the presenter first");
        }
        presenter.setIsTablet(DeviceUtils.isTablet(this));
        presenter.onAttach(this, getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
        // Cleared after detaching, so getPresenter returns null from here on.
        presenter = null;
    }

    @Override
    public void onStart() {
        // The bus stays registered between onStart and onStop only.
        getPresenter().registerBus();
        super.onStart();
    }

    @Override
    public void onStop() {
        getPresenter().unRegisterBus();
        super.onStop();
    }
}
