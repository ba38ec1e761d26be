/*
 * Holds the repair section of a warranty draft: descriptions, failure data, refrigerant quantity,
 * labour hours, image paths and a Value object. Through BaseWarranty it serializes itself with
 * getJson, and fromString rebuilds a new instance. getValueJson serializes only the Value, and
 * getRepairString renders the description fields as an HTML fragment with <BR> breaks.
 * getColumnName returns the fixed name "about_repair".
 */
package com.bradavex.starcool.model.warranty;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.data.response.Value;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AboutRepairModel extends BaseWarranty {

    @Expose
    @SerializedName("repairDescription")
    String repairDescription;

    @Expose
    @SerializedName("failureDescription")
    String failureDescription;

    @Expose
    @SerializedName("failureDescComment")
    String failureDescComment;

    @Expose
    @SerializedName("repairDescriptionId")
    String repairDescriptionId;

    @Expose
    @SerializedName("failureDescriptionId")
    String failureDescriptionId;

    @Expose
    @SerializedName("isMaerskLine")
    boolean isMaerskLine;

    /**
     * The quantity and its id are strings; nothing here converts or validates them.
     */
    @Expose
    @SerializedName("refrigerantQty")
    String refrigerantQty;

    @Expose
    @SerializedName("refrigerantQtyId")
    String refrigerantQtyId;


    @Expose
    @SerializedName("ReasonCodeId")
    private String reasonCodeId;

    @Expose
    @SerializedName("failureDescCode")
    private String failureDescCode;

    @Expose
    @SerializedName("labourHours")
    private String labourHours;

    private String ownReference;

    @Expose
    @SerializedName("imageList")
    ArrayList<String> imageList;

    private String binFilePath;

    /**
     * getJson on the whole model writes this as a nested object, while getValueJson serializes it
     * alone.
     */
    Value value;

    @Override
    public AboutRepairModel fromString(String json) {
        Type type = new TypeToken<AboutRepairModel>(){}.getType();
        return new Gson().fromJson(json, type);
    }


    @Override
    public String getColumnName() {
        return "about_repair";
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getFailureDescription() {
        return failureDescription;
    }

    public void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    public String getFailureDescComment() {
        return failureDescComment;
    }

    public void setFailureDescComment(String failureDescComment) {
        this.failureDescComment = failureDescComment;
    }

    public String getRepairDescriptionId() {
        return repairDescriptionId;
    }

    public void setRepairDescriptionId(String repairDescriptionId) {
        this.repairDescriptionId = repairDescriptionId;
    }

    public String getFailureDescriptionId() {
        return failureDescriptionId;
    }

    public void setFailureDescriptionId(String failureDescriptionId) {
        this.failureDescriptionId = failureDescriptionId;
    }

    public boolean isMaerskLine() {
        return isMaerskLine;
    }

    public void setMaerskLine(boolean maerskLine) {
        isMaerskLine = maerskLine;
    }

    public String getRefrigerantQty() {
        return refrigerantQty;
    }

    public void setRefrigerantQty(String refrigerantQty) {
        this.refrigerantQty = refrigerantQty;
    }

    public String getRefrigerantQtyId() {
        return refrigerantQtyId;
    }

    public void setRefrigerantQtyId(String refrigerantQtyId) {
        this.refrigerantQtyId = refrigerantQtyId;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }


    public String getReasonCodeId() {
        return reasonCodeId;
    }

    public void setReasonCodeId(String reasonCodeId) {
        this.reasonCodeId = reasonCodeId;
    }

    public String getFailureDescCode() {
        return failureDescCode;
    }

    public void setFailureDescCode(String failureDescCode) {
        this.failureDescCode = failureDescCode;
    }

    public String getLabourHours() {
        return labourHours;
    }

    public void setLabourHours(String labourHours) {
        this.labourHours = labourHours;
    }

    public String getOwnReference() {
        return ownReference;
    }

    public void setOwnReference(String ownReference) {
        this.ownReference = ownReference;
    }

    public String getBinFilePath() {
        return binFilePath;
    }

    public void setBinFilePath(String binFilePath) {
        this.binFilePath = binFilePath;
    }

    public String getValueJson(){
        // serializeNulls writes null fields as explicit JSON nulls, and a null Value yields the
        // string "null".
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(getValue());
        Log.d("Json","Json Value:" +json);
        return json;
    }

    /**
     * The boolean flag becomes YES or NO, and the repair description is skipped when null. The
     * other fields are appended as they are, so a null one appears as the text "null". Example:
     * failureDescription "Leak" gives the line "Failure Description - Leak" followed by two <BR>.
     */
    public String getRepairString() {
        StringBuilder description = new StringBuilder();
        description.append("<BR>");
        description.append("Other details –");
        description.append("<BR>");
        description.append("IsMaerskLIne - ").append(isMaerskLine ? "YES" : "NO").append("<BR>").append("<BR>");
        if(repairDescription !=null){
            description.append("Repair Description – ").append(repairDescription).append("<BR>").append("<BR>");
        }
        description.append("Failure Description - ").append(failureDescription).append("<BR>").append("<BR>");
        description.append("Failure Description Details - ").append(failureDescComment).append("<BR>").append("<BR>");
        description.append("ownReference - ").append(ownReference).append("<BR>").append("<BR>");
        return description.toString();
    }


}
