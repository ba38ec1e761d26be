package com.bradavex.starcool.database.dbmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The large images of a warranty item, kept as JSON text in the ImageList column and parsed with
 * Gson. Serializable, because Value holds one.
 */
public class WarrantyImageList implements Serializable {

    @SerializedName("cars")
    @Expose
    private List<String> cars;

    public List<String> getCars() {
        return cars;
    }

    public void setCars(List<String> cars) {
        this.cars = cars;
    }
}
