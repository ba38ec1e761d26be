package com.bradavex.starcool.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.bradavex.starcool.data.response.AmazonS3Resource;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's own AES key (made once, kept in SharedPref) and the encrypted S3 key resource the
 * backend hands out: each key in it is Base64 of a 12-byte IV followed by the AES/GCM cipher text.
 */
public class EncryptionUtils {
    private static final String TAG = EncryptionUtils.class.getSimpleName();
    private static final String ENCRYPTION_KEY = "ENCRYPTION_KEY";
    private static final int IV_LENGTH = 12;
    private static String encryptedResource;

    /**
     * Makes the device key on first start and keeps it; later starts keep the saved one.
     */
    public static void saveEncryptionKey(Context context) {
        SharedPref sharedPref = SharedPref.getInstance(context);
        if (TextUtils.isEmpty(sharedPref.getString(ENCRYPTION_KEY))) {
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256, new SecureRandom());
                sharedPref.saveString(ENCRYPTION_KEY, Base64.encodeToString(keyGenerator.generateKey().getEncoded(), Base64.NO_WRAP));
            } catch (Exception e) {
                Log.e(TAG, "saveEncryptionKey : " + e.getMessage());
            }
        }
    }

    public static String getEncryptionKey(Context context) {
        return SharedPref.getInstance(context).getString(ENCRYPTION_KEY);
    }

    public static synchronized void saveEncryptedResourceStringLocally(String resource) {
        encryptedResource = resource;
    }

    public static synchronized String getEncryptedResourceStringSavedLocally() {
        return encryptedResource;
    }

    /**
     * The key resource from the service's JSON reply; null when there is none or it can't be read.
     */
    public static AmazonS3Resource getAmazonResourceFromResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return new Gson().fromJson(response, AmazonS3Resource.class);
        } catch (Exception e) {
            Log.e(TAG, "getAmazonResourceFromResponse : " + e.getMessage());
            return null;
        }
    }

    /**
     * Decrypts one value with the Base64 key; null when either is missing or the value doesn't
     * decrypt with that key.
     */
    public static String decrypt(String encrypted, String key) {
        if (TextUtils.isEmpty(encrypted) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
                    new GCMParameterSpec(128, Arrays.copyOfRange(data, 0, IV_LENGTH)));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decrypt : " + e.getMessage());
            return null;
        }
    }
}
