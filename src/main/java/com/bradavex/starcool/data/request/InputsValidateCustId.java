/*
 * Carries a customer id, a b2b unit id and a company id, and is nested by ValidateCustIdRequest
 * under "inputs".
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputsValidateCustId {

    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("b2bUnitId")
    @Expose
    private String b2bUnitId;
    private String companyId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getB2bUnitId() {
        return b2bUnitId;
    }

    public void setB2bUnitId(String b2bUnitId) {
        this.b2bUnitId = b2bUnitId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
