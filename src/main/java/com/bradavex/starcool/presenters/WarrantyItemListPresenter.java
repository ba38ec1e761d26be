/*
 * Presenter that fills WarrantyItemListFragment with warranty items read from the local
 * WarrantyItemTable2 store. onLoad reuses the displayed list when it is non-empty. Otherwise it
 * resets both lists, clears the adapter, and reads the table on a new thread, delivering the
 * result on the main thread. An empty table yields a single error row unless the view reports a
 * running service.
 */
package com.bradavex.starcool.presenters;

import android.os.Bundle;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.ErrorViewModel;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.fragments.warranty.WarrantyItemListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class WarrantyItemListPresenter extends BasePresenter<WarrantyItemListFragment> {

    private final String TAG = WarrantyItemListPresenter.class.getSimpleName();
    private List<BaseViewModel> viewModels;
    private List<BaseViewModel> filteredModelList;

    @Override
    public synchronized void onLoad(Bundle bundle) {
        super.onLoad(bundle);

        // On the first load viewModels is still null, so the database branch runs; a later load
        // with, say, 12 cached rows shows them again without a read.
        List<BaseViewModel> list = getList();
        getView().showProgress();

        if (list != null && list.size() > 0) {
            getView().addList(list);
            getView().hideProgress();
        } else {

            viewModels = new ArrayList<>();
            filteredModelList = new ArrayList<>();
            getView().getAdapter().clear();

            // getListData runs on the background thread, while onNext and onError run on the main
            // thread, where the view may be touched.
            getDataFromDb()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<BaseViewModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showError();
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<BaseViewModel> iClientObjectList) {
                            viewModels = iClientObjectList;
                            // The loaded list replaces viewModels, and filteredModelList, emptied
                            // above, receives a copy of its elements.
                            filteredModelList.addAll(viewModels);
                            getView().addList(viewModels);
                            getView().hideProgress();
                        }
                    });


        }
    }

    private void showError() {
        // show error
        if (!getView().isServiceRunning()) {

            viewModels.clear();
            viewModels.add(new ErrorViewModel(getView().getString(R.string.toast_error_plz_try_again)));
            getView().addList(viewModels);
            getView().hideProgress();
        } else {
            getView().showProgress();
        }
    }

    private Observable<List<BaseViewModel>> getDataFromDb() {
        // defer postpones getListData until subscription, so the read happens on the subscribeOn
        // thread rather than the caller's.
        return Observable.defer(new Func0<Observable<List<BaseViewModel>>>() {
            @Override
            public Observable<List<BaseViewModel>> call() {
                return Observable.just(getListData());
            }
        });
    }

    public List<BaseViewModel> getListData() {
        WarrantyItemTable2 warrantyItemTable2 = new WarrantyItemTable2();
        // check if db contains info then load it.
        if (warrantyItemTable2.hasData(getView().getContext())) {
            return warrantyItemTable2.getAllItems(getView().getContext());
        }
        // show error
        else if (!getView().isServiceRunning()) {

            return new ArrayList<BaseViewModel>() {{
                add(new ErrorViewModel(getView().getString(R.string.toast_error_plz_try_again)));
            }};
        }
        return new ArrayList<>();
    }

    public void clearViewModels() {
        viewModels.clear();
    }

    public List<BaseViewModel> getList() {
        return viewModels;
    }

    /**
     * Returns the live list filled alongside viewModels on load, not a new copy.
     */
    public List<BaseViewModel> getCopiedList() {
        return filteredModelList;
    }
}
