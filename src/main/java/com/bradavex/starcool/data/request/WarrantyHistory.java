/*
 * Carries one value, serialized under the key "filter", which the getContainerNo and
 * setContainerNo accessors read and write.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarrantyHistory {

    @SerializedName("filter")
    @Expose
    private String filter;

    public String getContainerNo() {
        return filter;
    }

    public void setContainerNo(String filter) {
        this.filter = filter;
    }
}
