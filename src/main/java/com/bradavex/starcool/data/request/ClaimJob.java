/*
 * Holds one job line of a claim: repair and failure descriptions, reason code, labour hours,
 * quantity, old and new item numbers with serials, warranty and refrigerant flags, comments and
 * media links. FinalClaimRequest keeps a list of these under "claimJobs". The class has no Gson
 * annotations, so its JSON keys come from the Gson naming policy. By default that policy uses the
 * field names exactly as declared, so renaming a field changes the payload. Every field starts
 * null, and nothing here checks or converts values.
 */
package com.bradavex.starcool.data.request;

import java.util.ArrayList;

public class ClaimJob {
    private String repairDescription;
    private String reasonCodeId;
    /**
     * Kept as a String, so whatever text the caller sets, for example "1.5", is sent as a JSON
     * string; no number format is checked here.
     */
    private String labourHours;
    /**
     * Two fields in one declaration; each is still its own key and starts null.
     */
    private String failureDescriptionCode, failureDescription;
    private String comments;
    private String binFileURL;
    private String claimJobCreatedDateTime;
    private String quantity;
    /**
     * A flag held as a String rather than a boolean, so it is written as quoted text; under Gson's
     * default settings a null value is left out of the JSON.
     */
    private String isRefrigerantItem;
    private String oldItemNo;
    private String oldItemSerialNo;
    private String underWarranty;
    private String newItemNo;
    private String newItemSerialNo;
    private ArrayList<String> mediaFilesUrl;

    public String getOldItemNo() {
        return oldItemNo;
    }

    public void setOldItemNo(String oldItemNo) {
        this.oldItemNo = oldItemNo;
    }

    public String getOldItemSerialNo() {
        return oldItemSerialNo;
    }

    public void setOldItemSerialNo(String oldItemSerialNo) {
        this.oldItemSerialNo = oldItemSerialNo;
    }

    public String getUnderWarranty() {
        return underWarranty;
    }

    public void setUnderWarranty(String underWarranty) {
        this.underWarranty = underWarranty;
    }

    public String getNewItemNo() {
        return newItemNo;
    }

    public void setNewItemNo(String newItemNo) {
        this.newItemNo = newItemNo;
    }

    public String getNewItemSerialNo() {
        return newItemSerialNo;
    }

    public void setNewItemSerialNo(String newItemSerialNo) {
        this.newItemSerialNo = newItemSerialNo;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this job.
     */
    public ArrayList<String> getMediaFilesUrl() {
        return mediaFilesUrl;
    }

    public void setMediaFilesUrl(ArrayList<String> mediaFilesUrl) {
        this.mediaFilesUrl = mediaFilesUrl;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getReasonCodeId() {
        return reasonCodeId;
    }

    public void setReasonCodeId(String reasonCodeId) {
        this.reasonCodeId = reasonCodeId;
    }

    public String getLabourHours() {
        return labourHours;
    }

    public void setLabourHours(String labourHours) {
        this.labourHours = labourHours;
    }

    public String getFailureDescriptionCode() {
        return failureDescriptionCode;
    }

    public void setFailureDescriptionCode(String failureDescriptionCode) {
        this.failureDescriptionCode = failureDescriptionCode;
    }

    public String getFailureDescription() {
        return failureDescription;
    }

    public void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getBinFileURL() {
        return binFileURL;
    }

    public void setBinFileURL(String binFileURL) {
        this.binFileURL = binFileURL;
    }

    public String getClaimJobCreatedDateTime() {
        return claimJobCreatedDateTime;
    }

    public void setClaimJobCreatedDateTime(String claimJobCreatedDateTime) {
        this.claimJobCreatedDateTime = claimJobCreatedDateTime;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getIsRefrigerantItem() {
        return isRefrigerantItem;
    }

    public void setIsRefrigerantItem(String isRefrigerantItem) {
        this.isRefrigerantItem = isRefrigerantItem;
    }
}
