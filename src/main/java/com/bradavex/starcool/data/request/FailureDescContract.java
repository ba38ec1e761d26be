/*
 * Carries a single item number, which Gson writes under the all-lowercase key "itemno"; the key
 * keeps that exact case.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FailureDescContract {

    @SerializedName("itemno")
    @Expose
    private String itemno;

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

}
