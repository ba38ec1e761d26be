/*
 * Holds one item record. Gson fills the annotated fields from JSON keys such as ItemId,
 * Description, the weight and gross-dimension numbers, the three SCHierarchy levels, the image
 * URLs and isInWarranty. The remaining fields, namely the claim dates, container number, warranty
 * images, mandatory file types and three flags, carry no annotation and are filled through their
 * setters. Getters and setters pass values through unchanged, without checks or copies.
 */
package com.bradavex.starcool.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bradavex.starcool.database.dbmodels.WarrantyImageList;

import java.io.Serializable;

public class Value implements Serializable {

    @SerializedName("@odata.etag")
    @Expose
    private String odataEtag;
    @SerializedName("ItemId")
    @Expose
    private String itemId;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Weights and dimensions are boxed Double, so a missing or null JSON value leaves null, and
     * unboxing that to double throws NullPointerException.
     */
    @SerializedName("GrossWeight")
    @Expose
    private Double grossWeight;
    /**
     * This is kept as the raw string from the JSON, and no date parsing happens in this class.
     */
    @SerializedName("LastModifiedDateTime")
    @Expose
    private String lastModifiedDateTime;
    @SerializedName("ItemType")
    @Expose
    private String itemType;
    @SerializedName("SalesItem")
    @Expose
    private String salesItem;
    @SerializedName("NetWeight")
    @Expose
    private Double netWeight;
    @SerializedName("TaraWeight")
    @Expose
    private Double taraWeight;
    @SerializedName("SCHierarchy1")
    @Expose
    private String sCHierarchy1;
    @SerializedName("grossDepth")
    @Expose
    private Double grossDepth;
    @SerializedName("grossWidth")
    @Expose
    private Double grossWidth;
    @SerializedName("LegalEntity")
    @Expose
    private String legalEntity;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("VolumeWeight")
    @Expose
    private Double volumeWeight;
    /**
     * This is a String here, unlike the Integer itemStatus of the other response classes in this
     * package, so values cannot be compared across them without conversion.
     */
    @SerializedName("ItemStatus")
    @Expose
    private String itemStatus;
    @SerializedName("UnitId")
    @Expose
    private String unitId;
    @SerializedName("SCHierarchy3")
    @Expose
    private String sCHierarchy3;
    @SerializedName("grossHeight")
    @Expose
    private Double grossHeight;
    @SerializedName("SCHierarchy2")
    @Expose
    private String sCHierarchy2;
    @SerializedName("LargeImageURL")
    @Expose
    private String largeImageUrl;


    @SerializedName("ThumbnailImageURL")
    @Expose
    private String thumbnailImageUrl;

    public String getClaimJobCreatedDateTime() {
        return claimJobCreatedDateTime;
    }

    public void setClaimJobCreatedDateTime(String claimJobCreatedDateTime) {
        this.claimJobCreatedDateTime = claimJobCreatedDateTime;
    }

    private String claimJobCreatedDateTime;

    public String getClaimCreatedDateTime() {
        return claimCreatedDateTime;
    }

    public void setClaimCreatedDateTime(String claimCreatedDateTime) {
        this.claimCreatedDateTime = claimCreatedDateTime;
    }

    private String claimCreatedDateTime;

    /**
     * This is a primitive boolean, so a missing key leaves false. The JSON key matches the field
     * name, and the accessors are isInWarranty and setInWarranty.
     */
    @SerializedName("isInWarranty")
    @Expose
    boolean isInWarranty;

    public boolean isFromMoreParts() {
        return isFromMoreParts;
    }

    public void setFromMoreParts(boolean fromMoreParts) {
        isFromMoreParts = fromMoreParts;
    }

    /**
     * isFromMoreParts and hasNoDescription are package-private, unannotated and false by default.
     * The accessor hasNoDescription shares its field's name, which Java allows for a method and a
     * field.
     */
    boolean isFromMoreParts;

    public boolean hasNoDescription() {
        return hasNoDescription;
    }

    public void setHasNoDescription(boolean hasNoDescription) {
        this.hasNoDescription = hasNoDescription;
    }

    boolean hasNoDescription;

    public void setInWarranty(boolean inWarranty) {
        isInWarranty = inWarranty;
    }

    public boolean isInWarranty() {
        return isInWarranty;
    }

    /**
     * The getter and setter names differ from the field name response and from each other
     * (getWarrantyImages, setWarrantyImage), and toString prints this field under the label
     * response.
     */
    public WarrantyImageList getWarrantyImages() {
        return response;
    }

    public void setWarrantyImage(WarrantyImageList response) {
        this.response = response;
    }

