/*
 * Carries the details of one connected container, all as Strings, and implements Parcelable so
 * Android can flatten it into a Parcel and rebuild it, for example inside an Intent or Bundle.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same order,
 * because a Parcel stores only values and no names. Any new field has to be added to both at the
 * same position. CREATOR is the entry point Android uses to call that constructor.
 */
package com.bradavex.starcool.database.dbmodels;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionContainerModel implements Parcelable {
    /**
     * The fields have package access, so classes in this package can read or change them directly
     * without going through the setters.
     */
    String alarmCodeDetails;
    String connectedDate;
    String containerNumber;
    String datalogDownloadStatus;
    String datalogDownloadDate;
    String datalogFilePath;
    String inServiceDate;
    String replacedPartDetails;
    String softwareVersion;
    String warrantyExpiryDate;
    String partDetails;

    /**
     * Leaves all eleven fields null. This still parcels correctly, because Parcel.writeString
     * accepts null and readString gives null back.
     */
    public ConnectionContainerModel(){

    }

    /**
     * Every parameter is a String, so passing two of them in the wrong order compiles without
     * error and only shows up as wrong data.
     */
    public ConnectionContainerModel(String alarmCodeDetails, String connectedDate, String containerNumber, String datalogDownloadStatus, String datalogDownloadDate, String datalogFilePath, String inServiceDate, String replacedPartDetails, String softwareVersion, String warrantyExpiryDate, String partDetails) {
        this.alarmCodeDetails = alarmCodeDetails;
        this.connectedDate = connectedDate;
        this.containerNumber = containerNumber;
        this.datalogDownloadStatus = datalogDownloadStatus;
        this.datalogDownloadDate = datalogDownloadDate;
        this.datalogFilePath = datalogFilePath;
        this.inServiceDate = inServiceDate;
        this.replacedPartDetails = replacedPartDetails;
        this.softwareVersion = softwareVersion;
        this.warrantyExpiryDate = warrantyExpiryDate;
        this.partDetails = partDetails;
    }


    public String getAlarmCodeDetails() {
        return alarmCodeDetails;
    }

    public void setAlarmCodeDetails(String alarmCodeDetails) {
        this.alarmCodeDetails = alarmCodeDetails;
    }

    public String getConnectedDate() {
        return connectedDate;
    }

    public void setConnectedDate(String connectedDate) {
        this.connectedDate = connectedDate;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getDatalogDownloadStatus() {
        return datalogDownloadStatus;
    }

    public void setDatalogDownloadStatus(String datalogDownloadStatus) {
        this.datalogDownloadStatus = datalogDownloadStatus;
    }

    public String getDatalogDownloadDate() {
        return datalogDownloadDate;
    }

    public void setDatalogDownloadDate(String datalogDownloadDate) {
        this.datalogDownloadDate = datalogDownloadDate;
    }

    public String getDatalogFilePath() {
        return datalogFilePath;
    }

    public void setDatalogFilePath(String datalogFilePath) {
        this.datalogFilePath = datalogFilePath;
    }

    public String getInServiceDate() {
        return inServiceDate;
    }

    public void setInServiceDate(String inServiceDate) {
        this.inServiceDate = inServiceDate;
    }

    public String getReplacedPartDetails() {
        return replacedPartDetails;
    }

    public void setReplacedPartDetails(String replacedPartDetails) {
        this.replacedPartDetails = replacedPartDetails;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getWarrantyExpiryDate() {
        return warrantyExpiryDate;
    }

    public void setWarrantyExpiryDate(String warrantyExpiryDate) {
        this.warrantyExpiryDate = warrantyExpiryDate;
    }

    public String getPartDetails() {
        return partDetails;
    }

    public void setPartDetails(String partDetails) {
        this.partDetails = partDetails;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, which is the only content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Each field is written as a single string in a fixed sequence, and the
     * Parcel constructor reads them back in that same sequence. If the two orders differ, nothing
     * fails; the values simply land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alarmCodeDetails);
        dest.writeString(this.connectedDate);
        dest.writeString(this.containerNumber);
        dest.writeString(this.datalogDownloadStatus);
        dest.writeString(this.datalogDownloadDate);
        dest.writeString(this.datalogFilePath);
        dest.writeString(this.inServiceDate);
        dest.writeString(this.replacedPartDetails);
        dest.writeString(this.softwareVersion);
        dest.writeString(this.warrantyExpiryDate);
        dest.writeString(this.partDetails);
    }

    /**
     * Reads must match writeToParcel exactly. For example, reading softwareVersion before
     * replacedPartDetails would swap those two values in the rebuilt object.
     */
    protected ConnectionContainerModel(Parcel in) {
        this.alarmCodeDetails = in.readString();
        this.connectedDate = in.readString();
        this.containerNumber = in.readString();
        this.datalogDownloadStatus = in.readString();
        this.datalogDownloadDate = in.readString();
        this.datalogFilePath = in.readString();
        this.inServiceDate = in.readString();
        this.replacedPartDetails = in.readString();
        this.softwareVersion = in.readString();
        this.warrantyExpiryDate = in.readString();
        this.partDetails = in.readString();
    }

    /**
     * Android looks up this public static field by name when unmarshalling. Without it, reading
     * the object back from a Bundle or Intent fails at runtime.
     */
    public static final Creator<ConnectionContainerModel> CREATOR = new Creator<ConnectionContainerModel>() {
        @Override
        public ConnectionContainerModel createFromParcel(Parcel source) {
            return new ConnectionContainerModel(source);
        }

        @Override
        public ConnectionContainerModel[] newArray(int size) {
            return new ConnectionContainerModel[size];
        }
    };
}
