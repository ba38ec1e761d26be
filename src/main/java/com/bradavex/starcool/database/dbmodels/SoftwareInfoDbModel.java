/*
 * Holds one software release entry: version, revision, a cloud storage path, a record id and a
 * last-modified time, all as Strings. The fields start null under the implicit constructor and are
 * filled one by one through setters.
 */
package com.bradavex.starcool.database.dbmodels;

public class SoftwareInfoDbModel {

    private String cloudPath;
    private String lastModifiedTime;
    /**
     * This recordId is a String, while B2BUnitIdModel keeps its recordId as an int, so moving a
     * value between the two needs a conversion by the caller.
     */
    private String recordId;
    private String softwareRevision;
    private String softwareVersion;

    public String getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    public void setSoftwareRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

}
