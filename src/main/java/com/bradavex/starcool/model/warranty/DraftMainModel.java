/*
 * Groups one warranty draft: the part details, repair and parts-confirmation sections, a user
 * location, the container and part numbers, a completion flag and a Value. It has no logic and no
 * Gson annotations; the section models carry their own getJson and fromString.
 */
package com.bradavex.starcool.model.warranty;

import com.bradavex.starcool.data.response.Value;

public class DraftMainModel {
    PartDetailsModel partDetailsModel;
    AboutRepairModel aboutRepairModel;


    /**
     * Separate from the containerNo inside each section model; setting this one updates none of
     * them.
     */
    String conteinerNo;

    String partNo;

    ConfirmPartsListModel confirmPartsListModel;
    /**
     * Stored as a string, so any value is accepted without checks.
     */
    String isInfoCompleted;

    UserLocationModel userLocationModel;

    Value value;

    public UserLocationModel getUserLocationModel() {
        return userLocationModel;
    }

    public void setUserLocationModel(UserLocationModel userLocationModel) {
        this.userLocationModel = userLocationModel;
    }

    public PartDetailsModel getPartDetailsModel() {
        return partDetailsModel;
    }

    public void setPartDetailsModel(PartDetailsModel partDetailsModel) {
        this.partDetailsModel = partDetailsModel;
    }

    public AboutRepairModel getAboutRepairModel() {
        return aboutRepairModel;
    }

    public void setAboutRepairModel(AboutRepairModel aboutRepairModel) {
        this.aboutRepairModel = aboutRepairModel;
    }

    public String getConteinerNo() {
        return conteinerNo;
    }

    public void setConteinerNo(String conteinerNo) {
        this.conteinerNo = conteinerNo;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public ConfirmPartsListModel getConfirmPartsListModel() {
        return confirmPartsListModel;
    }

    public void setConfirmPartsListModel(ConfirmPartsListModel confirmPartsListModel) {
        this.confirmPartsListModel = confirmPartsListModel;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public String getIsInfoCompleted() {
        return isInfoCompleted;
    }

    public void setIsInfoCompleted(String isInfoCompleted) {
        this.isInfoCompleted = isInfoCompleted;
    }
}
