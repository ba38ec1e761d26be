/*
 * Keeps one lazily built S3 client for the key pair last given to setKeyDetails, and builds
 * transfer utilities on it. setKeyDetails drops the client, so the next getS3Client builds one
 * with the new keys. Both methods that touch the keys and the client are synchronized on the
 * class, so a key change and a client build cannot interleave.
 */
package com.bradavex.starcool.util;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

/**
 * S3 client and transfer utility built from the keys the backend hands out (setKeyDetails).
 */
public class AmazonS3Util {
    private static String secretKey = "";
    private static String accessKey = "";
    private static AmazonS3Client s3Client;

    public static synchronized void setKeyDetails(String secretKey, String accessKey) {
        AmazonS3Util.secretKey = secretKey;
        AmazonS3Util.accessKey = accessKey;
        s3Client = null;
    }

    public static synchronized AmazonS3Client getS3Client(Context context) {
        if (s3Client == null)
            s3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey));
        // the setting starcool.s3.url points the client at another S3 endpoint (path-style requests)
        String endpoint = System.getProperty("starcool.s3.url");
        // Checked on every call, not only when the client is built, so the endpoint and path-style
        // access are also applied to a cached client.
        if (endpoint != null) {
            s3Client.setEndpoint(endpoint);
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return s3Client;
    }

    public static TransferUtility getTransferUtility(Context context) {
        return TransferUtility.builder()
                .s3Client(getS3Client(context))
                .context(context.getApplicationContext())
                .build();
    }
}
