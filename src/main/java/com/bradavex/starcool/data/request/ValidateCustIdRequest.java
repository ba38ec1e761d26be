/*
 * Wraps InputsValidateCustId under the JSON key "inputs", so Gson produces a body of the form
 * {"inputs": {...}} with the customer fields inside.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateCustIdRequest {

    @SerializedName("inputs")
    @Expose
    private InputsValidateCustId inputs;

    public InputsValidateCustId getInputs() {
        return inputs;
    }

    public void setInputs(InputsValidateCustId inputs) {
        this.inputs = inputs;
    }

}
