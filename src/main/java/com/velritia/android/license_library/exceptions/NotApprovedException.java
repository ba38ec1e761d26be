/*
 * Raised by sendLicenseRequest when the server answers 200; the body is the message.
 */
package com.velritia.android.license_library.exceptions;

public class NotApprovedException extends Exception {

    public NotApprovedException(String message) {
        super(message);
    }
}
