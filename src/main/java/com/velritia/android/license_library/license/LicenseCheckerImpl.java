/*
 * Runs the licence check on a shared cached thread pool, off the caller's thread. It builds
 * LicenseUtils, checks stored licences and requests a new one from the server only if none is
 * valid, then asks whether the licence is blocked. Each path ends in exactly one callback call
 * made on the pool thread, so receivers must switch threads themselves.
 */
package com.velritia.android.license_library.license;

import android.util.Log;

import com.velritia.android.license_library.exceptions.BlockedLicenseException;
import com.velritia.android.license_library.exceptions.InvalidApiKeyException;
import com.velritia.android.license_library.exceptions.InvalidLicenseException;
import com.velritia.android.license_library.exceptions.NotApprovedException;
import com.velritia.android.license_library.exceptions.ServiceNotAvailableException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class LicenseCheckerImpl implements LicenseChecker {

    /**
     * Static, so all checker instances share one pool; idle threads are reused and new ones made
     * as needed.
     */
    private static ExecutorService service = Executors.newCachedThreadPool();

    private String licenseApiKey;

    public LicenseCheckerImpl(String licenseApiKey) {
        this.licenseApiKey = licenseApiKey;
    }

    @Override
    public void check(final String apiKey, final LicenseCheckerCallback callback) {
        service.execute(new Runnable() {
            public void run() {
                LicenseUtils utils;

                //check local licenses
                try {
                    utils = new LicenseUtils(apiKey, licenseApiKey);
                    if (!utils.checkLicense()) {
                        Log.d("license-server-log", "Sending license request");

                        //send license request
                        utils.sendLicenseRequest();

                        // Checked again because the request only writes the server's answer to
                        // disk; validity comes from rereading the licence files.
                        if (!utils.checkLicense()) {
                            throw new InvalidLicenseException("The license is not valid");
                        }
                    }

                    if (utils.isBlocked()) {
                        throw new BlockedLicenseException("The license is blocked");
                    }
                } catch (JSONException | IOException | NotApprovedException | InvalidApiKeyException | BlockedLicenseException | InvalidLicenseException | ServiceNotAvailableException e) {
                    // The exception's message goes straight to the caller, e.g. the server's
                    // refusal text for NotApprovedException.
                    callback.licenseError(e.getMessage());
                    return;
                } catch (RuntimeException | LinkageError e) {
                    // Licence settings or keys that cannot be read give no licence either.
                    callback.licenseError("The license is not valid");
                    return;
                }

                // utils is assigned whenever the try completes, since every failure path returns
                // first; the count is from the licence that ended checkLicense's loop.
                callback.licenseOk(utils.getThreadsNum());
            }
        });
    }
}
