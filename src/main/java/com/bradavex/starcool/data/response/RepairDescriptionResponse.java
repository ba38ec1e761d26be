/*
 * Gson fills each field from the JSON key named in its annotation, and the getters only read it
 * back. There are no setters, so the values stay as parsed. A key missing from the reply leaves
 * its String null and hours at 0.0.
 */
package com.bradavex.starcool.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One repair description of the reply to MCI-AX-RepairDescription.
 */
public class RepairDescriptionResponse {
    @SerializedName("$id")
    @Expose
    private String $id;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("reasonCodeId")
    @Expose
    private String reasonCodeId;

    /**
     * Being a primitive, hours reads as 0.0 when the reply has no such key, the same as a real
     * zero.
     */
    @SerializedName("hours")
    @Expose
    private double hours;

    public String get$id() {
        return $id;
    }

    public String getDescription() {
        return description;
    }

    public String getReasonCodeId() {
        return reasonCodeId;
    }

    public double getHours() {
        return hours;
    }
}
