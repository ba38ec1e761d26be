/*
 * Carries an approver email and a b2b unit id, and is nested by ValidateApprovarEmailRequest under
 * "inputs". Gson writes the two values under the keys "approverMailId" and "b2bUnitId".
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputsValidateApprovarEmail {

    /**
     * Sent exactly as given; no email format check happens here.
     */
    @SerializedName("approverMailId")
    @Expose
    private String approverMailId;
    @SerializedName("b2bUnitId")
    @Expose
    private String b2bUnitId;

    public String getApproverMailId() {
        return approverMailId;
    }

    public void setApproverMailId(String approverMailId) {
        this.approverMailId = approverMailId;
    }

    public String getB2bUnitId() {
        return b2bUnitId;
    }

    public void setB2bUnitId(String b2bUnitId) {
        this.b2bUnitId = b2bUnitId;
    }

}
