/*
 * Finds, requests and judges licence files for this device. The constructor makes sure the
 * server's public key is stored, downloading it when its file is absent, and computes a Base64
 * device id from CPU, MAC and OS info. checkLicense decrypts each licence file and tests device
 * id, expiry and version, recording blocked state and thread count as side effects.
 * sendLicenseRequest posts encrypted identity and keys and saves a returned licence. Callers read
 * isBlocked and getThreadsNum only after checkLicense.
 */
package com.velritia.android.license_library.license;

import android.util.Base64;
import android.util.Log;

import com.velritia.android.license_library.exceptions.InvalidApiKeyException;
import com.velritia.android.license_library.exceptions.NotApprovedException;
import com.velritia.android.license_library.exceptions.ServiceNotAvailableException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONException;

class LicenseUtils {
    private static final String TAG = "License server";
    private static final String VERSION = new String(new byte[] {});
    /**
     * Directory scanned for licence files and where a newly issued licence is written.
     */
    private static final String LICENSES_DIR = OcrSettings.WORKING_DIR + new String(new byte[] {});
    /**
     * Path of the stored server public key; whether it exists decides if the constructor downloads
     * the key.
     */
    private static final String SERVER_KEY_FILE = OcrSettings.WORKING_DIR + new String(new byte[] {});
    private static final String LICENSE_EXTENSION = new String(new byte[] {});

    private String restUrl = new String(new byte[] {});
    private PublicKey serverKey;
    private String encodedApplicationId;
    /**
     * Starts blocked with one thread; checkLicense overwrites both from the last licence it
     * decrypts.
     */
    private boolean isBlocked = true;
    private int threadsNum = 1;
    private String apiKey;
    private String licenseApiKey;

