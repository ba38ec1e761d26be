/*
 * A plain mutable holder whose setters store exactly what they are given and whose getters return
 * it, with no checks, conversion or defaults beyond null. Every field is kept as a String,
 * including the modification time and both status values. Any ordering, parsing or comparison of
 * those is therefore left to the code that reads or writes the row.
 */
package com.bradavex.starcool.database.dbmodels;

/**
 * One row of the serial_num_pattern table: a serial-number pattern (regular expression and sample)
 * for an item.
 */
public class SerialNumPatternModel {

    private String recordId;
    private String itemId;
    private String itemName;
    private String itemStatus;
    private String lastModifiedTime;
    private String patternId;
    private String patternName;
    /**
     * Held only as text and never compiled here. A malformed expression is accepted by the setter
     * and fails only where a caller compiles or matches it.
     */
    private String patternRegEx;
    /**
     * Nothing in this class checks that this sample matches patternRegEx; the two are set
     * independently.
     */
    private String samplePattern;
    /**
     * Free text, with no fixed set of values enforced here.
     */
    private String updateStatus;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getPatternId() {
        return patternId;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    public String getPatternName() {
        return patternName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public String getPatternRegEx() {
        return patternRegEx;
    }

    public void setPatternRegEx(String patternRegEx) {
        this.patternRegEx = patternRegEx;
    }

    public String getSamplePattern() {
        return samplePattern;
    }

    public void setSamplePattern(String samplePattern) {
        this.samplePattern = samplePattern;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }
}
