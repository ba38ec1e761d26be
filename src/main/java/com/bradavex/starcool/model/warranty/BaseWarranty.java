/*
 * Base of the warranty section models: subclasses supply fromString and a fixed column name, and
 * they inherit the container and part ids plus getJson.
 */
package com.bradavex.starcool.model.warranty;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class BaseWarranty {
    String containerNo;
    String partId;

    public String getJson(){
        Gson gson = new GsonBuilder().serializeNulls().create();
        // toJson(this) uses the object's runtime class, so the subclass's fields are written as
        // well, nulls included.
        String json = gson.toJson(this);
        Log.d("Json","Json:" +json);
        return json;
    }


    public abstract BaseWarranty fromString(String json);

    public abstract String getColumnName();

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }
}