    /**
     * This is a package-private field with no Gson annotation. Java serialization of a Value whose
     * response is non-null throws NotSerializableException unless WarrantyImageList is
     * serializable.
     */
    WarrantyImageList response;

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    /**
     * This field is set through setContainerNumber and read through getContainerNo, two differing
     * names, and no annotation maps a JSON key to it.
     */
    private String containerNo;

    public void setContainerNumber(String containerNumber){
        this.containerNo=containerNumber;
    }
    public String getContainerNo() {
        return containerNo;
    }

    public String getOdataEtag() {
        return odataEtag;
    }

    public void setOdataEtag(String odataEtag) {
        this.odataEtag = odataEtag;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(Double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(String lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSalesItem() {
        return salesItem;
    }

    public void setSalesItem(String salesItem) {
        this.salesItem = salesItem;
    }

    public Double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(Double netWeight) {
        this.netWeight = netWeight;
    }

    public Double getTaraWeight() {
        return taraWeight;
    }

    public void setTaraWeight(Double taraWeight) {
        this.taraWeight = taraWeight;
    }

    public String getSCHierarchy1() {
        return sCHierarchy1;
    }

    public void setSCHierarchy1(String sCHierarchy1) {
        this.sCHierarchy1 = sCHierarchy1;
    }

    public Double getGrossDepth() {
        return grossDepth;
    }

    public void setGrossDepth(Double grossDepth) {
        this.grossDepth = grossDepth;
    }

    public Double getGrossWidth() {
        return grossWidth;
    }

    public void setGrossWidth(Double grossWidth) {
        this.grossWidth = grossWidth;
    }

    public String getLegalEntity() {
        return legalEntity;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public void setLegalEntity(String legalEntity) {
        this.legalEntity = legalEntity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(Double volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getSCHierarchy3() {
        return sCHierarchy3;
    }

    public void setSCHierarchy3(String sCHierarchy3) {
        this.sCHierarchy3 = sCHierarchy3;
    }

    public Double getGrossHeight() {
        return grossHeight;
    }

    public void setGrossHeight(Double grossHeight) {
        this.grossHeight = grossHeight;
    }

    public String getSCHierarchy2() {
        return sCHierarchy2;
    }

    public void setSCHierarchy2(String sCHierarchy2) {
        this.sCHierarchy2 = sCHierarchy2;
    }

    /**
     * The setter stores the caller's array itself and the getter returns that same array, so
     * changing an element through either reference changes what this record holds.
     */
    String mandatoryFileType[];

    public String[] getMandatoryFileType() {
        return mandatoryFileType;
    }

    public void setMandatoryFileType(String mandatoryFileType[]) {
        this.mandatoryFileType = mandatoryFileType;
    }

    /**
     * This is an unannotated primitive flag that stays false until setRefrigerantItem(true) is
     * called, and toString does not print it.
     */
    boolean isRefrigerantItem;

    public boolean isRefrigerantItem() {
        return isRefrigerantItem;
    }

    public void setRefrigerantItem(boolean refrigerantItem) {
        isRefrigerantItem = refrigerantItem;
    }

    /**
     * Builds a one-line dump for logging: strings are wrapped in single quotes, numbers and flags
     * are printed bare, and nulls show as null. The claim dates, hasNoDescription,
     * mandatoryFileType and isRefrigerantItem are left out, and response is printed through its
     * own toString.
     */
    @Override
    public String toString() {
        return "Value{" +
                "odataEtag='" + odataEtag + '\'' +
                ", itemId='" + itemId + '\'' +
                ", description='" + description + '\'' +
                ", grossWeight=" + grossWeight +
                ", lastModifiedDateTime='" + lastModifiedDateTime + '\'' +
                ", itemType='" + itemType + '\'' +
                ", salesItem='" + salesItem + '\'' +
                ", netWeight=" + netWeight +
                ", taraWeight=" + taraWeight +
                ", sCHierarchy1='" + sCHierarchy1 + '\'' +
                ", grossDepth=" + grossDepth +
                ", grossWidth=" + grossWidth +
                ", legalEntity='" + legalEntity + '\'' +
                ", name='" + name + '\'' +
                ", volumeWeight=" + volumeWeight +
                ", itemStatus='" + itemStatus + '\'' +
                ", unitId='" + unitId + '\'' +
                ", sCHierarchy3='" + sCHierarchy3 + '\'' +
                ", grossHeight=" + grossHeight +
                ", sCHierarchy2='" + sCHierarchy2 + '\'' +
                ", containerNo='" + containerNo + '\'' +
                ", largeImageUrl='" + largeImageUrl + '\'' +
                ", thumbnailImageUrl='" + thumbnailImageUrl + '\'' +
                ", isInWarranty=" + isInWarranty +
                ", isFromMoreParts=" + isFromMoreParts +
                ", response=" + response +
                '}';
    }
}
