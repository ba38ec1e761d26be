/*
 * Holds one record as Gson reads it from JSON: the itemFrom and itemTo strings, a record id, a PK
 * string, a mandatoryFileType string, display text, a last-modified time and two integer status
 * values. Gson fills the fields by reflection from the keys named in @SerializedName, and the
 * getters and setters pass values through unchanged, with no checks.
 */
package com.bradavex.starcool.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsAttachmentRequiredResponse {
    @SerializedName("itemFrom")
    @Expose
    private String itemFrom;

    @SerializedName("recordId")
    @Expose
    private Integer recordId;

    /**
     * The JSON key is upper-case "PK" while the field is pK, so only this annotation links them;
     * Gson's default exact-name matching would miss it. The accessors are named getPK and setPK.
     */
    @SerializedName("PK")
    @Expose
    private String pK;

    @SerializedName("itemTo")
    @Expose
    private String itemTo;

    /**
     * This is a single string here, while Value keeps mandatoryFileType as a String array, so
     * moving the value between the two needs a conversion.
     */
    @SerializedName("mandatoryFileType")
    @Expose
    private String mandatoryFileType;

    @SerializedName("displayText")
    @Expose
    private String displayText;

    @SerializedName("lastModifiedTime")
    @Expose
    private Long lastModifiedTime;

    @SerializedName("itemStatus")
    @Expose
    private Integer itemStatus;

    @SerializedName("updateStatus")
    @Expose
    private Integer updateStatus;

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

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public Long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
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

    public String getPK() {
        return pK;
    }

    public void setPK(String pK) {
        this.pK = pK;
    }

    public String getMandatoryFileType() {
        return mandatoryFileType;
    }

    public void setMandatoryFileType(String mandatoryFileType) {
        this.mandatoryFileType = mandatoryFileType;
    }
}
