package com.bradavex.starcool.database.dbmodels;

/**
 * One row of the software_version table: a version number and its local file path.
 */
public class SoftwareVersionModel {

    private String versionNumber;
    private String filePath;

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
