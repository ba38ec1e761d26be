/*
 * Stores one item and its refrigerant quantity settings as mutable state. Every value is a String,
 * including the numeric-looking maximum, minimum and step amounts and both status fields. Fields
 * start null under the implicit constructor, and nothing here converts or checks them.
 */
package com.bradavex.starcool.database.dbmodels;

public class RefrigerantItems {

    /**
     * The fields have package access, so same-package code can change them without the setters.
     */
    String itemId;
    String itemName;
    /**
     * The refrigerant flag is text, so callers decide which string values count as true.
     */
    String isRefrigerantItem;
    /**
     * refQtyMax, refQtyMin and refQtySteps are raw text. A caller that needs numbers must parse
     * them and handle null or non-numeric values itself.
     */
    String refQtyMax;
    String refQtyMin;
    String refQtySteps;
    String lastModifiedTime;
    String updateStatus;
    String itemStatus;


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

    public String getIsRefrigerantItem() {
        return isRefrigerantItem;
    }

    public void setIsRefrigerantItem(String isRefrigerantItem) {
        this.isRefrigerantItem = isRefrigerantItem;
    }

    public String getRefQtyMax() {
        return refQtyMax;
    }

    public void setRefQtyMax(String refQtyMax) {
        this.refQtyMax = refQtyMax;
    }

    public String getRefQtyMin() {
        return refQtyMin;
    }

    public void setRefQtyMin(String refQtyMin) {
        this.refQtyMin = refQtyMin;
    }

    public String getRefQtySteps() {
        return refQtySteps;
    }

    public void setRefQtySteps(String refQtySteps) {
        this.refQtySteps = refQtySteps;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }
}
