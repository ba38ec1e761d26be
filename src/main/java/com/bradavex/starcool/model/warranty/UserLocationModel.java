/*
 * A warranty record for a user's business-unit address. Gson maps its fields to JSON keys, and it
 * also carries a separate Value object. getValueJson turns only that Value into JSON, keeping any
 * null fields. fromString parses a whole model back from JSON. getColumnName gives the same fixed
 * name for every instance.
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

public class UserLocationModel extends  BaseWarranty {
    private static final String TAG=UserLocationModel.class.getSimpleName();

    @SerializedName("bAddressId")
    @Expose
    String bAddressId;

    @SerializedName("empId")
    @Expose
    String empId;
    @SerializedName("bUnitId")
    @Expose
   String bUnitId;
    @SerializedName("bAddress")
    @Expose
   String bAddress;
    @SerializedName("emailId")
    @Expose
   String emailId;
    @SerializedName("customerId")
    @Expose
   String customerId;
    @SerializedName("b2bUnitAddressPK")
    @Expose
   String b2bUnitAddressPK;

    public String getbAddressId() {
        return bAddressId;
    }

    public void setbAddressId(String bAddressId) {
        this.bAddressId = bAddressId;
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

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
    Value value;
    public Value getValue() {
        return value;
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

    public String getValueJson() {
        // serializeNulls makes null fields of Value appear as "key":null instead of being dropped.
        // If getValue() is null, the whole result is the text "null".
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(getValue());
        // The full JSON is logged at debug level under the tag "Json" on every call.
        Log.d("Json","Json Value:"+json);
        return json;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String getColumnName() {
        // A constant, so every UserLocationModel reports the same "user_location" name whatever
        // its field values.
        return "user_location";
    }

    @Override
    public UserLocationModel fromString(String jsonValue) {
        // The TypeToken gives Gson the concrete type to build. Gson returns null for null or empty
        // input rather than throwing.
        Type type = new TypeToken<UserLocationModel>() {}.getType();
        return new Gson().fromJson(jsonValue, type);
    }
}
