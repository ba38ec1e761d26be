/*
 * Wraps a RepairDescContract under the JSON key "_contract", leading underscore included, so Gson
 * produces a body of the form {"_contract": {...}}.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepairDescriptonRequest {

    @SerializedName("_contract")
    @Expose
    private RepairDescContract repairDescContract;

    public RepairDescContract getRepairDescContract() {
        return repairDescContract;
    }

    public void setRepairDescContract(RepairDescContract repairDescContract) {
        this.repairDescContract = repairDescContract;
    }

}
