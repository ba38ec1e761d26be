/*
 * Checked exception LicenseCheckerImpl raises when utils reports the licence blocked.
 */
package com.velritia.android.license_library.exceptions;

public class BlockedLicenseException extends Exception {

    public BlockedLicenseException(String message) {
        super(message);
    }
}
