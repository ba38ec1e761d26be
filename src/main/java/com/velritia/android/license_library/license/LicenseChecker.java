/*
 * Asynchronous licence check that answers either with a thread count or with an error message.
 */
package com.velritia.android.license_library.license;

public interface LicenseChecker {

    void check(String apiKey, LicenseCheckerCallback callback);

    interface LicenseCheckerCallback {

        void licenseOk(int threadsNum);

        void licenseError(String msg);
    }
}
