/*
 * Holds one business unit record as plain mutable state: text identifiers, three int values, a
 * text timestamp, a unit name and a nested claim address response. The class only stores and
 * returns values. It can be filled in two ways: the no-arg constructor followed by setters, or the
 * all-fields constructor in one call. Neither route validates, trims or copies its input; each
 * reference is stored exactly as given.
 */
package com.bradavex.starcool.database.dbmodels;

import com.bradavex.starcool.data.response.warranty.claim.ClaimAddressResponse;

public class B2BUnitIdModel {

    /**
     * Stored by reference, so changes made through the object returned by getClaimAddressResponse
     * are seen by every holder of this model.
     */
    private ClaimAddressResponse claimAddressResponse;
    private String b2bUnitId;
    private String companyId;
    /**
     * itemStatus, recordId and updateStatus are primitives, so they can never be null. A model
     * built with the no-arg constructor reads 0 for each of them until a setter runs.
     */
    private int itemStatus;
    /**
     * Kept as raw text; nothing in this class parses the timestamp or checks its format.
     */
    private String lastModifiedTime;
    private String maerskline;
    private String onlyMaerskline;
    private int recordId;
    private String unitName;
    private int updateStatus;

    /**
     * Leaves every String field and the address response null.
     */
    public B2BUnitIdModel() {
    }

    /**
     * Assigns the arguments in declaration order. Eight of the ten parameters are Strings or ints,
     * so swapping two neighbouring arguments of the same type still compiles and silently stores
     * values in the wrong fields.
     */
    public B2BUnitIdModel(ClaimAddressResponse claimAddressResponse, String b2bUnitId, String companyId, int itemStatus, String lastModifiedTime, String maerskline, String onlyMaerskline, int recordId, String unitName, int updateStatus) {
        this.claimAddressResponse = claimAddressResponse;
        this.b2bUnitId = b2bUnitId;
        this.companyId = companyId;
        this.itemStatus = itemStatus;
        this.lastModifiedTime = lastModifiedTime;
        this.maerskline = maerskline;
        this.onlyMaerskline = onlyMaerskline;
        this.recordId = recordId;
        this.unitName = unitName;
        this.updateStatus = updateStatus;
    }


    public String getB2bUnitId() {
        return b2bUnitId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getMaerskline() {
        return maerskline;
    }

    public String getOnlyMaerskline() {
        return onlyMaerskline;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setB2bUnitId(String b2bUnitId) {
        this.b2bUnitId = b2bUnitId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setMaerskline(String maerskline) {
        this.maerskline = maerskline;
    }

    public void setOnlyMaerskline(String onlyMaerskline) {
        this.onlyMaerskline = onlyMaerskline;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public ClaimAddressResponse getClaimAddressResponse() {
        return claimAddressResponse;
    }

    public void setClaimAddressResponse(ClaimAddressResponse claimAddressResponse) {
        this.claimAddressResponse = claimAddressResponse;
    }
}
