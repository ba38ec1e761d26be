package com.bradavex.starcool.model.dashboard;

/**
 * A part replaced under a warranty claim, as kept in the replaced-part JSON of the connection
 * history: item number, new serial number, replacement date (UTC text) and the part's name.
 */
public class WarrantyRepairDetail {

    String partId;
    String serialNo;
    String replacedDate;
    String partName;

    public WarrantyRepairDetail(String partId, String serialNo, String replacedDate, String partName) {
        this.partId = partId;
        this.serialNo = serialNo;
        this.replacedDate = replacedDate;
        this.partName = partName;
    }

    public String getPartId() {
        return partId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getReplacedDate() {
        return replacedDate;
    }

    public String getPartName() {
        return partName;
    }
}
