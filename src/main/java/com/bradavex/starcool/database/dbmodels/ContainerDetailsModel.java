/*
 * Stores six container attributes as Strings, including the active flag and the delivery and
 * installation dates, so nothing here parses or validates them. The class has only the implicit
 * no-arg constructor, so every field starts null and stays null until its setter is called.
 */
package com.bradavex.starcool.database.dbmodels;

public class ContainerDetailsModel {
    /**
     * Held as text rather than a boolean, so callers compare string values, and null means the
     * flag was never set.
     */
    private String containerIsActive;
    private String containerDeliveryDate;
    private String containerInstallationDate;
    private String containerOwnerId;
    private String containerNumber;
    private String containerClaimType;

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

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getContainerClaimType() {
        return containerClaimType;
    }

    public void setContainerClaimType(String containerClaimType) {
        this.containerClaimType = containerClaimType;
    }
}
