/*
 * Holds the part section of a warranty draft: the old and replacement part ids and serials, image
 * paths, a file path and a Value object. Like the other BaseWarranty models, it serializes with
 * getJson, parses JSON into a new instance with fromString, returns the fixed name part_details,
 * and can serialize only its Value. getClaimDetails renders the ids and serials as an HTML
 * fragment with <BR> breaks.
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

public class PartDetailsModel extends BaseWarranty {
    private static final String TAG = PartDetailsModel.class.getSimpleName();

    @Expose
    @SerializedName("oldPartId")
    String oldPartId;

    @Expose
    @SerializedName("oldSerial")
    String oldSerial;

    @Expose
    @SerializedName("replacementSerial")
    String replacementSerial;

    @Expose
    @SerializedName("replacementPartId")
    String replacementPartId;

    /**
     * The setter stores the given list reference as it is.
     */
    @Expose
    @SerializedName("imageList")
    ArrayList<String> imageList;

    /**
     * These two have no annotations, but since no Gson here excludes unexposed fields, getJson
     * still writes them under their own names.
     */
    String oldReplacementSerialNo;

    String binFilePath;

    Value value;

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public String getOldPartId() {
        return oldPartId;
    }

    public void setOldPartId(String oldPartId) {
        this.oldPartId = oldPartId;
    }

    public String getOldSerial() {
        return oldSerial;
    }

    public void setOldSerial(String oldSerial) {
        this.oldSerial = oldSerial;
    }

    public String getReplacementSerial() {
        return replacementSerial;
    }

    public void setReplacementSerial(String replacementSerial) {
        this.replacementSerial = replacementSerial;
    }

    public String getReplacementPartId() {
        return replacementPartId;
    }

    public void setReplacementPartId(String replacementPartId) {
        this.replacementPartId = replacementPartId;
    }

    public Value getValue() {
        return value;
    }

    public String getValueJson(){
        // Nulls are written explicitly, and a null Value gives the string "null".
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(getValue());
        Log.d("Json","Json Value:" +json);
        return json;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public PartDetailsModel fromString(String json) {
        Type type = new TypeToken<PartDetailsModel>(){}.getType();
        return new Gson().fromJson(json, type);
    }

    public String getOldReplacementSerialNo() {
        return oldReplacementSerialNo;
    }

    public void setOldReplacementSerialNo(String oldReplacementSerialNo) {
        this.oldReplacementSerialNo = oldReplacementSerialNo;
    }

    public String getBinFilePath() {
        return binFilePath;
    }

    public void setBinFilePath(String binFilePath) {
        this.binFilePath = binFilePath;
    }

    @Override
    public String getColumnName() {
        return "part_details";
    }

    public String getClaimDetails() {
        // String concatenation turns a null id or serial into the text "null". Example: oldPartId
        // "P1" and oldSerial "S1" give "<BR>Part No -P1<BR>Serial No -S1" in the original-part
        // block.
        String details = "Claim details <BR>" +
                "<BR>Original Part Details  – " +
                "<BR>Part No -" + oldPartId +
                "<BR>Serial No -" + oldSerial +
                "<BR>" +
                "<BR>Replacement Part details –" +
                "<BR>Part No -"+ replacementPartId +
                "<BR>Serial No -" + replacementSerial +
                "<BR>";
        return details;
    }
}
