package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Divider row with no data. Only code GREY_DIVIDER is passed, with no id.
 */
public class DividerGreyViewModel extends BaseViewModel {
    public DividerGreyViewModel() {
        super(MciBaseViewModel.Types.GREY_DIVIDER);
    }
}
