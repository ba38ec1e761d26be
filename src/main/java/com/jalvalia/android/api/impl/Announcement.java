package com.jalvalia.android.api.impl;

import android.util.Log;

import com.jalvalia.android.api.IAnnouncement;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.utils.DateUtils;

import java.util.Date;
import java.util.Map;

/**
 * Announcement POJO object. 
 */
public class Announcement extends Common implements IAnnouncement {
    
    private String message;
    private IClientObjectType objectType;
    private String objectId;
    private Date expirationDate;
    
    /**
     * Creates a new announcement object
     * @param message Text of the announcement
     * @param expirationDate Date that the announcement ceases to exist
     */
    public Announcement(String message, Date expirationDate) {
        this.message = message;
        this.expirationDate = expirationDate;
    }
    
    /**
     * Creates a new announcement object
     * @param message Text of the announcement
     * @param expirationDate Date that the announcement ceases to exist
     * @param objectType {@link ClientObjectType} of the secured document
     * @param objectId Identification number of the secured document
     */
    public Announcement(String message, Date expirationDate, IClientObjectType objectType, String objectId) {
        // Delegating keeps message and expiration date assignment in one place, so both
        // constructors set them the same way.
        this(message, expirationDate);
        this.objectType = objectType;
        this.objectId = objectId;
    }
    
    /**
     * Creates an announcement from the map of a service response
     * @param responseMap map holding the announcement fields
     */
    public Announcement(Map<String, Object> responseMap) {
        // Each field is set only when its key is present, so absent keys leave message,
        // objectType, objectId or expirationDate null.
        if (responseMap.containsKey("message")) {
            message = responseMap.get("message").toString();
        }
        if (responseMap.containsKey("object")) {
            objectType = new ClientObjectType(responseMap.get("object").toString());
        }
        
        if (responseMap.containsKey("object_id")) {
            objectId = responseMap.get("object_id").toString();
        }
        // A timestamp that fails to parse is logged and leaves expirationDate null, while the
        // fields already read above are kept.
        try {
            if (responseMap.containsKey("expiration_time")) {
                expirationDate = DateUtils.parseTimestamp(responseMap.get("expiration_time").toString());
            }
        } catch (Exception e) {
            Log.wtf(Poll.class.getCanonicalName(), e);
        }
    }
    
    /**
     * Gets the message text of the announcement
     * @return String with the content of the ann
     */
    @Override
    public String getMessage() {
        return message;
    }
    
    /**
     * Gets the {@link ClientObjectType}. See {@link #getObjectId()}
     * @return {@link ClientObjectType}
     */
    @Override
    public IClientObjectType getObjectType() {
        return objectType;
    }
    
    /**
     * Gets the document object identifier. Has a relationship to the {@link ClientObjectType}.
     * @return String with the document object's identification number
     */
    @Override
    public String getObjectId() {
        return objectId;
    }
    
    /**
     * Gets the expiration date object for the announcement
     * @return {@link Date} of expiration for the announcement object
     */
    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }
    
}
