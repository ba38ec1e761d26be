/*
 * A marker row of type SHARE_VIEW_MODEL with no data, built with the base constructor that takes
 * only a type.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class ShareViewModel extends BaseViewModel {

    public ShareViewModel() {
        super(MciBaseViewModel.Types.SHARE_VIEW_MODEL);
    }
}
