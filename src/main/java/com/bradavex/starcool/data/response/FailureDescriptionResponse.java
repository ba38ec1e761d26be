/*
 * Holds one failure-description record as Gson reads it from JSON: a code and its text, the
 * itemFrom and itemTo strings, a record id, two integer status values and a last-modified time.
 * Gson writes the fields directly by reflection, matching the JSON key named in each
 * @SerializedName, so the setters serve only code that builds or edits a record itself. None of
 * the setters checks its input.
 */
package com.bradavex.starcool.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FailureDescriptionResponse {
    @SerializedName("failureDescCode")
    @Expose
    private String failureDescCode;

    @SerializedName("itemFrom")
    @Expose
    private String itemFrom;

    @SerializedName("failureDescription")
    @Expose
    private String failureDescription;

    @SerializedName("itemTo")
    @Expose
    private String itemTo;

    /**
     * This and the fields below use wrapper types, so a key missing from the JSON leaves the field
     * null, and unboxing it into an int or long throws NullPointerException; check for null first.
     */
    @SerializedName("recordId")
    @Expose
    private Integer recordId;

    @SerializedName("updateStatus")
    @Expose
    private Integer updateStatus;

    @SerializedName("itemStatus")
    @Expose
    private Integer itemStatus;

    @SerializedName("lastModifiedTime")
    @Expose
    private Long lastModifiedTime;

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getItemTo() {
        return itemTo;
    }

    public void setItemTo(String itemTo) {
        this.itemTo = itemTo;
    }

    public String getItemFrom() {
        return itemFrom;
    }

    public void setItemFrom(String itemFrom) {
        this.itemFrom = itemFrom;
    }

    public Integer getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(Integer updateStatus) {
        this.updateStatus = updateStatus;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getFailureDescCode() {
        return failureDescCode;
    }

    public void setFailureDescCode(String failureDescCode) {
        this.failureDescCode = failureDescCode;
    }

    public String getFailureDescription() {
        return failureDescription;
    }

    public void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    public Long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}
