/*
 * Holds the confirmation section of a warranty draft: a checked flag kept as a string and a Value
 * object. It parses JSON into a new instance, returns the fixed name confirmed_parts_list, and can
 * serialize just its Value with nulls kept.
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

public class ConfirmPartsListModel extends BaseWarranty {

    @Expose
    @SerializedName("isChecked")
    String isChecked;

    Value value;



    @Override
    public ConfirmPartsListModel fromString(String json) {
        Type type = new TypeToken<ConfirmPartsListModel>(){}.getType();
        return new Gson().fromJson(json, type);
    }

    @Override
    public String getColumnName() {
        return "confirmed_parts_list";
    }


    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public String getValueJson(){
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(getValue());
        Log.d("Json","Json Value:" +json);
        return json;
    }

}
