package com.bradavex.starcool.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The S3 keys the backend's key service hands out, each encrypted (see EncryptionUtils).
 */
public class AmazonS3Resource {

    @SerializedName("AccessKeyID")
    private String accessKeyID;
    @SerializedName("SecretAccessKey")
    private String secretAccessKey;

    public String getAccessKeyID() {
        return accessKeyID;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }
}
