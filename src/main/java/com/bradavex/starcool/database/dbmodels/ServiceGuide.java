/*
 * A mutable holder filled field by field through setters, with nothing checked or converted on the
 * way in. Every field except isUpdated is a String, so times, statuses and paths are kept and
 * returned as the given text. Unset Strings stay null and isUpdated stays 0.
 */
package com.bradavex.starcool.database.dbmodels;

/**
 * One row of the old service_guides table (ServiceGuideTable), in one language; flag is the language
 * whose icon the guide list shows.
 */
public class ServiceGuide {

    private String guideMasterId;
    private String guideType;
    /**
     * The language of this row. It is set independently of flag, and nothing here ties the two
     * together.
     */
    private String language;
    private String link;
    private String name;
    private String serviceGuideId;
    private String status;
    private String localFilePath;
    /**
     * Kept as text, so any comparison between two guides' times is a string comparison unless the
     * caller parses it.
     */
    private String lastModifiedTime;
    /**
     * An int rather than a boolean; the setter stores whatever number it is given.
     */
    private int isUpdated;
    private String flag;

    public void setGuideMasterId(String guideMasterId) {
        this.guideMasterId = guideMasterId;
    }

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceGuideId() {
        return serviceGuideId;
    }

    public void setServiceGuideId(String serviceGuideId) {
        this.serviceGuideId = serviceGuideId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
