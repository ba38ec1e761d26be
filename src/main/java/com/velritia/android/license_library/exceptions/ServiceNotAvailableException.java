/*
 * Raised by sendLicenseRequest when the server answers with HTTP 503 (unavailable).
 */
package com.velritia.android.license_library.exceptions;

public class ServiceNotAvailableException extends Exception{
    public ServiceNotAvailableException(String msg) {
        super(msg);
    }
}
