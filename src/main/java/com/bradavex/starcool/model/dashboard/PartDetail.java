package com.bradavex.starcool.model.dashboard;

/**
 * One part of a connected container, as kept in the part-details JSON of the connection history.
 */
public class PartDetail {

    String partName;
    String serialNo;

    public PartDetail(String partName, String serialNo) {
        this.partName = partName;
        this.serialNo = serialNo;
    }

    public String getPartName() {
        return partName;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
