/*
 * Carries container, item, repair date and company identifiers. Gson writes them under PascalCase
 * keys ("ContainerId", "ItemId", "RepairDate", "CompanyID") that differ from the Java field names.
 * The annotation strings, not the field names, decide what goes on the wire.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contract {

    @SerializedName("ContainerId")
    @Expose
    private String containerId;
    @SerializedName("ItemId")
    @Expose
    private String itemId;
    /**
     * The date is kept as plain text and sent exactly as set; no format is imposed or checked
     * here.
     */
    @SerializedName("RepairDate")
    @Expose
    private String repairDate;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

}
