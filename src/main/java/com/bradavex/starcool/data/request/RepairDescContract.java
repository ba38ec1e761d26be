/*
 * Carries a company id, item id, claim type and the IsMaerskline flag, and is nested by
 * RepairDescriptonRequest under "_contract". Gson writes these under PascalCase keys that differ
 * from the Java field names.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepairDescContract {

    @SerializedName("CompanyID")
    @Expose
    private String companyID;
    @SerializedName("ItemId")
    @Expose
    private String itemId;
    /**
     * A boxed Boolean, so it can be null; Gson's default settings then omit the key, and unboxing
     * the result of getIsMaerskline() into a boolean would throw NullPointerException.
     */
    @SerializedName("IsMaerskline")
    @Expose
    private Boolean isMaerskline;
    @SerializedName("ClaimType")
    @Expose
    private String claimType;

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public Boolean getIsMaerskline() {
        return isMaerskline;
    }

    public void setIsMaerskline(Boolean isMaerskline) {
        this.isMaerskline = isMaerskline;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

}
