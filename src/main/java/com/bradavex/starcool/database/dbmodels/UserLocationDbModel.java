/*
 * Collects a user's business unit location and claim settings as ten mutable String fields, filled
 * through setters after the no-arg constructor. No value is validated, so email fields may hold
 * any text, including null. Accessor names keep the field's lowercase second letter, as in
 * getbUnitId and seteBusinessOption, so searches must use that exact casing.
 */
package com.bradavex.starcool.database.dbmodels;

public class UserLocationDbModel {

    private String bUnitId;
    private String bAddress;
    private String bAddressId;
    private String customerId;
    private String b2bUnitAddressPK;
    private String eBusinessOption;
    /**
     * A String rather than a boolean, so whether claims go by email depends on how callers read
     * the text.
     */
    private String claimViaEmail;
    private String approvarEmailId;
    private String claimEmail;
    private String empId;


    /**
     * Equivalent to the implicit default constructor; every field stays null until set.
     */
    public UserLocationDbModel() {
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getbUnitId() {
        return bUnitId;
    }

    public void setbUnitId(String bUnitId) {
        this.bUnitId = bUnitId;
    }

    public String getbAddress() {
        return bAddress;
    }

    public void setbAddress(String bAddress) {
        this.bAddress = bAddress;
    }

    public String getbAddressId() {
        return bAddressId;
    }

    public void setbAddressId(String bAddressId) {
        this.bAddressId = bAddressId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getB2bUnitAddressPK() {
        return b2bUnitAddressPK;
    }

    public void setB2bUnitAddressPK(String b2bUnitAddressPK) {
        this.b2bUnitAddressPK = b2bUnitAddressPK;
    }

    public String geteBusinessOption() {
        return eBusinessOption;
    }

    public void seteBusinessOption(String eBusinessOption) {
        this.eBusinessOption = eBusinessOption;
    }

    public String getClaimViaEmail() {
        return claimViaEmail;
    }

    public void setClaimViaEmail(String claimViaEmail) {
        this.claimViaEmail = claimViaEmail;
    }

    public String getApprovarEmailId() {
        return approvarEmailId;
    }

    public void setApprovarEmailId(String approvarEmailId) {
        this.approvarEmailId = approvarEmailId;
    }

    public String getClaimEmail() {
        return claimEmail;
    }

    public void setClaimEmail(String claimEmail) {
        this.claimEmail = claimEmail;
    }
}
