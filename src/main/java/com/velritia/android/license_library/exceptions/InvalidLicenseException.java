/*
 * Raised by LicenseCheckerImpl when no licence is valid, even after a new request.
 */
package com.velritia.android.license_library.exceptions;

public class InvalidLicenseException extends Exception {

    public InvalidLicenseException(String message) {
        super(message);
    }
}
