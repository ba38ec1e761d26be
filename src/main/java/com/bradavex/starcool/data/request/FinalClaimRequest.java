/*
 * Holds the header of a claim and its list of job lines, and is the object that ClaimInput nests
 * under "claimInput". Each field's @SerializedName fixes its camelCase JSON key. The annotation,
 * not the field name, sets the key, so a field can be renamed without changing the JSON as long as
 * its annotation string stays the same. Every field carries @Expose, which matters when Gson is
 * built to skip fields without it. All scalar values, including dates, flags and identifiers, are
 * Strings that are stored and returned as set, with no validation or conversion.
 */
package com.bradavex.starcool.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinalClaimRequest {

    @SerializedName("containerNumber")
    @Expose
    private String containerNumber;
    /**
     * An active flag kept as text rather than a boolean, so it is sent quoted, in whatever form
     * the caller sets.
     */
    @SerializedName("containerIsActive")
    @Expose
    private String containerIsActive;
    /**
     * The delivery, installation, creation and submission times are all plain Strings; their
     * format is whatever the caller supplies, and nothing here orders or compares them.
     */
    @SerializedName("containerDeliveryDate")
    @Expose
    private String containerDeliveryDate;
    @SerializedName("containerInstallationDate")
    @Expose
    private String containerInstallationDate;
    @SerializedName("containerOwnerId")
    @Expose
    private String containerOwnerId;
    /**
     * The four b2bUnit fields are independent Strings; nothing here ties the id, name and the two
     * address keys to one another.
     */
    @SerializedName("b2bUnitId")
    @Expose
    private String b2bUnitId;
    @SerializedName("b2bUnitName")
    @Expose
    private String b2bUnitName;
    @SerializedName("b2bUnitM3AddressId")
    @Expose
    private String b2bUnitM3AddressId;
    @SerializedName("b2bUnitAddressPK")
    @Expose
    private String b2bUnitAddressPK;
    @SerializedName("employeeId")
    @Expose
    private String employeeId;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("claimType")
    @Expose
    private String claimType;
    @SerializedName("claimCreatedDateTime")
    @Expose
    private String claimCreatedDateTime;
    @SerializedName("claimSubmissionTime")
    @Expose
    private String claimSubmissionTime;
    /**
     * The nested job lines. Gson writes each ClaimJob as an object in a JSON array. Under default
     * Gson settings a null list is left out, while an empty list is written as [].
     */
    @SerializedName("claimJobs")
    @Expose
    private ArrayList<ClaimJob> claimJobs;
    @SerializedName("ownReference")
    @Expose
    private String ownReference;

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getContainerIsActive() {
        return containerIsActive;
    }

    public void setContainerIsActive(String containerIsActive) {
        this.containerIsActive = containerIsActive;
    }

    public String getContainerDeliveryDate() {
        return containerDeliveryDate;
    }

    public void setContainerDeliveryDate(String containerDeliveryDate) {
        this.containerDeliveryDate = containerDeliveryDate;
    }

    public String getContainerInstallationDate() {
        return containerInstallationDate;
    }

    public void setContainerInstallationDate(String containerInstallationDate) {
        this.containerInstallationDate = containerInstallationDate;
    }

    public String getContainerOwnerId() {
        return containerOwnerId;
    }

    public void setContainerOwnerId(String containerOwnerId) {
        this.containerOwnerId = containerOwnerId;
    }

    public String getB2bUnitId() {
        return b2bUnitId;
    }

    public void setB2bUnitId(String b2bUnitId) {
        this.b2bUnitId = b2bUnitId;
    }

    public String getB2bUnitName() {
        return b2bUnitName;
    }

    public void setB2bUnitName(String b2bUnitName) {
        this.b2bUnitName = b2bUnitName;
    }

    public String getB2bUnitM3AddressId() {
        return b2bUnitM3AddressId;
    }

    public void setB2bUnitM3AddressId(String b2bUnitM3AddressId) {
        this.b2bUnitM3AddressId = b2bUnitM3AddressId;
    }

    public String getB2bUnitAddressPK() {
        return b2bUnitAddressPK;
    }

    public void setB2bUnitAddressPK(String b2bUnitAddressPK) {
        this.b2bUnitAddressPK = b2bUnitAddressPK;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public String getClaimCreatedDateTime() {
        return claimCreatedDateTime;
    }

    public void setClaimCreatedDateTime(String claimCreatedDateTime) {
        this.claimCreatedDateTime = claimCreatedDateTime;
    }

    public String getClaimSubmissionTime() {
        return claimSubmissionTime;
    }

    public void setClaimSubmissionTime(String claimSubmissionTime) {
        this.claimSubmissionTime = claimSubmissionTime;
    }

    /**
     * Returns the live list, so adding a ClaimJob to it changes this request without calling
     * setClaimJobs.
     */
    public ArrayList<ClaimJob> getClaimJobs() {
        return claimJobs;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list are
     * seen here.
     */
    public void setClaimJobs(ArrayList<ClaimJob> claimJobs) {
        this.claimJobs = claimJobs;
    }

    public String getOwnReference() {
        return ownReference;
    }

    public void setOwnReference(String ownReference) {
        this.ownReference = ownReference;
    }

}