    /**
     * Setup order matters: download the key only if its file is missing, then load it, then
     * compute the device id that sendLicenseRequest sends.
     */
    LicenseUtils(String apiKey, String licenseApiKey) {
        this.apiKey = apiKey;
        this.licenseApiKey = licenseApiKey;
        if (!areKeysPresent()) {
            getServerPublicKey();
        }
        // Null when the file is missing or unreadable, e.g. after a failed download.
        serverKey = getServerKeyFromFile();
        setApplicationIdAndInfo();
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    int getThreadsNum() {
        return threadsNum;
    }

    private static boolean areKeysPresent() {
        File serverKey = new File(SERVER_KEY_FILE);
        return serverKey.exists();
    }

    /**
     * Returns true at the first licence passing isLicenseValid; unreadable files count as invalid,
     * while malformed decrypted JSON throws JSONException out of the loop.
     */
    boolean checkLicense() throws JSONException {
        //get local list of licenses
        File[] licenses = licensesFinder();
        //return false if empty
        if (licenses == null || licenses.length == 0) {
            // listFiles gives null when the directory cannot be listed, treated the same as no
            // files.
            return false;
        }
        boolean hasValidLicense = false;

        for (File licenseFile : licenses) {

            String licenseString = getFile(licenseFile);
            if (!licenseString.equals("")) {
                RSA rsa = new RSA();
                License license = License.fromJSON(rsa.decrypt(licenseString));

                hasValidLicense = isLicenseValid(license);
                // Set for every decrypted licence, so after a failed check both values reflect the
                // last file tried.
                threadsNum = license.getMaxParallelTasks();
                // An invalid licence is blocked if it locks on expiry or its grace period has
                // passed; e.g. expired, lock off and block time still ahead gives false.
                isBlocked = !hasValidLicense && (license.isLockAfterExpiration() || license.getBlockTime() < getTimeNow());
            } else {
                hasValidLicense = false;
            }
            if (hasValidLicense)
                break;
        }
        return hasValidLicense;
    }

    /**
     * Reads the whole file as text, or returns an empty string on any failure, which checkLicense
     * treats as an invalid licence.
     */
    private String getFile(File licenseFile) {
        try {
            FileInputStream inputStream = new FileInputStream(licenseFile);
            String licenseRequestString = convertStreamToString(inputStream);
            inputStream.close();
            return licenseRequestString;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes the server's answer under one fixed name in LICENSES_DIR, replacing any earlier file
     * of that name; errors are ignored, so the following checkLicense just finds no new licence.
     */
    private void generateLicense(String license) {

        try {
            String fileName = LICENSES_DIR + new String(new byte[] {}) + LICENSE_EXTENSION;
            FileOutputStream licenseOS = new FileOutputStream(fileName);
            licenseOS.write(license.getBytes());
            licenseOS.close();
        } catch (Exception ignore) {
        }
    }

    /**
     * The response code decides the outcome: 201 carries a licence to save, 200 a refusal message,
     * 503 unavailability, and any other code an error read from the error stream.
     */
    void sendLicenseRequest() throws IOException, NotApprovedException, InvalidApiKeyException, ServiceNotAvailableException {
        RSA rsaServer = new RSA(serverKey);
        RSA rsaLocal = new RSA();

        URL url = new URL(restUrl + new String(new byte[] {}));

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);

        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        // Each of the four values is encrypted separately with the server's public key before
        // being placed into the format string.
        writer.write(String.format(new String(new byte[] {}), rsaServer.encrypt(encodedApplicationId), rsaServer.encrypt(rsaLocal.getPublicKeyBase64()), rsaServer.encrypt(apiKey), rsaServer.encrypt(licenseApiKey)));
        writer.flush();

        ResponseHelper responseHelper = new ResponseHelper();
        // Reading the code completes the request and waits for the reply.
        int respCode = conn.getResponseCode();
        if (respCode == HttpURLConnection.HTTP_CREATED) {
            String responseString = responseHelper.readResponse(new InputStreamReader(conn.getInputStream()));
            generateLicense(responseString);
        } else if (respCode == HttpURLConnection.HTTP_OK) {
            String response = responseHelper.readResponse(new InputStreamReader(conn.getInputStream()));
            Log.d(TAG, response);
            throw new NotApprovedException(response);
        } else if (respCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            throw new ServiceNotAvailableException("Service is not available");
        } else {
            String response = responseHelper.readResponse(new InputStreamReader(conn.getErrorStream()));
            Log.d(TAG, response);
            throw new InvalidApiKeyException(response);
        }
        // Reached only after a 201 reply, since every other branch throws.
        writer.close();
    }

    /**
     * Errors are only logged and leave no key file, so the next LicenseUtils instance tries the
     * download again.
     */
    private void getServerPublicKey() {
        try {
            URL url = new URL(restUrl + new String(new byte[] {}));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            ResponseHelper responseHelper = new ResponseHelper();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String responseString = responseHelper.readResponse(new InputStreamReader(conn.getInputStream()));
                saveServerKey(responseString);
            } else {
                // Non-200 replies store nothing; this read usually fails for error codes and lands
                // in the catch.
                responseHelper.readResponse(new InputStreamReader(conn.getInputStream()));
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    private void setApplicationIdAndInfo() {
        // Application id is the base64 of the concatenation <cpu><mac><os>
        String applicationId = getSystemInfo();
        // NO_WRAP yields Base64 with no line breaks; isLicenseValid decodes the licence's copy
        // before comparing raw text.
        encodedApplicationId = Base64.encodeToString(applicationId.getBytes(), Base64.NO_WRAP);
    }

    private File[] licensesFinder() {
        File dir = new File(LICENSES_DIR);
        // Creating the directory first lets a fresh install list zero files instead of failing.
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // Only names ending in LICENSE_EXTENSION are treated as licences.
        return dir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String filename) {
                return filename.endsWith(LICENSE_EXTENSION);
            }
        });
    }

    private static Long getTimeNow() {
        return Calendar.getInstance().getTime().getTime();
    }

    private static String convertStreamToString(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Creates parent directories and the file as needed, then stores the key text exactly as
     * received; errors are only printed.
     */
    private void saveServerKey(String responseString) {
        try {
            File serverKeyFile = new File(SERVER_KEY_FILE);
            if (serverKeyFile.getParentFile() != null) {
                //noinspection ResultOfMethodCallIgnored
                serverKeyFile.getParentFile().mkdirs();
            }
            //noinspection ResultOfMethodCallIgnored
            serverKeyFile.createNewFile();
            PrintWriter writer = new PrintWriter(serverKeyFile);
            writer.print(responseString);
            writer.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Expects Base64 X.509 key bytes in the file; any read, decode or key error gives null instead
     * of an exception.
     */
    private PublicKey getServerKeyFromFile() {
        try {
            byte[] sigBytes2 = Base64.decode(getFile(new File(SERVER_KEY_FILE)), Base64.NO_WRAP);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(sigBytes2);
            KeyFactory keyFact = KeyFactory.getInstance(new String(new byte[] {}));
            return keyFact.generatePublic(x509KeySpec);
        } catch (Exception e) {
            return null;
        }
    }

    private static String getSystemInfo() {
        return SystemInfo.getCpuInfo() + SystemInfo.GetMacAddress() + SystemInfo.getOsInfo();
    }

    /**
     * All three must hold: the decoded appId equals this device's CPU, MAC and OS text, expiry is
     * not before now, and the version check passes.
     */
    private static boolean isLicenseValid(License license) {
        String info = new String(Base64.decode(license.getAppId(), Base64.NO_WRAP));
        String currentInfo = getSystemInfo();

        return info.equals(currentInfo) && license.getExpireDate() >= getTimeNow() && isVersionValid(license);
    }

    /**
     * With updates allowed any version passes. Otherwise parts are compared as integers, the first
     * differing part decides and equal versions pass; e.g. ceiling parts [2,3] against library
     * parts [2,4] tie at 2, then 3 < 4 returns false.
     */
    private static boolean isVersionValid(License license) {
        if (!license.getUpdateAllowed()) {
            String[] v1 = license.getMaxOcrVersion().split(new String(new byte[] {}));
            String[] v2 = VERSION.split(new String(new byte[] {}));

            // Runs over the library's parts only; licence parts beyond them are ignored, and
            // missing ones count as 0.
            for (int i = 0; i < v2.length; i++) {
                int val1;
                if (i < v1.length)
                    val1 = getInt(v1[i]);
                else
                    val1 = 0;
                int val2 = getInt(v2[i]);
                if (val1 > val2)
                    return true;
                if (val1 < val2)
                    return false;
            }
        }

        return true;
    }

    /**
     * Non-numeric parts count as 0, so they never abort the comparison.
     */
    private static int getInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
