/*
 * Wraps the list of addresses a claim can be sent to. Gson fills it from the claimableAddresses
 * key, and it travels between Android components as a Parcelable by writing and reading that list
 * through ClaimableAddress.CREATOR.
 */
package com.bradavex.starcool.data.response.warranty.claim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimAddressResponse implements Parcelable {

    @SerializedName("claimableAddresses")
    @Expose
    private List<ClaimableAddress> claimableAddresses = null;

    public ClaimAddressResponse() {
    }

    protected ClaimAddressResponse(Parcel in) {
        // Must mirror writeToParcel: writeTypedList writes a null list as a marker that
        // createTypedArrayList turns back into null, so the null case survives the round trip.
        claimableAddresses = in.createTypedArrayList(ClaimableAddress.CREATOR);
    }



    public List<ClaimableAddress> getClaimableAddresses() {
        return claimableAddresses;
    }

    public void setClaimableAddresses(List<ClaimableAddress> claimableAddresses) {
        this.claimableAddresses = claimableAddresses;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(claimableAddresses);
    }

    public static final Creator<ClaimAddressResponse> CREATOR = new Creator<ClaimAddressResponse>() {
        @Override
        public ClaimAddressResponse createFromParcel(Parcel source) {
            return new ClaimAddressResponse(source);
        }

        @Override
        public ClaimAddressResponse[] newArray(int size) {
            return new ClaimAddressResponse[size];
        }
    };

}
