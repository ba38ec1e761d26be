package com.bradavex.starcool.adapter.viewmodel;

import com.bradavex.starcool.model.warranty.Item;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * Selectable child row (an address, a failure description ...) of an expandable group.
 */
public class AddressInfoChildViewModel extends BaseViewModel {
    private final Item item;

    public AddressInfoChildViewModel(int uniqueId, Item item) {
        super(MciBaseViewModel.Types.ADDRESS_INFO_CHILD_MODEL, uniqueId);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
