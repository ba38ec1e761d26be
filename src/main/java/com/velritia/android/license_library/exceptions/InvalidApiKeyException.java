/*
 * Raised by sendLicenseRequest for unexpected response codes, carrying the error body.
 */
package com.velritia.android.license_library.exceptions;

public class InvalidApiKeyException extends Exception {

    public InvalidApiKeyException(String message) {
        super(message);
    }
}
