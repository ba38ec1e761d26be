/*
 * Event that carries one WarrantyListItemViewModel next to its id; the reference is final and
 * returned as given.
 */
package com.bradavex.starcool.commevent;

import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;

public class WarrantyCheckCommEvent extends MciCommEvent {

    private final WarrantyListItemViewModel model;

    public WarrantyCheckCommEvent(int event, WarrantyListItemViewModel viewModel) {
        super(event);
        this.model = viewModel;
    }

    public WarrantyListItemViewModel getModel() {
        return model;
    }

}
