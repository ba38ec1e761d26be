/*
 * Holds one warranty repair record that Gson reads from JSON: a claim number, an item number, the
 * new serial number and a replacement date, all kept as plain strings with getters, setters and a
 * debug toString.
 */
package com.bradavex.starcool.data.response.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarrantyRepairResponse {
    @SerializedName("newSerialNo")
    @Expose
    private String newSerialNo;

    @SerializedName("claimNo")
    @Expose
    private String claimNo;

    /**
     * The JSON key is replacedOn, but the field and its accessors are named replaceOn, so this
     * annotation is the only thing that binds the two.
     */
    @SerializedName("replacedOn")
    @Expose
    private String replaceOn;

    @SerializedName("itemNo")
    @Expose
    private String itemNo;

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getNewSerialNo() {
        return newSerialNo;
    }

    public void setNewSerialNo(String newSerialNo) {
        this.newSerialNo = newSerialNo;
    }

    public String getReplaceOn() {
        return replaceOn;
    }

    public void setReplaceOn(String replaceOn) {
        this.replaceOn = replaceOn;
    }

    @Override
    public String toString() {
        // The string lists all four fields in a fixed order, and a null field prints as null, so
        // it is meant for logs rather than display.
        return "WarrantyRepairResponse{" +
                "claimNo='" + claimNo + '\'' +
                ", itemNo='" + itemNo + '\'' +
                ", newSerialNo='" + newSerialNo + '\'' +
                ", replaceOn='" + replaceOn + '\'' +
                '}';
    }
}
