/*
 * Describes one address a warranty claim can be sent to, parsed by Gson from keys such as
 * M3AddressId, PK and line1. It moves between Android components as a Parcelable, writing its
 * seven strings and reading them back in one fixed order. getFormattedAddress joins the parts into
 * a multi-line label headed by a customer name.
 */
package com.bradavex.starcool.data.response.warranty.claim;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimableAddress implements Parcelable {

    @SerializedName("M3AddressId")
    @Expose
    private String m3AddressId;
    @SerializedName("town")
    @Expose
    private String town;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("PK")
    @Expose
    private String PK;
    @SerializedName("line1")
    @Expose
    private String line1;

    public String getM3AddressId() {
        return m3AddressId;
    }

    public void setM3AddressId(String m3AddressId) {
        this.m3AddressId = m3AddressId;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getPK() {
        return PK;
    }

    public void setPK(String PK) {
        this.PK = PK;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field;
        // swapping two lines would, for example, put the town into countryCode after unparcelling,
        // with no error raised.
        dest.writeString(this.m3AddressId);
        dest.writeString(this.town);
        dest.writeString(this.countryCode);
        dest.writeString(this.postalCode);
        dest.writeString(this.countryName);
        dest.writeString(this.PK);
        dest.writeString(this.line1);
    }

    public ClaimableAddress() {
    }

    /**
     * Called only through CREATOR, and its seven reads must stay in step with the seven writes in
     * writeToParcel.
     */
    protected ClaimableAddress(Parcel in) {
        this.m3AddressId = in.readString();
        this.town = in.readString();
        this.countryCode = in.readString();
        this.postalCode = in.readString();
        this.countryName = in.readString();
        this.PK = in.readString();
        this.line1 = in.readString();
    }

    public static final Creator<ClaimableAddress> CREATOR = new Creator<ClaimableAddress>() {
        @Override
        public ClaimableAddress createFromParcel(Parcel source) {
            return new ClaimableAddress(source);
        }

        @Override
        public ClaimableAddress[] newArray(int size) {
            return new ClaimableAddress[size];
        }
    };

    /**
     * Appends each part that TextUtils.isEmpty does not reject, with its own separator, and skips
     * null or empty parts; for example customerName "Depot A", line1 "5 Dock Rd", postalCode
     * "2100", town "Springfield" and countryName "Freedonia" give "Depot A ,\n5 Dock Rd,\n2100,
     * Springfield\nFreedonia".
     */
    public String getFormattedAddress(String customerName) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(customerName)) {
            sb.append(customerName);
            sb.append(" ,\n");
        }
        // With an empty customer name the label starts at line1, and with no line1 it starts at
        // the postal code or town.
        if (!TextUtils.isEmpty(getLine1())) {
            sb.append(getLine1());
            sb.append(",\n");
        }
        if (!TextUtils.isEmpty(getPostalCode())) {
            sb.append(getPostalCode());
            sb.append(", ");
        }
        if (!TextUtils.isEmpty(getTown())) {
            sb.append(getTown());
            sb.append("\n");
        }
        // The country name has no emptiness check, so it always ends the label, even when every
        // part above it is empty.
        sb.append(getCountryName());
        return sb.toString();
    }
}
