/*
 * Carries the single ResponseStr value of a JSON reply, which Gson reads into responseStr; the
 * field stays null when the key is absent.
 */
package com.bradavex.starcool.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateCustIdResponse {

    @SerializedName("ResponseStr")
    @Expose
    private String responseStr;

    public String getResponseStr() {
        return responseStr;
    }

    public void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }

}
