/*
 * Wraps a FinalClaimRequest so that Gson writes it under the single JSON key "claimInput", giving
 * a body of the form {"claimInput": {...}}.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimInput {

    @SerializedName("claimInput")
    @Expose
    private FinalClaimRequest claimInput;

    public FinalClaimRequest getClaimInput() {
        return claimInput;
    }

    public void setClaimInput(FinalClaimRequest claimInput) {
        this.claimInput = claimInput;
    }
}
