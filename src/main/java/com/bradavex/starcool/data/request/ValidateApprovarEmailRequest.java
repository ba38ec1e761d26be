/*
 * Wraps InputsValidateApprovarEmail under the JSON key "inputs", so Gson produces a body of the
 * form {"inputs": {"approverMailId": ..., "b2bUnitId": ...}}.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateApprovarEmailRequest {

    @SerializedName("inputs")
    @Expose
    private InputsValidateApprovarEmail inputs;

    public InputsValidateApprovarEmail getInputs() {
        return inputs;
    }

    public void setInputs(InputsValidateApprovarEmail inputs) {
        this.inputs = inputs;
    }

}
