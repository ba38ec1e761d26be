package com.velritia.android.license_library.license;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA for the licence exchange: with no key given it uses this process's own key pair (made
 * once), whose public half goes to the server and whose private half opens the licence it sends;
 * with the server's public key it encrypts the request's fields. Texts travel as Base64.
 */
public class RSA {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static KeyPair localKeyPair;

    private final PublicKey publicKey;
    private final KeyPair keyPair;

    public RSA() {
        keyPair = localKeyPair();
        publicKey = keyPair.getPublic();
    }

    public RSA(PublicKey publicKey) {
        this.publicKey = publicKey;
        keyPair = null;
    }

    private static synchronized KeyPair localKeyPair() {
        if (localKeyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                localKeyPair = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return localKeyPair;
    }

    public String getPublicKeyBase64() {
        return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
