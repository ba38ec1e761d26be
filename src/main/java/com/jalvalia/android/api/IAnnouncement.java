package com.jalvalia.android.api;

import java.util.Date;

/**
 * An announcement (PSA) of the application, optionally tied to a client object.
 */
public interface IAnnouncement {

    String getMessage();

    IClientObjectType getObjectType();

    String getObjectId();

    Date getExpirationDate();
}
