/*
 * Holds the server's answer to a final warranty check for one item: the item id, whether it is
 * under warranty, and a $id key, all read by Gson.
 */
package com.bradavex.starcool.data.response.warranty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarrantyFinalCheckResponse {
    @SerializedName("ItemId")
    @Expose
    private String itemId;
    /**
     * IsWarranty is a boxed Boolean, so a missing key leaves it null rather than false, and
     * callers must handle all three states.
     */
    @SerializedName("IsWarranty")
    @Expose
    private Boolean isWarranty;
    @SerializedName("$id")
    @Expose
    private String $id;

    public Boolean getIsWarranty() {
        return isWarranty;
    }

    public void setIsWarranty(Boolean isWarranty) {
        this.isWarranty = isWarranty;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

}
