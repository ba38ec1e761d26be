/*
 * Presenter for DataLogDownloadFragment whose onLoad only passes the arguments on to
 * BasePresenter.
 */
package com.bradavex.starcool.presenters;

import android.os.Bundle;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.fragments.dashboard.DataLogDownloadFragment;

import java.util.List;

public class DataLogDownloadPresenter extends BasePresenter<DataLogDownloadFragment> {

    List<BaseViewModel> viewModels;
    @Override
    public void onLoad(Bundle arguments) {
        super.onLoad(arguments);
    }


}
