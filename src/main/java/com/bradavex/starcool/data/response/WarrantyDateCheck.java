package com.bradavex.starcool.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the warranty expiry reply (MCI-AX-WarrantyDateCheck).
 */
public class WarrantyDateCheck {
    @SerializedName("warrantyDate")
    @Expose
    private String warrantyDate;

    public String getWarrantyDate() {
        return warrantyDate;
    }
}
