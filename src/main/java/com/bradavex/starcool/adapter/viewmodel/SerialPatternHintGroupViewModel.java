package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.util.ArrayList;

/**
 * Expandable group that lists the serial number patterns under a title.
 */
public class SerialPatternHintGroupViewModel extends BaseViewModel {
    private String addressTitle;

    public SerialPatternHintGroupViewModel(int uniqueId, String addressTitle, ArrayList<BaseViewModel> childs) {
        super(MciBaseViewModel.Types.SERIAL_PATTERN_HINT_GROUP_MODEL, uniqueId, false, false, childs);
        this.addressTitle = addressTitle;
    }

    public String getAddressTitle() {
        return addressTitle;
    }
}
