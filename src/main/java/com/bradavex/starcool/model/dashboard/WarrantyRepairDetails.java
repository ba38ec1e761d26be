/*
 * Wraps a list of WarrantyRepairDetail items; the getter returns the stored reference, so changes
 * made to that list show in this object.
 */
package com.bradavex.starcool.model.dashboard;

import java.util.List;

public class WarrantyRepairDetails {

    List<WarrantyRepairDetail> warrantyRepairDetails;

    public List<WarrantyRepairDetail> getWarrantyRepairDetails() {
        return warrantyRepairDetails;
    }

    public void setWarrantyRepairDetails(List<WarrantyRepairDetail> warrantyRepairDetails) {
        this.warrantyRepairDetails = warrantyRepairDetails;
    }

    public WarrantyRepairDetails(List<WarrantyRepairDetail> warrantyRepairDetails) {
        this.warrantyRepairDetails = warrantyRepairDetails;
    }

}
