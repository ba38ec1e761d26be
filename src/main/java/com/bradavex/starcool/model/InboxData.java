/*
 * Holds one inbox message as plain fields with getters and setters and no other logic.
 */
package com.bradavex.starcool.model;

public class InboxData {
    /**
     * recordId is an int, while nId and masterInboxId are kept as strings; nothing here links or
     * checks them.
     */
    int recordId;
    String name;
    /**
     * Dates are plain strings, with no parsing or format check in this class.
     */
    String nDate;
    String nLink;
    String nType;
    String language;
    String email;
    String content;
    String status;
    String nId;
    String savedDate;
    String masterInboxId;
    /**
     * Starts at 0 for a new object and changes only through setRead; the class never interprets
     * the value.
     */
    int read=0;

    public int getRecordId() {
        return recordId;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getMasterInboxId() {
        return masterInboxId;
    }

    public void setMasterInboxId(String masterInboxId) {
        this.masterInboxId = masterInboxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getnDate() {
        return nDate;
    }

    public void setnDate(String nDate) {
        this.nDate = nDate;
    }

    public String getnLink() {
        return nLink;
    }

    public void setnLink(String nLink) {
        this.nLink = nLink;
    }

    public String getnType() {
        return nType;
    }

    public void setnType(String nType) {
        this.nType = nType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getnId() {
        return nId;
    }

    public void setnId(String nId) {
        this.nId = nId;
    }

    public String getSavedDate() {
        return savedDate;
    }

    public void setSavedDate(String savedDate) {
        this.savedDate = savedDate;
    }
}
