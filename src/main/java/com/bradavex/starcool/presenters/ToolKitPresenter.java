/*
 * Builds the four fixed toolkit entries (ids 100 to 103: two temperature conversion options and
 * the R134A and R513A refrigerant options), hands them to the toolkit fragment, and returns the
 * same list.
 */
package com.bradavex.starcool.presenters;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.adapter.viewmodel.ToolKitModel;
import com.bradavex.starcool.fragments.toolkit.ToolkitFragment;
import com.bradavex.starcool.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class ToolKitPresenter extends BasePresenter<ToolkitFragment> {

    private final String TAG = getClass().getSimpleName();

    public List<BaseViewModel> uiListItems() {
        List<BaseViewModel> viewModelList = new ArrayList<>();
        ToolKitModel mToolModel = new ToolKitModel(100L, Constants.ID_TOOLKIT_OPTION_CELSIUS_FARENHEIT);
        ToolKitModel mToolModel2 = new ToolKitModel(101L, Constants.ID_TOOLKIT_OPTION_CELSIUS_OMEGA_FARENHEIT);
        ToolKitModel mToolModel3 = new ToolKitModel(102L, Constants.ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R134A);
        ToolKitModel mToolModel4 = new ToolKitModel(103L, Constants.ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R513A);
        viewModelList.add(mToolModel);
        viewModelList.add(mToolModel2);
        viewModelList.add(mToolModel3);
        viewModelList.add(mToolModel4);

        // The view gets this same list object, so the caller and the adapter share one list, and
        // each call adds all four items to the view again.
        getView().addList(viewModelList);

        return viewModelList;
    }

}
