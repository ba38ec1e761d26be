/*
 * A read-only first row of a warranty history list, type WARR_HIS_FIR_ROW, that holds a service
 * date and a warranty expiry date as strings exactly as passed in. It has no setters, so a change
 * needs a new instance.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class WarrantyHistoryFirstRowViewModel extends BaseViewModel {

    private String service_date;
    private String warranty_exp_date;
    public WarrantyHistoryFirstRowViewModel(long uniqueId,String service_date,String warranty_exp_date) {
        super(MciBaseViewModel.Types.WARR_HIS_FIR_ROW, uniqueId);
        this.service_date=service_date;
        this.warranty_exp_date=warranty_exp_date;
    }

    public String getService_date() {
        return service_date;
    }

    public String getWarranty_exp_date() {
        return warranty_exp_date;
    }
}
