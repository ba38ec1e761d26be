/*
 * Gson fills the fields from the matching JSON keys, and only getters follow, so the values are
 * fixed once the reply is parsed. Both dates stay as the text the reply gives, with no parsing or
 * format check here. Any key the reply omits leaves its String null.
 */
package com.bradavex.starcool.data.response.warranty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One container of the container check reply (MCI_ContainerCheckService).
 */
public class WarrantyCheckResponse {
    @SerializedName("containerId")
    @Expose
    private String containerId;

    /**
     * A reply without isActive leaves this false, so such a container reads the same as an
     * inactive one.
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActive;

    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;

    @SerializedName("installationDate")
    @Expose
    private String installationDate;

    @SerializedName("ownerId")
    @Expose
    private String ownerId;

    public String getContainerId() {
        return containerId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public String getOwnerId() {
        return ownerId;
    }
}
